/*
 * Declares the data-binding base type for the video selection screen, with typed references to its
 * views and a nested binding for the permission section. The constructor only receives views that
 * a subclass has already resolved. The static methods inflate or bind through ViewDataBinding,
 * which creates the binding for this layout id. Overloads without a component fall back to
 * DataBindingUtil's default component. Every one of them ends in inflateInternal or bind for the
 * same layout resource.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vellaria.ad.manager.AdBannerView;

public abstract class ActivityVideoSelectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout albumContainer;

  @NonNull
  public final RecyclerView albumRecycleView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final LinearLayout btnAlbum;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout lyAlbumToolbar;

  @NonNull
  public final LinearLayout lyPartialAccess;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout lyWarning;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final LinearLayout permissionContainer;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Binding of the included permission layout, built by the subclass from the included root rather
   * than held as a plain view.
   */
  @NonNull
  public final ViewPermissionAccessBinding viewPermission;

  /**
   * The subclass resolves every view and passes it in here; _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding, and the one subclass shown passes a count of
   * 0.
   */
  protected ActivityVideoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout albumContainer, RecyclerView albumRecycleView,
      AppBarLayout appBarLayout, AdBannerView bannerView, LinearLayout btnAlbum, ImageView btnBack,
      ImageView btnHelp, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, ImageView ivArrow, LinearLayout lyAlbumToolbar,
      LinearLayout lyPartialAccess, LinearLayout lyTitle, LinearLayout lyWarning,
      RecyclerView mediaRecyclerView, LinearLayout permissionContainer, CustomTextView tvTitle,
      ViewPermissionAccessBinding viewPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.albumContainer = albumContainer;
    this.albumRecycleView = albumRecycleView;
    this.appBarLayout = appBarLayout;
    this.bannerView = bannerView;
    this.btnAlbum = btnAlbum;
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivArrow = ivArrow;
    this.lyAlbumToolbar = lyAlbumToolbar;
    this.lyPartialAccess = lyPartialAccess;
    this.lyTitle = lyTitle;
    this.lyWarning = lyWarning;
    this.mediaRecyclerView = mediaRecyclerView;
    this.permissionContainer = permissionContainer;
    this.tvTitle = tvTitle;
    this.viewPermission = viewPermission;
  }

  @NonNull
  public static ActivityVideoSelectBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Uses the default component and goes through the two-argument overload, which inflates
    // without a parent.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoSelectBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoSelectBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the view
    // is added to root, but the binding still refers to the layout's own views.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoSelectBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's XML layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityVideoSelectBinding>inflateInternal(inflater, R.layout.activity_video_select, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityVideoSelectBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoSelectBinding bindView(@NonNull View view, @Nullable Object component) {
    // bind builds the binding for this layout id on the given view; the cast is needed because
    // bind returns the general ViewDataBinding type.
    return (ActivityVideoSelectBinding)bind(component, view, R.layout.activity_video_select);
  }
}

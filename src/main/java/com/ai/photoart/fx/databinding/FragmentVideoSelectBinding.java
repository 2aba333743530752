/*
 * Declares the typed fields of a data-binding layout: nineteen views, among them app bar and
 * toolbar containers, two RecyclerViews, an ad banner and the binding of an included layout.
 * Unlike plain view bindings, it extends ViewDataBinding and creates nothing itself. Every inflate
 * and bind overload routes through DataBindingUtil's default component into inflateInternal or
 * ViewDataBinding.bind with this layout's id. The concrete subclass that fills these fields is
 * created there.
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

public abstract class FragmentVideoSelectBinding extends ViewDataBinding {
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
   * Unlike the other fields this holds a nested binding, so the included layout's own views are
   * reached through it rather than directly.
   */
  @NonNull
  public final ViewPermissionAccessBinding viewPermission;

  protected FragmentVideoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout albumContainer, RecyclerView albumRecycleView,
      AppBarLayout appBarLayout, AdBannerView bannerView, LinearLayout btnAlbum, ImageView btnBack,
      ImageView btnHelp, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, ImageView ivArrow, LinearLayout lyAlbumToolbar,
      LinearLayout lyPartialAccess, LinearLayout lyTitle, LinearLayout lyWarning,
      RecyclerView mediaRecyclerView, LinearLayout permissionContainer, CustomTextView tvTitle,
      ViewPermissionAccessBinding viewPermission) {
    // _localFieldCount is how many observable fields the subclass tracks for change callbacks; it
    // sizes the tracking slots in ViewDataBinding.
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
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, so callers that never set one get null
    // passed along as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload keeps attachToParent semantics; with no parent, pass false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and asks DataBindingUtil for the binding registered for
    // this layout id, which is why the result can be returned as this abstract type.
    return ViewDataBinding.<FragmentVideoSelectBinding>inflateInternal(inflater, R.layout.fragment_video_select, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the root gets no
    // parent-derived layout parameters.
    return ViewDataBinding.<FragmentVideoSelectBinding>inflateInternal(inflater, R.layout.fragment_video_select, null, false, component);
  }

  public static FragmentVideoSelectBinding bind(@NonNull View view) {
    // Binds an already inflated view; the view must come from this layout, or the layout lookup
    // below yields a binding of the wrong type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for this layout id is a
    // FragmentVideoSelectBinding; a mismatch throws ClassCastException.
    return (FragmentVideoSelectBinding)bind(component, view, R.layout.fragment_video_select);
  }
}

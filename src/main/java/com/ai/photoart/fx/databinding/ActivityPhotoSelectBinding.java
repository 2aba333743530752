/*
 * Holds typed references to every identified view of the photo selection layout,
 * R.layout.activity_photo_select, for a data binding implementation to fill in. The fields are
 * final and are set only by the protected constructor, which a concrete subclass calls after it
 * has located the views. The static inflate and bind factories all pass the layout id to
 * ViewDataBinding, using DataBindingUtil's default component when the caller gives none. Screens
 * then read views through these fields instead of calling findViewById.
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

public abstract class ActivityPhotoSelectBinding extends ViewDataBinding {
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
  public final RecyclerView demoRecyclerView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View holderPartialAccess;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSwitchPortrait;

  @NonNull
  public final LinearLayout lyAlbumToolbar;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final LinearLayout lyDemo;

  @NonNull
  public final LinearLayout lyPartialAccess;

  @NonNull
  public final LinearLayout lyRecent;

  @NonNull
  public final LinearLayout lySwitchPortrait;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout lyWarning;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final LinearLayout permissionContainer;

  @NonNull
  public final RecyclerView recentRecyclerView;

  @NonNull
  public final CustomTextView tvDemoTitle;

  @NonNull
  public final CustomTextView tvMediaTitle;

  @NonNull
  public final CustomTextView tvRecentTitle;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Binding of an included layout rather than a view itself; its child views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ViewPermissionAccessBinding viewPermission;

  /**
   * Receives each view already cast to its field type; _localFieldCount tells the base class how
   * many observable fields it must track, and the shown subclass passes 0.
   */
  protected ActivityPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout albumContainer, RecyclerView albumRecycleView,
      AppBarLayout appBarLayout, AdBannerView bannerView, LinearLayout btnAlbum, ImageView btnBack,
      ImageView btnHelp, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, RecyclerView demoRecyclerView, View holderPartialAccess,
      ImageView ivArrow, ImageView ivSwitchPortrait, LinearLayout lyAlbumToolbar,
      LinearLayout lyContent, LinearLayout lyDemo, LinearLayout lyPartialAccess,
      LinearLayout lyRecent, LinearLayout lySwitchPortrait, LinearLayout lyTitle,
      LinearLayout lyWarning, RecyclerView mediaRecyclerView, LinearLayout permissionContainer,
      RecyclerView recentRecyclerView, CustomTextView tvDemoTitle, CustomTextView tvMediaTitle,
      CustomTextView tvRecentTitle, CustomTextView tvTitle, ViewPermissionAccessBinding viewPermission) {
    // Java requires the superclass constructor to run first; the base class keeps the root view
    // and component before the fields are assigned.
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
    this.demoRecyclerView = demoRecyclerView;
    this.holderPartialAccess = holderPartialAccess;
    this.ivArrow = ivArrow;
    this.ivSwitchPortrait = ivSwitchPortrait;
    this.lyAlbumToolbar = lyAlbumToolbar;
    this.lyContent = lyContent;
    this.lyDemo = lyDemo;
    this.lyPartialAccess = lyPartialAccess;
    this.lyRecent = lyRecent;
    this.lySwitchPortrait = lySwitchPortrait;
    this.lyTitle = lyTitle;
    this.lyWarning = lyWarning;
    this.mediaRecyclerView = mediaRecyclerView;
    this.permissionContainer = permissionContainer;
    this.recentRecyclerView = recentRecyclerView;
    this.tvDemoTitle = tvDemoTitle;
    this.tvMediaTitle = tvMediaTitle;
    this.tvRecentTitle = tvRecentTitle;
    this.tvTitle = tvTitle;
    this.viewPermission = viewPermission;
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component and, through the two-argument form, gives
    // a root with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component; when attachToRoot is true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and lets the data binding mapper build the matching
    // binding class; the type argument fixes the return type.
    return ViewDataBinding.<ActivityPhotoSelectBinding>inflateInternal(inflater, R.layout.activity_photo_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against a
    // container until the caller adds the view.
    return ViewDataBinding.<ActivityPhotoSelectBinding>inflateInternal(inflater, R.layout.activity_photo_select, null, false, component);
  }

  public static ActivityPhotoSelectBinding bind(@NonNull View view) {
    // Expects the already inflated root view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it; the layout id
    // selects which binding the mapper builds.
    return (ActivityPhotoSelectBinding)bind(component, view, R.layout.activity_photo_select);
  }
}

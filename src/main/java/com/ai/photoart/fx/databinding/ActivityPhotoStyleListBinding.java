/*
 * Builds the photo style list screen's view holder: inflate hands the inflated root to bind, and
 * bind finds ten children by id in a fixed order. It wraps the avatar child in its own
 * ViewUploadAvatarBinding and passes everything to the private constructor. The first missing id
 * ends bind with a NullPointerException naming that id. Unlike the editor binding, the root here
 * must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Every public field is non-null and final once bind returns, and viewAvatar is a nested binding,
 * not a View.
 */
public final class ActivityPhotoStyleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnCustom;

  @NonNull
  public final FrameLayout lyTablayout;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ViewUploadAvatarBinding viewAvatar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPhotoStyleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnCustom, @NonNull FrameLayout lyTablayout,
      @NonNull LinearLayout lyTitle, @NonNull TabLayout tabLayout, @NonNull CustomTextView tvTitle,
      @NonNull ViewUploadAvatarBinding viewAvatar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnCustom = btnCustom;
    this.lyTablayout = lyTablayout;
    this.lyTitle = lyTitle;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewAvatar = viewAvatar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the root's layout parameters; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_style_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoStyleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found,
    // and control reaches the throw after the block.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.ly_tablayout;
      FrameLayout lyTablayout = ViewBindings.findChildViewById(rootView, id);
      if (lyTablayout == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      // Looked up as a plain View because it is the root of an included layout that gets its own
      // binding next.
      View viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view.
      ViewUploadAvatarBinding binding_viewAvatar = ViewUploadAvatarBinding.bind(viewAvatar);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other class throws
      // ClassCastException even when every child id was found.
      return new ActivityPhotoStyleListBinding((ConstraintLayout) rootView, adContainer,
          bannerView, btnBack, btnCustom, lyTablayout, lyTitle, tabLayout, tvTitle,
          binding_viewAvatar, viewPager);
    }
    // Turns the id left over from the failed step into its full resource name. For example, a
    // missing tab_layout gives a name ending in id/tab_layout, and that name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

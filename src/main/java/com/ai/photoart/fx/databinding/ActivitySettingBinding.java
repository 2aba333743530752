/*
 * Wraps the inflated settings screen layout and hands callers typed references to its views, so
 * they are found by id once rather than on each use. Either inflate overload builds the view tree
 * and passes it to bind, which looks up every expected id beneath the root in a fixed order. If
 * all lookups succeed, bind returns one immutable instance holding the root and every child. If
 * any lookup comes back null, bind stops at that first failure and throws, naming the missing id's
 * resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Every public field is final and is set only by the private constructor, which is reached only
 * after bind has found each view, so a caller holding an instance can use every field without a
 * null check.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnTest;

  @NonNull
  public final CustomTextView btnUpgrade;

  @NonNull
  public final ImageView ivHomeTitle;

  @NonNull
  public final LinearLayout lyArtGallery;

  @NonNull
  public final LinearLayout lyCancelRefund;

  @NonNull
  public final LinearLayout lyLanguage;

  @NonNull
  public final LinearLayout lyPrivacy;

  @NonNull
  public final LinearLayout lyPrivacyUmp;

  @NonNull
  public final RelativeLayout lyProCard;

  @NonNull
  public final ConstraintLayout lyProContext;

  @NonNull
  public final FrameLayout lyProTitle;

  @NonNull
  public final LinearLayout lyRateUs;

  @NonNull
  public final LinearLayout lyShareApp;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout lyVersion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final CustomTextView tvFeature1;

  @NonNull
  public final CustomTextView tvFeature2;

  @NonNull
  public final CustomTextView tvFeature3;

  @NonNull
  public final CustomTextView tvProTitle;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvVersion;

  /**
   * Private so that bind is the only way in, which means an instance never exists with a view
   * missing.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull AdBannerView bannerView, @NonNull ImageView btnBack, @NonNull FrameLayout btnTest,
      @NonNull CustomTextView btnUpgrade, @NonNull ImageView ivHomeTitle,
      @NonNull LinearLayout lyArtGallery, @NonNull LinearLayout lyCancelRefund,
      @NonNull LinearLayout lyLanguage, @NonNull LinearLayout lyPrivacy,
      @NonNull LinearLayout lyPrivacyUmp, @NonNull RelativeLayout lyProCard,
      @NonNull ConstraintLayout lyProContext, @NonNull FrameLayout lyProTitle,
      @NonNull LinearLayout lyRateUs, @NonNull LinearLayout lyShareApp,
      @NonNull LinearLayout lyTitle, @NonNull LinearLayout lyVersion,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvCount,
      @NonNull CustomTextView tvFeature1, @NonNull CustomTextView tvFeature2,
      @NonNull CustomTextView tvFeature3, @NonNull CustomTextView tvProTitle,
      @NonNull TextView tvTest, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvVersion) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnTest = btnTest;
    this.btnUpgrade = btnUpgrade;
    this.ivHomeTitle = ivHomeTitle;
    this.lyArtGallery = lyArtGallery;
    this.lyCancelRefund = lyCancelRefund;
    this.lyLanguage = lyLanguage;
    this.lyPrivacy = lyPrivacy;
    this.lyPrivacyUmp = lyPrivacyUmp;
    this.lyProCard = lyProCard;
    this.lyProContext = lyProContext;
    this.lyProTitle = lyProTitle;
    this.lyRateUs = lyRateUs;
    this.lyShareApp = lyShareApp;
    this.lyTitle = lyTitle;
    this.lyVersion = lyVersion;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvProTitle = tvProTitle;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view itself, not a copy, so callers typically pass it to setContentView or
    // add it to a container.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached and the caller
   * must place it in a window or container itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false so LayoutInflater can build layout
    // params suited to the parent's type. Attaching, when asked for, happens just below instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and the first id that resolves to null ends
   * the search. For example, if both btn_back and tv_title were absent, the exception would name
   * btn_back only, since the tv_title lookup is never reached.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // On success the block returns from inside itself, so the code after the block runs only when
    // a break leaves it. At that point id still holds the id whose lookup failed.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById returns null when no view under rootView carries this id, and that null
      // is the signal for the break below.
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

      id = R.id.btn_test;
      FrameLayout btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CustomTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_home_title;
      ImageView ivHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTitle == null) {
        break missingId;
      }

      id = R.id.ly_art_gallery;
      LinearLayout lyArtGallery = ViewBindings.findChildViewById(rootView, id);
      if (lyArtGallery == null) {
        break missingId;
      }

      id = R.id.ly_cancel_refund;
      LinearLayout lyCancelRefund = ViewBindings.findChildViewById(rootView, id);
      if (lyCancelRefund == null) {
        break missingId;
      }

      id = R.id.ly_language;
      LinearLayout lyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lyLanguage == null) {
        break missingId;
      }

      id = R.id.ly_privacy;
      LinearLayout lyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivacy == null) {
        break missingId;
      }

      id = R.id.ly_privacy_ump;
      LinearLayout lyPrivacyUmp = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivacyUmp == null) {
        break missingId;
      }

      id = R.id.ly_pro_card;
      RelativeLayout lyProCard = ViewBindings.findChildViewById(rootView, id);
      if (lyProCard == null) {
        break missingId;
      }

      id = R.id.ly_pro_context;
      ConstraintLayout lyProContext = ViewBindings.findChildViewById(rootView, id);
      if (lyProContext == null) {
        break missingId;
      }

      id = R.id.ly_pro_title;
      FrameLayout lyProTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyProTitle == null) {
        break missingId;
      }

      id = R.id.ly_rate_us;
      LinearLayout lyRateUs = ViewBindings.findChildViewById(rootView, id);
      if (lyRateUs == null) {
        break missingId;
      }

      id = R.id.ly_share_app;
      LinearLayout lyShareApp = ViewBindings.findChildViewById(rootView, id);
      if (lyShareApp == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_version;
      LinearLayout lyVersion = ViewBindings.findChildViewById(rootView, id);
      if (lyVersion == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      CustomTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_feature1;
      CustomTextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = R.id.tv_feature2;
      CustomTextView tvFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = R.id.tv_feature3;
      CustomTextView tvFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3 == null) {
        break missingId;
      }

      id = R.id.tv_pro_title;
      CustomTextView tvProTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProTitle == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      CustomTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout's top element is a LinearLayout; any
      // other root type would throw ClassCastException here, after all child lookups have passed.
      return new ActivitySettingBinding((LinearLayout) rootView, adContainer, bannerView, btnBack,
          btnTest, btnUpgrade, ivHomeTitle, lyArtGallery, lyCancelRefund, lyLanguage, lyPrivacy,
          lyPrivacyUmp, lyProCard, lyProContext, lyProTitle, lyRateUs, lyShareApp, lyTitle,
          lyVersion, recyclerView, tvCount, tvFeature1, tvFeature2, tvFeature3, tvProTitle, tvTest,
          tvTitle, tvVersion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, such as one
    // ending in id/banner_view, which is far easier to trace than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix with the resource name appended. Callers therefore get a
    // NullPointerException naming the absent view instead of a binding with a null field.
    throw new NullPointerException(StringFogHelper.decode("", "")
        .concat(missingId));
  }
}

/*
 * Binds the activity_art_gallery layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id, wraps three
 * included item layouts in ItemArtGalleryBinding, and passes everything to the private
 * constructor. Callers then reach views through the final fields instead of repeated findViewById
 * calls. If any child is missing, bind throws a NullPointerException naming that id, so a binding
 * object exists only when every listed child was found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.manager.AdBannerView;

public final class ActivityArtGalleryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the view it
   * receives to LinearLayout, so a root of another type fails with ClassCastException.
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
  public final ImageView btnSetting;

  @NonNull
  public final CustomTextView btnUpgrade;

  /**
   * Holds a nested binding rather than a view: the included item layout found by the ly_common_ai
   * id. lyCustomSwap and lyFaceSwap are built the same way from their own ids.
   */
  @NonNull
  public final ItemArtGalleryBinding lyCommonAi;

  @NonNull
  public final LinearLayout lyCreditCard;

  @NonNull
  public final ItemArtGalleryBinding lyCustomSwap;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final ItemArtGalleryBinding lyFaceSwap;

  @NonNull
  public final RelativeLayout lyProCard;

  @NonNull
  public final ConstraintLayout lyProContext;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final CustomTextView tvCreditNum;

  @NonNull
  public final CustomTextView tvFeature1;

  @NonNull
  public final CustomTextView tvFeature2;

  @NonNull
  public final CustomTextView tvFeature3;

  @NonNull
  public final CustomTextView tvFeatureCredit;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUnlimited;

  @NonNull
  public final View viewDivider;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so each field of
   * a returned instance is non-null.
   */
  private ActivityArtGalleryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull AdBannerView bannerView, @NonNull ImageView btnBack, @NonNull ImageView btnSetting,
      @NonNull CustomTextView btnUpgrade, @NonNull ItemArtGalleryBinding lyCommonAi,
      @NonNull LinearLayout lyCreditCard, @NonNull ItemArtGalleryBinding lyCustomSwap,
      @NonNull LinearLayout lyEmpty, @NonNull ItemArtGalleryBinding lyFaceSwap,
      @NonNull RelativeLayout lyProCard, @NonNull ConstraintLayout lyProContext,
      @NonNull LinearLayout lyTitle, @NonNull CustomTextView tvCreditNum,
      @NonNull CustomTextView tvFeature1, @NonNull CustomTextView tvFeature2,
      @NonNull CustomTextView tvFeature3, @NonNull CustomTextView tvFeatureCredit,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUnlimited,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.btnUpgrade = btnUpgrade;
    this.lyCommonAi = lyCommonAi;
    this.lyCreditCard = lyCreditCard;
    this.lyCustomSwap = lyCustomSwap;
    this.lyEmpty = lyEmpty;
    this.lyFaceSwap = lyFaceSwap;
    this.lyProCard = lyProCard;
    this.lyProContext = lyProContext;
    this.lyTitle = lyTitle;
    this.tvCreditNum = tvCreditNum;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvFeatureCredit = tvFeatureCredit;
    this.tvTitle = tvTitle;
    this.tvUnlimited = tvUnlimited;
    this.viewDivider = viewDivider;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that bind received, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityArtGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so LayoutInflater returns the layout's own root
    // rather than the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_art_gallery, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand. Passing true with a null parent therefore throws
      // NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if both btn_back and tv_title
      // are absent, the exception names btn_back because it is checked earlier. findChildViewById
      // searches the root's descendants, not the root itself.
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

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CustomTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.ly_common_ai;
      View lyCommonAi = ViewBindings.findChildViewById(rootView, id);
      if (lyCommonAi == null) {
        break missingId;
      }
      // The include is first found as a plain View by its include id, then wrapped by
      // ItemArtGalleryBinding.bind. The field keeps that binding, not the view.
      ItemArtGalleryBinding binding_lyCommonAi = ItemArtGalleryBinding.bind(lyCommonAi);

      id = R.id.ly_credit_card;
      LinearLayout lyCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (lyCreditCard == null) {
        break missingId;
      }

      id = R.id.ly_custom_swap;
      View lyCustomSwap = ViewBindings.findChildViewById(rootView, id);
      if (lyCustomSwap == null) {
        break missingId;
      }
      ItemArtGalleryBinding binding_lyCustomSwap = ItemArtGalleryBinding.bind(lyCustomSwap);

      id = R.id.ly_empty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.ly_face_swap;
      View lyFaceSwap = ViewBindings.findChildViewById(rootView, id);
      if (lyFaceSwap == null) {
        break missingId;
      }
      ItemArtGalleryBinding binding_lyFaceSwap = ItemArtGalleryBinding.bind(lyFaceSwap);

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

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.tv_credit_num;
      CustomTextView tvCreditNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditNum == null) {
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

      id = R.id.tv_feature_credit;
      CustomTextView tvFeatureCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureCredit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlimited;
      CustomTextView tvUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimited == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded. The cast of the root comes last, so a
      // missing child is reported before a wrong root type.
      return new ActivityArtGalleryBinding((LinearLayout) rootView, adContainer, bannerView,
          btnBack, btnSetting, btnUpgrade, binding_lyCommonAi, lyCreditCard, binding_lyCustomSwap,
          lyEmpty, binding_lyFaceSwap, lyProCard, lyProContext, lyTitle, tvCreditNum, tvFeature1,
          tvFeature2, tvFeature3, tvFeatureCredit, tvTitle, tvUnlimited, viewDivider);
    }
    // Reached only through a break, so id still holds the last value assigned: the id whose lookup
    // returned null. getResourceName turns it into its full name in package:type/entry form, such
    // as one ending in id/ad_container.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the text returned by StringFogHelper.decode with that resource name
    // appended.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

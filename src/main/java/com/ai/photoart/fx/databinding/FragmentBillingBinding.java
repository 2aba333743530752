/*
 * Wraps the fragment_billing view tree in an object that exposes 23 child views of one FrameLayout
 * root. These include a title bar, a scroll view, content and cover views, a video view, and week,
 * month and year frames, each with a price text and an original-price text. They also include
 * continue and subscribe buttons, a glow view, an arrow, and tips, privacy and terms texts.
 * inflate builds the tree and always finishes through bind, which resolves 22 ids in a fixed order
 * and reuses the root itself for layoutRoot. The first id not found ends binding with a
 * NullPointerException naming it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public final class FragmentBillingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final LinearLayout btnSubscribe;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutMonth;

  /**
   * Set in bind to the very same object as rootView, so layoutRoot and getRoot() return one view;
   * it is never searched by id.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final FrameLayout layoutWeek;

  @NonNull
  public final FrameLayout layoutYear;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvOriginalPriceMonth;

  @NonNull
  public final CustomTextView tvOriginalPriceWeek;

  @NonNull
  public final CustomTextView tvOriginalPriceYear;

  @NonNull
  public final CustomTextView tvPriceMonth;

  @NonNull
  public final CustomTextView tvPriceWeek;

  @NonNull
  public final CustomTextView tvPriceYear;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvProFeatures;

  @NonNull
  public final CustomTextView tvSubscriptionTips;

  @NonNull
  public final CustomTextView tvTerms;

  /**
   * Typed as the project's ExoPlayerVideoView, so the view at video_view must be that class or a
   * subclass, or bind throws ClassCastException while assigning it.
   */
  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * A plain View type, so any view class at view_subscribe_glow is accepted; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View viewSubscribeGlow;

  private FragmentBillingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnContinue,
      @NonNull LinearLayout btnSubscribe,
      @NonNull ImageView ivArrow,
      @NonNull ImageView ivCover,
      @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout layoutMonth,
      @NonNull FrameLayout layoutRoot,
      @NonNull FrameLayout layoutTitleBar,
      @NonNull FrameLayout layoutWeek,
      @NonNull FrameLayout layoutYear,
      @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView tvOriginalPriceMonth,
      @NonNull CustomTextView tvOriginalPriceWeek,
      @NonNull CustomTextView tvOriginalPriceYear,
      @NonNull CustomTextView tvPriceMonth,
      @NonNull CustomTextView tvPriceWeek,
      @NonNull CustomTextView tvPriceYear,
      @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvProFeatures,
      @NonNull CustomTextView tvSubscriptionTips,
      @NonNull CustomTextView tvTerms,
      @NonNull ExoPlayerVideoView videoView,
      @NonNull View viewSubscribeGlow) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSubscribe = btnSubscribe;
    this.ivArrow = ivArrow;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.layoutMonth = layoutMonth;
    this.layoutRoot = layoutRoot;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutWeek = layoutWeek;
    this.layoutYear = layoutYear;
    this.scrollView = scrollView;
    this.tvOriginalPriceMonth = tvOriginalPriceMonth;
    this.tvOriginalPriceWeek = tvOriginalPriceWeek;
    this.tvOriginalPriceYear = tvOriginalPriceYear;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceWeek = tvPriceWeek;
    this.tvPriceYear = tvPriceYear;
    this.tvPrivacy = tvPrivacy;
    this.tvProFeatures = tvProFeatures;
    this.tvSubscriptionTips = tvSubscriptionTips;
    this.tvTerms = tvTerms;
    this.videoView = videoView;
    this.viewSubscribeGlow = viewSubscribeGlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is left to the explicit check below.
    View root = inflater.inflate(R.layout.fragment_billing, parent, false);
    if (attachToParent) {
      // Dereferences parent, so callers passing attachToParent as true must pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      // The 22 lookups run top to bottom, and each one assigns id before searching, so the message
      // always names the first missing view in this order. For example, if iv_cover (the fourth)
      // and tv_terms (the last) are both absent, binding stops at iv_cover and never reaches
      // tv_terms.
      id = R.id.layout_title_bar;
      FrameLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.tv_pro_features;
      CustomTextView tvProFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvProFeatures == null) {
        break missingId;
      }

      // The three plans are checked one plan at a time, each as its frame, then its price, then
      // its original price. A layout missing a whole month block therefore reports layout_month,
      // not a month text view.
      id = R.id.layout_week;
      FrameLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.tv_price_week;
      CustomTextView tvPriceWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWeek == null) {
        break missingId;
      }

      id = R.id.tv_original_price_week;
      CustomTextView tvOriginalPriceWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceWeek == null) {
        break missingId;
      }

      id = R.id.layout_month;
      FrameLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.tv_price_month;
      CustomTextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonth == null) {
        break missingId;
      }

      id = R.id.tv_original_price_month;
      CustomTextView tvOriginalPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceMonth == null) {
        break missingId;
      }

      id = R.id.layout_year;
      FrameLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.tv_price_year;
      CustomTextView tvPriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYear == null) {
        break missingId;
      }

      id = R.id.tv_original_price_year;
      CustomTextView tvOriginalPriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceYear == null) {
        break missingId;
      }

      // btn_continue and btn_subscribe are both LinearLayout, so each id must hold a LinearLayout
      // or a subclass, or the assignment throws ClassCastException.
      id = R.id.btn_continue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.view_subscribe_glow;
      // Because the variable is a plain View, no cast can fail here; only a missing id breaks out.
      View viewSubscribeGlow = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribeGlow == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      LinearLayout btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_subscription_tips;
      CustomTextView tvSubscriptionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTips == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      CustomTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // rootView is passed twice, first as the root and again in layoutRoot's slot, which is why
      // layoutRoot has no lookup. The other arguments follow the constructor's alphabetical
      // parameter order, not the lookup order. Long runs share a type, such as the six price
      // CustomTextViews, so a swapped pair would compile and show, for example, a week price in
      // the month field.
      return new FragmentBillingBinding((FrameLayout) rootView, btnContinue, btnSubscribe, ivArrow, ivCover, layoutContent, layoutMonth, (FrameLayout) rootView, layoutTitleBar, layoutWeek, layoutYear, scrollView, tvOriginalPriceMonth, tvOriginalPriceWeek, tvOriginalPriceYear, tvPriceMonth, tvPriceWeek, tvPriceYear, tvPrivacy, tvProFeatures, tvSubscriptionTips, tvTerms, videoView, viewSubscribeGlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is StringFogHelper.decode's return value followed by the missing view's
    // resource name.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

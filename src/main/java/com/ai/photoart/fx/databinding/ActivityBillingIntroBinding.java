/*
 * Collects typed references to the seventeen looked-up children of the billing intro layout, from
 * the continue button and loading overlay to a pager with its indicator, a RecyclerView and the
 * policy text views. Callers enter through inflate, which inflates the layout and calls bind, or
 * through bind on an existing root. bind checks the children one by one in a fixed order and
 * throws a NullPointerException carrying the resource name of the first absent id. Otherwise it
 * hands every view to the constructor. The FrameLayout root is exposed both by getRoot and by the
 * public rootView field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.CustomViewPager;

public final class ActivityBillingIntroBinding implements ViewBinding {
  /**
   * This private copy of the root backs getRoot; bind passes the same FrameLayout here and to
   * rootView.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout btnContinue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final FrameLayout lyContinue;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final LinearLayout lyPolicy;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvPriceTips;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvSubscriptionBenefits;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * The field is declared as a plain View, so the layout may use any view type for this id without
   * breaking the binding.
   */
  @NonNull
  public final View viewRipple;

  @NonNull
  public final ViewPagerIndicator viewpagerIndicator;

  /**
   * The argument order must match the return in bind. Neighbouring parameters share types (several
   * FrameLayouts and five CustomTextViews), so swapping two would still compile and would bind the
   * wrong views.
   */
  private ActivityBillingIntroBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout btnContinue, @NonNull ImageView ivClose, @NonNull ImageView ivContinue,
      @NonNull FrameLayout lyContinue, @NonNull FrameLayout lyLoading,
      @NonNull LinearLayout lyPolicy, @NonNull LinearLayout lyTitle,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull CustomTextView tvLoading,
      @NonNull CustomTextView tvPriceTips, @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvSubscriptionBenefits, @NonNull CustomTextView tvTerms,
      @NonNull CustomViewPager viewPager, @NonNull View viewRipple,
      @NonNull ViewPagerIndicator viewpagerIndicator) {
    this.rootLayout = rootLayout;
    this.btnContinue = btnContinue;
    this.ivClose = ivClose;
    this.ivContinue = ivContinue;
    this.lyContinue = lyContinue;
    this.lyLoading = lyLoading;
    this.lyPolicy = lyPolicy;
    this.lyTitle = lyTitle;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvLoading = tvLoading;
    this.tvPriceTips = tvPriceTips;
    this.tvPrivacy = tvPrivacy;
    this.tvSubscriptionBenefits = tvSubscriptionBenefits;
    this.tvTerms = tvTerms;
    this.viewPager = viewPager;
    this.viewRipple = viewRipple;
    this.viewpagerIndicator = viewpagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBillingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only guides the layout params. Attaching is left to the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_billing_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingIntroBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the value set just before the failed lookup. Only the return
    // inside the block builds a binding.
    missingId: {
      id = R.id.btn_continue;
      FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.ly_continue;
      FrameLayout lyContinue = ViewBindings.findChildViewById(rootView, id);
      if (lyContinue == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_policy;
      LinearLayout lyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lyPolicy == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a FrameLayout throws
      // ClassCastException here even if every child exists.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_price_tips;
      CustomTextView tvPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_subscription_benefits;
      CustomTextView tvSubscriptionBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionBenefits == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      CustomTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_ripple;
      // Because the type is View, this lookup can fail only when the view is absent, never through
      // a type mismatch.
      View viewRipple = ViewBindings.findChildViewById(rootView, id);
      if (viewRipple == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator;
      ViewPagerIndicator viewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerIndicator == null) {
        break missingId;
      }

      // root and the cast rootView are the same object, so the rootLayout and rootView fields end
      // up identical.
      return new ActivityBillingIntroBinding((FrameLayout) rootView, btnContinue, ivClose,
          ivContinue, lyContinue, lyLoading, lyPolicy, lyTitle, recyclerView, root, scrollView,
          tvLoading, tvPriceTips, tvPrivacy, tvSubscriptionBenefits, tvTerms, viewPager, viewRipple,
          viewpagerIndicator);
    }
    // getResources on the root converts the int id into a readable name, such as
    // package:id/view_ripple, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

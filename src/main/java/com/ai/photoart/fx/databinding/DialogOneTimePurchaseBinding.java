/*
 * Binds the dialog_one_time_purchase layout to fifteen typed view fields plus its ConstraintLayout
 * root. The inflate overloads create the tree and call bind, which looks up each id in declaration
 * order and passes the results by position to the private constructor. The views cover two credit
 * options, 100 and 1000, each with a count, current price, origin price and offer image. The rest
 * are a continue control, a description, a container, and a loading frame with its own text. Any
 * instance returned is complete, since bind throws on the first id it cannot find.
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

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogOneTimePurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContinue;

  /**
   * Each credit option is bound as a LinearLayout, not a button class, so any click listener goes
   * on this container.
   */
  @NonNull
  public final LinearLayout btnCredit100;

  @NonNull
  public final LinearLayout btnCredit1000;

  @NonNull
  public final ImageView ivOfferCredit100;

  @NonNull
  public final ImageView ivOfferCredit1000;

  @NonNull
  public final LinearLayout lyContainer;

  @NonNull
  public final FrameLayout lyLoading;

  /**
   * The 1000 count field comes before the 100 one, matching the sorted order of their ids. bind
   * checks in this same order, so the missing id it reports is the earliest one in this list.
   */
  @NonNull
  public final CustomTextView tvCredits1000Num;

  @NonNull
  public final CustomTextView tvCredits100Num;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvOriginPriceCredit100;

  @NonNull
  public final CustomTextView tvOriginPriceCredit1000;

  @NonNull
  public final CustomTextView tvPriceCredit100;

  @NonNull
  public final CustomTextView tvPriceCredit1000;

  /**
   * Arguments are positional and many share a type (eight CustomTextView, four LinearLayout). Two
   * of them swapped in the call from bind would still compile but bind the wrong views.
   */
  private DialogOneTimePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContinue, @NonNull LinearLayout btnCredit100,
      @NonNull LinearLayout btnCredit1000, @NonNull ImageView ivOfferCredit100,
      @NonNull ImageView ivOfferCredit1000, @NonNull LinearLayout lyContainer,
      @NonNull FrameLayout lyLoading, @NonNull CustomTextView tvCredits1000Num,
      @NonNull CustomTextView tvCredits100Num, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvOriginPriceCredit100,
      @NonNull CustomTextView tvOriginPriceCredit1000, @NonNull CustomTextView tvPriceCredit100,
      @NonNull CustomTextView tvPriceCredit1000) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnCredit100 = btnCredit100;
    this.btnCredit1000 = btnCredit1000;
    this.ivOfferCredit100 = ivOfferCredit100;
    this.ivOfferCredit1000 = ivOfferCredit1000;
    this.lyContainer = lyContainer;
    this.lyLoading = lyLoading;
    this.tvCredits1000Num = tvCredits1000Num;
    this.tvCredits100Num = tvCredits100Num;
    this.tvDesc = tvDesc;
    this.tvLoading = tvLoading;
    this.tvOriginPriceCredit100 = tvOriginPriceCredit100;
    this.tvOriginPriceCredit1000 = tvOriginPriceCredit1000;
    this.tvPriceCredit100 = tvPriceCredit100;
    this.tvPriceCredit1000 = tvPriceCredit1000;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneTimePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneTimePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the ConstraintLayout root that bind
    // casts. Parent only contributes layout params until the manual addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_one_time_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneTimePurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With fifteen sequential lookups, a layout lacking only tv_price_credit_1000 runs every
    // check, reaches the last break and reports that id. A layout lacking btn_continue reports it
    // at once and skips the other fourteen lookups.
    missingId: {
      id = R.id.btn_continue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_credit_100;
      LinearLayout btnCredit100 = ViewBindings.findChildViewById(rootView, id);
      if (btnCredit100 == null) {
        break missingId;
      }

      id = R.id.btn_credit_1000;
      LinearLayout btnCredit1000 = ViewBindings.findChildViewById(rootView, id);
      if (btnCredit1000 == null) {
        break missingId;
      }

      id = R.id.iv_offer_credit_100;
      ImageView ivOfferCredit100 = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferCredit100 == null) {
        break missingId;
      }

      id = R.id.iv_offer_credit_1000;
      ImageView ivOfferCredit1000 = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferCredit1000 == null) {
        break missingId;
      }

      id = R.id.ly_container;
      LinearLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.tv_credits_1000_num;
      CustomTextView tvCredits1000Num = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits1000Num == null) {
        break missingId;
      }

      id = R.id.tv_credits_100_num;
      CustomTextView tvCredits100Num = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits100Num == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_origin_price_credit_100;
      CustomTextView tvOriginPriceCredit100 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPriceCredit100 == null) {
        break missingId;
      }

      id = R.id.tv_origin_price_credit_1000;
      CustomTextView tvOriginPriceCredit1000 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPriceCredit1000 == null) {
        break missingId;
      }

      id = R.id.tv_price_credit_100;
      CustomTextView tvPriceCredit100 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCredit100 == null) {
        break missingId;
      }

      id = R.id.tv_price_credit_1000;
      CustomTextView tvPriceCredit1000 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCredit1000 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; another type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogOneTimePurchaseBinding((ConstraintLayout) rootView, btnContinue,
          btnCredit100, btnCredit1000, ivOfferCredit100, ivOfferCredit1000, lyContainer,
          lyLoading, tvCredits1000Num, tvCredits100Num, tvDesc, tvLoading, tvOriginPriceCredit100,
          tvOriginPriceCredit1000, tvPriceCredit100, tvPriceCredit1000);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the string from StringFogHelper.decode to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

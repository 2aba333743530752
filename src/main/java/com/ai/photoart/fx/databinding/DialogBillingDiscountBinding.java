/*
 * Gives typed access to the nine views of the dialog_billing_discount layout. inflate creates the
 * layout and passes its root to bind. bind finds each view by id and hands them, with the root
 * cast to FrameLayout, to the private constructor. Only a three-argument inflate is offered, so
 * callers always choose a parent and whether to attach. An absent id makes bind throw a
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogBillingDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnSubscribe;

  /**
   * The first view looked up in bind, so a layout lacking tv_countdown reports that id even when
   * other ids are missing too.
   */
  @NonNull
  public final CustomTextView tvCountdown;

  @NonNull
  public final CustomTextView tvOriginalPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final CustomTextView tvTips;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Parameters run in alphabetical order, not lookup order; seven are CustomTextView, so swapped
   * arguments would compile and bind the wrong text views.
   */
  private DialogBillingDiscountBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull LinearLayout btnSubscribe,
      @NonNull CustomTextView tvCountdown,
      @NonNull CustomTextView tvOriginalPrice,
      @NonNull CustomTextView tvPrice,
      @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvTerms,
      @NonNull CustomTextView tvTips,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.tvCountdown = tvCountdown;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. When given, it supplies the root's
   * LayoutParams even if the root is not attached.
   */
  @NonNull
  public static DialogBillingDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_billing_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillingDiscountBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first absent view. Only
    // the return at the block's end skips the exception.
    missingId: {
      id = R.id.tv_countdown;
      CustomTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      CustomTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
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

      id = R.id.btn_subscribe;
      LinearLayout btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new DialogBillingDiscountBinding((FrameLayout) rootView, btnClose, btnSubscribe, tvCountdown, tvOriginalPrice, tvPrice, tvPrivacy, tvTerms, tvTips, tvTitle);
    }
    // The exception message is the StringFogHelper.decode result followed by this full resource
    // name, which ends in id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

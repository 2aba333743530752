/*
 * Gives typed access to the fourteen views of the dialog_billing_retain layout. inflate creates
 * the layout and passes the root to bind. bind looks up each view by id and gives them, with the
 * root cast to FrameLayout, to the private constructor. An absent id makes bind throw a
 * NullPointerException naming it, so a returned binding always has every field set.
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

public final class DialogBillingRetainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnSubscribe;

  /**
   * The hour, minute and second tens and ones views are six separate text views. bind looks them
   * up as tens then ones for hour, minute and second, after btnClose.
   */
  @NonNull
  public final CustomTextView tvHourOnes;

  @NonNull
  public final CustomTextView tvHourTens;

  @NonNull
  public final CustomTextView tvMinuteOnes;

  @NonNull
  public final CustomTextView tvMinuteTens;

  @NonNull
  public final CustomTextView tvOriginalPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvSecondOnes;

  @NonNull
  public final CustomTextView tvSecondTens;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final CustomTextView tvTips;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Parameters run alphabetically, so tvHourOnes comes before tvHourTens. Twelve of them are
   * CustomTextView, so swapped arguments would still compile and bind the wrong text views.
   */
  private DialogBillingRetainBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull LinearLayout btnSubscribe,
      @NonNull CustomTextView tvHourOnes,
      @NonNull CustomTextView tvHourTens,
      @NonNull CustomTextView tvMinuteOnes,
      @NonNull CustomTextView tvMinuteTens,
      @NonNull CustomTextView tvOriginalPrice,
      @NonNull CustomTextView tvPrice,
      @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvSecondOnes,
      @NonNull CustomTextView tvSecondTens,
      @NonNull CustomTextView tvTerms,
      @NonNull CustomTextView tvTips,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.tvHourOnes = tvHourOnes;
    this.tvHourTens = tvHourTens;
    this.tvMinuteOnes = tvMinuteOnes;
    this.tvMinuteTens = tvMinuteTens;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvSecondOnes = tvSecondOnes;
    this.tvSecondTens = tvSecondTens;
    this.tvTerms = tvTerms;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillingRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root LayoutParams from parent without attaching
    // it; attachment happens only on request below.
    View root = inflater.inflate(R.layout.dialog_billing_retain, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillingRetainBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // id is set before each lookup, so after a break it names the absent view. Lookups run from
    // tv_title through tv_second_ones, so the earliest absent id in that order is the one
    // reported.
    missingId: {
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

      // The six hour, minute and second views are looked up only after the eight earlier lookups
      // have succeeded.
      id = R.id.tv_hour_tens;
      CustomTextView tvHourTens = ViewBindings.findChildViewById(rootView, id);
      if (tvHourTens == null) {
        break missingId;
      }

      id = R.id.tv_hour_ones;
      CustomTextView tvHourOnes = ViewBindings.findChildViewById(rootView, id);
      if (tvHourOnes == null) {
        break missingId;
      }

      id = R.id.tv_minute_tens;
      CustomTextView tvMinuteTens = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteTens == null) {
        break missingId;
      }

      id = R.id.tv_minute_ones;
      CustomTextView tvMinuteOnes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteOnes == null) {
        break missingId;
      }

      id = R.id.tv_second_tens;
      CustomTextView tvSecondTens = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTens == null) {
        break missingId;
      }

      id = R.id.tv_second_ones;
      CustomTextView tvSecondOnes = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondOnes == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed; otherwise it throws
      // ClassCastException after all fourteen lookups pass.
      return new DialogBillingRetainBinding((FrameLayout) rootView, btnClose, btnSubscribe, tvHourOnes, tvHourTens, tvMinuteOnes, tvMinuteTens, tvOriginalPrice, tvPrice, tvPrivacy, tvSecondOnes, tvSecondTens, tvTerms, tvTips, tvTitle);
    }
    // The full resource name, such as one ending in id/tv_second_ones, is appended to the
    // StringFogHelper.decode result to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Wraps the dialog_credits_charge view tree in an object that holds its FrameLayout root, a close
 * ImageView and five CustomTextViews: a charge rule plus two credits-and-range pairs.
 * inflateWithParent inflates and always delegates to bind, which looks up the six children in a
 * fixed order. It then passes them to the private constructor in a different order, matching the
 * parameter list. The first child that cannot be found stops binding with a NullPointerException
 * naming that child.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogCreditsChargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CustomTextView tvChargeRule;

  @NonNull
  public final CustomTextView tvFirstCredits;

  @NonNull
  public final CustomTextView tvFirstRange;

  @NonNull
  public final CustomTextView tvSecondCredits;

  @NonNull
  public final CustomTextView tvSecondRange;

  private DialogCreditsChargeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull CustomTextView tvChargeRule,
      @NonNull CustomTextView tvFirstCredits,
      @NonNull CustomTextView tvFirstRange,
      @NonNull CustomTextView tvSecondCredits,
      @NonNull CustomTextView tvSecondRange) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvChargeRule = tvChargeRule;
    this.tvFirstCredits = tvFirstCredits;
    this.tvFirstRange = tvFirstRange;
    this.tvSecondCredits = tvSecondCredits;
    this.tvSecondRange = tvSecondRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreditsChargeBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching waits for the attachToParent check,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_credits_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreditsChargeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it names the first missing view in
      // this order. For example, with tv_first_range and btn_close both absent, binding stops at
      // tv_first_range, the second lookup, and btn_close is never searched.
      id = R.id.tv_charge_rule;
      CustomTextView tvChargeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeRule == null) {
        break missingId;
      }

      id = R.id.tv_first_range;
      CustomTextView tvFirstRange = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRange == null) {
        break missingId;
      }

      id = R.id.tv_second_range;
      CustomTextView tvSecondRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondRange == null) {
        break missingId;
      }

      id = R.id.tv_first_credits;
      CustomTextView tvFirstCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCredits == null) {
        break missingId;
      }

      id = R.id.tv_second_credits;
      CustomTextView tvSecondCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCredits == null) {
        break missingId;
      }

      id = R.id.btn_close;
      // btn_close is the only lookup typed as ImageView, so the layout must use ImageView or a
      // subclass there, or the assignment throws ClassCastException.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order above. Five
      // of them share the CustomTextView type, so swapping two, such as tvFirstCredits and
      // tvFirstRange, would still compile but bind each field to the other view.
      return new DialogCreditsChargeBinding((FrameLayout) rootView, btnClose, tvChargeRule, tvFirstCredits, tvFirstRange, tvSecondCredits, tvSecondRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the value from StringFogHelper.decode with the resource name of the
    // missing id appended.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

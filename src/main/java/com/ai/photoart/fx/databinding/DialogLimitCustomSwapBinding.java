/*
 * Wraps the dialog_limit_custom_swap view tree in an object that holds its FrameLayout root,
 * description and credits text views, two LinearLayout action rows and a cancel text view.
 * inflateAttached inflates the layout and routes through bind. bind resolves tv_desc, tv_credits,
 * btn_use_credits, btn_upgrade and btn_cancel one after another. It stops with a
 * NullPointerException naming the first id it cannot find, and otherwise passes all five views to
 * the private constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogLimitCustomSwapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView btnCancel;

  @NonNull
  public final LinearLayout btnUpgrade;

  @NonNull
  public final LinearLayout btnUseCredits;

  @NonNull
  public final CustomTextView tvCredits;

  @NonNull
  public final CustomTextView tvDesc;

  private DialogLimitCustomSwapBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView btnCancel,
      @NonNull LinearLayout btnUpgrade,
      @NonNull LinearLayout btnUseCredits,
      @NonNull CustomTextView tvCredits,
      @NonNull CustomTextView tvDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.btnUseCredits = btnUseCredits;
    this.tvCredits = tvCredits;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitCustomSwapBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so the root's layout params are built for it, but attaching is
    // deferred to the explicit check, which needs parent non-null when true.
    View root = inflater.inflate(R.layout.dialog_limit_custom_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitCustomSwapBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      // Lookups run in this order, and each assigns id first. If tv_credits and btn_cancel are
      // both missing, the second lookup breaks, and the message names tv_credits.
      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      CustomTextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.btn_use_credits;
      // btn_use_credits and btn_upgrade are typed as LinearLayout, not text views. The layout must
      // declare them with LinearLayout or a subclass, or the generic result's cast on assignment
      // throws ClassCastException before any null check.
      LinearLayout btnUseCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCredits == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      LinearLayout btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The constructor takes its arguments in parameter order rather than lookup order;
      // btnCancel, tvCredits and tvDesc share one type, so their positions alone keep each field
      // on the right view.
      return new DialogLimitCustomSwapBinding((FrameLayout) rootView, btnCancel, btnUpgrade, btnUseCredits, tvCredits, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id holds the id that was not found; getResourceName turns it
    // into the name used in the message.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

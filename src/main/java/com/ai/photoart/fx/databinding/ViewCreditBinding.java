/*
 * Binds the view_credit layout, whose root is a FrameLayout, to typed fields for the four views
 * found below that root. inflate produces the root and hands it to bind. bind resolves each child
 * by id and returns a binding only when all four exist. Otherwise it throws a NullPointerException
 * naming the first missing resource.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ViewCreditBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is never one of the four looked-up children, because findChildViewById
   * searches only the views below it.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout creditContainer;

  @NonNull
  public final FrameLayout lyCredit;

  @NonNull
  public final CustomTextView tvCredit;

  @NonNull
  public final CustomTextView tvCreditAnim;

  /**
   * Private, so every instance has passed the non-null checks in bind.
   */
  private ViewCreditBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout creditContainer,
      @NonNull FrameLayout lyCredit, @NonNull CustomTextView tvCredit,
      @NonNull CustomTextView tvCreditAnim) {
    this.rootLayout = rootLayout;
    this.creditContainer = creditContainer;
    this.lyCredit = lyCredit;
    this.tvCredit = tvCredit;
    this.tvCreditAnim = tvCreditAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root comes back with any parent's layout params but
    // unattached.
    View root = inflater.inflate(R.layout.view_credit, parent, false);
    // Attaching is manual, which requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // Ids are tried in this order, and the first one not found ends the block with id still set to
    // it.
    missingId: {
      id = R.id.credit_container;
      FrameLayout creditContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditContainer == null) {
        break missingId;
      }

      id = R.id.ly_credit;
      FrameLayout lyCredit = ViewBindings.findChildViewById(rootView, id);
      if (lyCredit == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      CustomTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_credit_anim;
      CustomTextView tvCreditAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditAnim == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups, so a wrong root type fails
      // here with a ClassCastException.
      return new ViewCreditBinding((FrameLayout) rootView, creditContainer, lyCredit, tvCredit,
          tvCreditAnim);
    }
    // getResourceName gives the failing id's full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

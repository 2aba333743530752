/*
 * Gives typed access to the views of the dialog_common layout: title and description texts, a top
 * image, ok, cancel and close controls, a button row and an ad container. Inflation ends in bind,
 * which resolves the eight children by id in order. The binding is built only when all eight are
 * found; otherwise a NullPointerException names the first missing id. Unlike the dialog bindings
 * above it, the root here is a FrameLayout.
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

public final class DialogCommonBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found in the layout under the id ad_container; bind requires it like every other
   * child.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CustomTextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout lyBtn;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so every instance comes from bind with views already found.
   */
  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull CustomTextView btnCancel, @NonNull ImageView btnClose,
      @NonNull CustomTextView btnOk, @NonNull ImageView ivTop, @NonNull LinearLayout lyBtn,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.ivTop = ivTop;
    this.lyBtn = lyBtn;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned. Attaching happens
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that was not found.
    int id;
    // A failed lookup breaks to the throw below. Example: with tv_desc missing, the six earlier
    // lookups pass and the exception names tv_desc.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ly_btn;
      LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a FrameLayout.
      return new DialogCommonBinding((FrameLayout) rootView, adContainer, btnCancel, btnClose,
          btnOk, ivTop, lyBtn, tvDesc, tvTitle);
    }
    // Joins the StringFogHelper.decode prefix with the missing id's resource name and throws.
    String missingId = "";
    missingId = StringFogHelper.decode(missingId, "");
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId.concat(resourceName));
  }
}

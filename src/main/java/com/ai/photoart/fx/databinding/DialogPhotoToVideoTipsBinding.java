/*
 * Holds the views of the dialog_photo_to_video_tips layout: inflate builds it, bind finds the OK
 * text view and the warning LinearLayout by id, and the constructor keeps them with the
 * LinearLayout root. The returned instance always has both views, since bind throws when either is
 * missing.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogPhotoToVideoTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final LinearLayout lyWarning;

  private DialogPhotoToVideoTipsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnOk, @NonNull LinearLayout lyWarning) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lyWarning = lyWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoToVideoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoToVideoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root for bind. The later
    // addView does the attaching and fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_photo_to_video_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoToVideoTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_ok;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ly_warning;
      LinearLayout lyWarning = ViewBindings.findChildViewById(rootView, id);
      if (lyWarning == null) {
        break missingId;
      }

      // Only two lookups precede this: if btn_ok is absent, id stays R.id.btn_ok and ly_warning is
      // never searched. The cast to LinearLayout throws ClassCastException for any other root
      // type.
      return new DialogPhotoToVideoTipsBinding((LinearLayout) rootView, btnOk, lyWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Wraps the dialog_camera_permission view tree in an object that holds its FrameLayout root and a
 * single confirm CustomTextView. inflate creates the tree and always finishes through bind, which
 * finds btn_confirm below the root and either returns the holder or throws a NullPointerException
 * naming the missing id.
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

public final class DialogCameraPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView btnConfirm;

  private DialogCameraPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params;
    // attaching is then done by hand only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_camera_permission, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, so callers that pass no parent
      // must pass false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraPermissionBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById is generic, so the result is cast to CustomTextView on assignment; a
      // view of another class at btn_confirm throws ClassCastException instead of returning null.
      CustomTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogCameraPermissionBinding((FrameLayout) rootView, btnConfirm);
    }
    // This line is reached only through the break, so id still holds btn_confirm, and
    // getResourceName turns that int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

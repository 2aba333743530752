/*
 * Wraps the dialog_custom_upload layout in a typed holder: either inflate overload builds the view
 * tree and passes its root to bind, which finds the photo button, video button and title by id and
 * keeps them in final fields beside the root. Callers use those fields and show getRoot() as the
 * dialog content. An instance exists only when all three views were found, since bind throws
 * instead of returning when any is absent.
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

public final class DialogCustomUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnUploadPhoto;

  @NonNull
  public final FrameLayout btnUploadVideo;

  @NonNull
  public final CustomTextView tvTitle;

  private DialogCustomUploadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnUploadPhoto, @NonNull FrameLayout btnUploadVideo,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnUploadPhoto = btnUploadPhoto;
    this.btnUploadVideo = btnUploadVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root instead of parent, which is
    // what bind needs. Parent is still used to build layout params, and the attach happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_custom_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_upload_photo;
      FrameLayout btnUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPhoto == null) {
        break missingId;
      }

      id = R.id.btn_upload_video;
      FrameLayout btnUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new DialogCustomUploadBinding((LinearLayout) rootView, btnUploadPhoto,
          btnUploadVideo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Holds typed references to the child views of the photo-to-video upload layout, so callers can
 * reach those views without looking each one up again. An instance comes from one of the two
 * inflate methods, which both end in bind, or from calling bind directly on a view that already
 * holds this layout. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find, so any binding it returns has every field set. The root is kept
 * private and exposed through getRoot, while the children are public final fields.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;

/**
 * Every field is assigned once in the private constructor, so bind is the only way an instance is
 * created.
 */
public final class ViewPhotoToVideoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButtonView btnContinue;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView ivAddLeft;

  @NonNull
  public final ImageView ivAddRight;

  @NonNull
  public final ImageView ivChangeLeft;

  @NonNull
  public final ImageView ivChangeRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * This is not a separate child: bind fills it by casting the root view itself, so lyBottom and
   * getRoot() return the same layout object.
   */
  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final CardView lyUpload;

  @NonNull
  public final CustomTextView tvUploadTitle;

  @NonNull
  public final FrameLayout viewMaskLeft;

  @NonNull
  public final FrameLayout viewMaskRight;

  @NonNull
  public final View viewStroke;

  private ViewPhotoToVideoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull ImageView btnHelp,
      @NonNull ImageView ivAddLeft, @NonNull ImageView ivAddRight, @NonNull ImageView ivChangeLeft,
      @NonNull ImageView ivChangeRight, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout lyBottom, @NonNull CardView lyUpload,
      @NonNull CustomTextView tvUploadTitle, @NonNull FrameLayout viewMaskLeft,
      @NonNull FrameLayout viewMaskRight, @NonNull View viewStroke) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnHelp = btnHelp;
    this.ivAddLeft = ivAddLeft;
    this.ivAddRight = ivAddRight;
    this.ivChangeLeft = ivChangeLeft;
    this.ivChangeRight = ivChangeRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.lyBottom = lyBottom;
    this.lyUpload = lyUpload;
    this.tvUploadTitle = tvUploadTitle;
    this.viewMaskLeft = viewMaskLeft;
    this.viewMaskRight = viewMaskRight;
    this.viewStroke = viewStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view gets no layout params from a parent and
    // stays detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately means bind always
    // receives the layout's own root, not the parent. When parent is non-null it still supplies
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.view_photo_to_video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoToVideoUploadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // searched. For example, if iv_add_left is absent, the first two lookups have succeeded and id
    // equals R.id.iv_add_left when the error path runs.
    missingId: {
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.iv_add_left;
      ImageView ivAddLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLeft == null) {
        break missingId;
      }

      id = R.id.iv_add_right;
      ImageView ivAddRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRight == null) {
        break missingId;
      }

      id = R.id.iv_change_left;
      ImageView ivChangeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLeft == null) {
        break missingId;
      }

      id = R.id.iv_change_right;
      ImageView ivChangeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // No lookup happens here. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout, and it does so before ly_upload or any later id is checked.
      ConstraintLayout lyBottom = (ConstraintLayout) rootView;

      id = R.id.ly_upload;
      CardView lyUpload = ViewBindings.findChildViewById(rootView, id);
      if (lyUpload == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      CustomTextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      id = R.id.view_mask_left;
      FrameLayout viewMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskLeft == null) {
        break missingId;
      }

      id = R.id.view_mask_right;
      FrameLayout viewMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskRight == null) {
        break missingId;
      }

      id = R.id.view_stroke;
      View viewStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewStroke == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have found a view; rootView is cast again for the
      // private root field.
      return new ViewPhotoToVideoUploadBinding((ConstraintLayout) rootView, btnContinue, btnHelp,
          ivAddLeft, ivAddRight, ivChangeLeft, ivChangeRight, ivLeft, ivRight, lyBottom, lyUpload,
          tvUploadTitle, viewMaskLeft, viewMaskRight, viewStroke);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies which required view was missing. The decoded prefix goes in front of that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * View binding for the photo-to-video generation layout, with no data binding: it collects eleven
 * child views plus the root. inflate always inflates without attaching and then, if asked, adds
 * the root to the parent itself before calling bind. bind looks up each child by id in a fixed
 * order, stops at the first one that is absent and throws an exception naming it, so a returned
 * binding has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityPhotoToVideoGenerateBinding implements ViewBinding {
  /**
   * bind casts whatever view it is given to FrameLayout, so the layout root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnWaitInBackground;

  @NonNull
  public final ShapeableImageView ivFaceLeft;

  @NonNull
  public final ShapeableImageView ivFaceRight;

  @NonNull
  public final LinearLayout lyProgress;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyTop;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvTips;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityPhotoToVideoGenerateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack, @NonNull CustomTextView btnWaitInBackground,
      @NonNull ShapeableImageView ivFaceLeft, @NonNull ShapeableImageView ivFaceRight,
      @NonNull LinearLayout lyProgress, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout lyTop, @NonNull CustomTextView tvLoading,
      @NonNull CustomTextView tvTips, @NonNull CardView videoContainer,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnWaitInBackground = btnWaitInBackground;
    this.ivFaceLeft = ivFaceLeft;
    this.ivFaceRight = ivFaceRight;
    this.lyProgress = lyProgress;
    this.lyTitle = lyTitle;
    this.lyTop = lyTop;
    this.tvLoading = tvLoading;
    this.tvTips = tvTips;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and its XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters while attaching stays an
    // explicit, separate step.
    View root = inflater.inflate(R.layout.activity_photo_to_video_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout missing any expected id fails here rather than
    // later.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoToVideoGenerateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The variable's type fixes the generic return type, so a view with this id but a different
      // class fails with ClassCastException at this assignment.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_wait_in_background;
      CustomTextView btnWaitInBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitInBackground == null) {
        break missingId;
      }

      id = R.id.iv_face_left;
      ShapeableImageView ivFaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceLeft == null) {
        break missingId;
      }

      id = R.id.iv_face_right;
      ShapeableImageView ivFaceRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceRight == null) {
        break missingId;
      }

      id = R.id.ly_progress;
      LinearLayout lyProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyProgress == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_top;
      ConstraintLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityPhotoToVideoGenerateBinding((FrameLayout) rootView, btnBack,
          btnWaitInBackground, ivFaceLeft, ivFaceRight, lyProgress, lyTitle, lyTop, tvLoading,
          tvTips, videoContainer, videoView);
    }
    // id still holds the last id tried, the one that was absent; getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name; the prefix comes from the helper call.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

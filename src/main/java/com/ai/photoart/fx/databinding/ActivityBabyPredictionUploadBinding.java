/*
 * Gives typed, non-null handles to the children of the baby-prediction upload layout, including
 * custom views for credits, video playback and the upload area. inflate creates the layout and
 * delegates to bind. bind resolves six children by id and stops at the first absent one with a
 * NullPointerException carrying its resource name. Otherwise it builds an instance whose getRoot
 * returns the ConstraintLayout root.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.ui.baby.view.BabyPredictionUploadView;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public final class ActivityBabyPredictionUploadBinding implements ViewBinding {
  /**
   * getRoot returns this field, which holds the same view as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final BabyPredictionUploadView viewUpload;

  /**
   * The constructor can be reached only through bind, so every argument has already passed a null
   * check.
   */
  private ActivityBabyPredictionUploadBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btnBack, @NonNull CreditView creditView, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout rootView, @NonNull CustomTextView tvTitle,
      @NonNull ExoPlayerVideoView videoView, @NonNull BabyPredictionUploadView viewUpload) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.creditView = creditView;
    this.lyTitle = lyTitle;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.viewUpload = viewUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because the parent only
    // supplies layout params and the explicit addView does the attaching. A non-null parent is
    // therefore required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_baby_prediction_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictionUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path, with id still holding the id that was
    // just looked up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The root cast sits between the lookups but does not depend on any child. It throws
      // ClassCastException if the root is some other view type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The lookup is typed: if a view with this id exists but is not an ExoPlayerVideoView, the
      // assignment throws ClassCastException instead of taking the missing-id path.
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_upload;
      BabyPredictionUploadView viewUpload = ViewBindings.findChildViewById(rootView, id);
      if (viewUpload == null) {
        break missingId;
      }

      return new ActivityBabyPredictionUploadBinding((ConstraintLayout) rootView, btnBack,
          creditView, lyTitle, root, tvTitle, videoView, viewUpload);
    }
    // This uses the last id attempted, which is the first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

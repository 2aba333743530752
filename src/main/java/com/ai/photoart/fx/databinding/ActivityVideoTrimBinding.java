/*
 * Gives typed access to the twelve views of the activity_video_trim layout. The inflate overloads
 * create the layout and pass its root to bind. bind looks up each view by id under the root and
 * passes them, with the root cast to FrameLayout, to the private constructor. A binding exists
 * only if every view is found; otherwise bind throws a NullPointerException naming the first id it
 * could not find.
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
import com.ai.photoart.fx.widget.ClipFrameContainerView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoTrimControlView;

public final class ActivityVideoTrimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as CustomTextView despite its btn prefix. The view with the btn_cancel id must be
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView btnCancel;

  @NonNull
  public final LinearLayout btnCharge;

  @NonNull
  public final LinearLayout btnExport;

  @NonNull
  public final ClipFrameContainerView clipFrameContainer;

  @NonNull
  public final CreditView creditsView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final CustomTextView tvCost;

  @NonNull
  public final CustomTextView tvProgress;

  @NonNull
  public final VideoTrimControlView videoControlView;

  /**
   * Typed as plain View, so a view of any class with the video_mask id satisfies the lookup.
   */
  @NonNull
  public final View videoMask;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Takes views in alphabetical name order, which differs from bind's lookup order, so callers
   * must match positions exactly.
   */
  private ActivityVideoTrimBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView btnCancel,
      @NonNull LinearLayout btnCharge,
      @NonNull LinearLayout btnExport,
      @NonNull ClipFrameContainerView clipFrameContainer,
      @NonNull CreditView creditsView,
      @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutProgress,
      @NonNull CustomTextView tvCost,
      @NonNull CustomTextView tvProgress,
      @NonNull VideoTrimControlView videoControlView,
      @NonNull View videoMask,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCharge = btnCharge;
    this.btnExport = btnExport;
    this.clipFrameContainer = clipFrameContainer;
    this.creditsView = creditsView;
    this.ivBack = ivBack;
    this.layoutProgress = layoutProgress;
    this.tvCost = tvCost;
    this.tvProgress = tvProgress;
    this.videoControlView = videoControlView;
    this.videoMask = videoMask;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_trim, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // id is set before every lookup, so after a break it holds the absent view's id. The error
    // names the first missing one in the order iv_back, credits_view, video_view and onward.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.credits_view;
      CreditView creditsView = ViewBindings.findChildViewById(rootView, id);
      if (creditsView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_mask;
      View videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoTrimControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.clip_frame_container;
      ClipFrameContainerView clipFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipFrameContainer == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      CustomTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.btn_charge;
      LinearLayout btnCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCharge == null) {
        break missingId;
      }

      id = R.id.btn_export;
      LinearLayout btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a root of any other class throws
      // ClassCastException here, even after all twelve lookups succeed.
      return new ActivityVideoTrimBinding((FrameLayout) rootView, btnCancel, btnCharge, btnExport, clipFrameContainer, creditsView, ivBack, layoutProgress, tvCost, tvProgress, videoControlView, videoMask, videoView);
    }
    // Turns the failing id into its full resource name; for example, a name ending in
    // id/tv_progress if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

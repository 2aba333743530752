/*
 * Inflates the activity_ai_couple_upload layout and keeps typed references to five child views
 * plus the root, which also serves as layoutContent. The children are a back button, title bar,
 * credit view, video player view and upload view. bind looks them up in a fixed order and throws,
 * naming the id, on the first one missing. Both inflate overloads end there.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public final class ActivityAiCoupleUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * This is the root frame itself, not a separate child: bind passes rootView for it.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final AiCoupleUploadView uploadView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final CreditView viewCredits;

  private ActivityAiCoupleUploadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout layoutTitle,
      @NonNull AiCoupleUploadView uploadView,
      @NonNull ExoPlayerVideoView videoView,
      @NonNull CreditView viewCredits) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.uploadView = uploadView;
    this.videoView = videoView;
    this.viewCredits = viewCredits;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper LayoutParams and makes
    // the returned view the root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_ai_couple_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoupleUploadBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Lookups run among the root's descendants only, so the root's own id could never be found
      // here.
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.upload_view;
      AiCoupleUploadView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and again in the layoutContent slot; the cast throws
      // ClassCastException if the layout's root isn't a FrameLayout.
      return new ActivityAiCoupleUploadBinding((FrameLayout) rootView, btnBack, (FrameLayout) rootView, layoutTitle, uploadView, videoView, viewCredits);
    }
    // Only a break reaches this point, and id is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

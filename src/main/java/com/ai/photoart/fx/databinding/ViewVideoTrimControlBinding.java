/*
 * Gives typed access to the video trim control layout under a FrameLayout root. It matches the
 * playback control binding except that it has no SeekBar. It looks up btn_video_mute,
 * btn_video_play, btn_video_play_big and tv_video_progress, but inside view_video_trim_control.
 * Instances come from the inflate overloads, which inflate detached and call bind, or from calling
 * bind directly on an existing root.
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
import com.ai.photoart.fx.widget.CustomTextView;

public final class ViewVideoTrimControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnVideoMute;

  @NonNull
  public final ImageView btnVideoPlay;

  @NonNull
  public final ImageView btnVideoPlayBig;

  /**
   * Holds the view with id tv_video_progress, despite the different field name.
   */
  @NonNull
  public final CustomTextView videoProgressText;

  private ViewVideoTrimControlBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnVideoMute, @NonNull ImageView btnVideoPlay,
      @NonNull ImageView btnVideoPlayBig, @NonNull CustomTextView tvVideoProgress) {
    this.rootView = rootView;
    this.btnVideoMute = btnVideoMute;
    this.btnVideoPlay = btnVideoPlay;
    this.btnVideoPlayBig = btnVideoPlayBig;
    this.videoProgressText = tvVideoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoTrimControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoTrimControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind always gets the inflated root. A true attachToParent
    // with a null parent is not supported, because addView is called on parent.
    View root = inflater.inflate(R.layout.view_video_trim_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoTrimControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Four lookups run in the order written, and the first failure leaves its id in id for the
    // error path.
    missingId: {
      id = R.id.btn_video_mute;
      ImageView btnVideoMute = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoMute == null) {
        break missingId;
      }

      id = R.id.btn_video_play;
      ImageView btnVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlay == null) {
        break missingId;
      }

      id = R.id.btn_video_play_big;
      ImageView btnVideoPlayBig = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlayBig == null) {
        break missingId;
      }

      id = R.id.tv_video_progress;
      CustomTextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a FrameLayout.
      return new ViewVideoTrimControlBinding((FrameLayout) rootView, btnVideoMute, btnVideoPlay,
          btnVideoPlayBig, tvVideoProgress);
    }
    // Builds the exception message from the resource name of the first missing id, placed after
    // the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

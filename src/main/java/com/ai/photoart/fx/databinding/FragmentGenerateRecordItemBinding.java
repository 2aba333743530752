/*
 * Binds a layout whose root ConstraintLayout holds a CardView, an ImageView and the custom
 * VideoControlView and ExoPlayerVideoView widgets. Callers use inflate or, for an already inflated
 * view, bind. Both reach the private constructor only after all four child ids resolve.
 * lyContainer is not looked up; it is the root itself, so two fields point at one object.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;

public final class FragmentGenerateRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private FragmentGenerateRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyContainer, @NonNull CardView lyResult,
      @NonNull ImageView photoView, @NonNull VideoControlView videoControlView,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.photoView = photoView;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attachToRoot false; attaching is done
    // separately, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_generate_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this cast runs before any lookup, a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-id exception, and lyContainer and getRoot()
      // always return the same view.
      ConstraintLayout lyContainer = (ConstraintLayout) rootView;

      // Lookups run in this order, and each failure breaks out with id still set, so the error
      // names the first absent view, for example video_control_view when only it and video_view
      // are absent.
      id = R.id.ly_result;
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentGenerateRecordItemBinding((ConstraintLayout) rootView, lyContainer,
          lyResult, photoView, videoControlView, videoView);
    }
    // The thrown message is the StringFogHelper.decode prefix followed by the full resource name
    // of that first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

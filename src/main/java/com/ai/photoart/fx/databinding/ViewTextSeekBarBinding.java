/*
 * Binds the view_text_seek_bar layout, a FrameLayout root holding a SeekBar and a TextView named
 * tvProgress. inflate creates the tree and forwards its root to bind. bind requires both children
 * and returns them in a final holder. If either child is missing, bind throws NullPointerException
 * naming the first absent id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class ViewTextSeekBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvProgress;

  private ViewTextSeekBarBinding(@NonNull FrameLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the returned view is the layout root that bind inspects. The parent only
    // supplies layout params unless addView runs below.
    View root = inflater.inflate(R.layout.view_text_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextSeekBarBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // seek_bar is checked before tv_progress, so if both are missing, seek_bar is the one
    // reported.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewTextSeekBarBinding((FrameLayout) rootView, seekBar, tvProgress);
    }
    // id still holds the failed lookup, either R.id.seek_bar or R.id.tv_progress, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

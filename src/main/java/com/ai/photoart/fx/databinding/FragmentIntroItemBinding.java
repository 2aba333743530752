/*
 * Gives typed access to the views of the fragment_intro_item layout, whose root is a
 * ConstraintLayout holding a cover image, title and description texts, a next button and a video
 * view. The inflate overloads create the layout and pass its root to bind. bind looks up each
 * child by id, stops at the first one absent, and otherwise returns a binding with all fields
 * filled. Failure surfaces as a NullPointerException that names the missing id. root and rootView
 * hold the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public final class FragmentIntroItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoTop;

  private FragmentIntroItemBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout btnNext,
      @NonNull ImageView ivCover, @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyContent,
      @NonNull ConstraintLayout rootView, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvTitle, @NonNull ExoPlayerVideoView videoTop) {
    this.root = root;
    this.btnNext = btnNext;
    this.ivCover = ivCover;
    this.lyBottom = lyBottom;
    this.lyContent = lyContent;
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.videoTop = videoTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIntroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of parent, while parent still
    // provides layout params. addView then attaches the root, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error below can name it.
    int id;
    // Each null lookup breaks out of this block with id set to the missing view, skipping the
    // constructor. Falling through past the block therefore always means the bind failed.
    missingId: {
      id = R.id.btn_next;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here; the same reference
      // is stored as both root and rootView.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_top;
      // The video widget is only located here; nothing in this class starts or configures
      // playback.
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      return new FragmentIntroItemBinding((ConstraintLayout) rootView, btnNext, ivCover, lyBottom,
          lyContent, rootView_, tvDesc, tvTitle, videoTop);
    }
    // Reached only after a break. id holds the first absent view, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Holds typed references to the views of the view_clip_container layout, whose root is a
 * FrameLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * all eight children by id in declaration order and throws a NullPointerException naming the first
 * id not found. None of the public fields refers to the root; it is reachable only through
 * getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.ClipFrameContainerView;

public final class ViewClipContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClipFrameContainerView clipContainer;

  @NonNull
  public final ImageView clipPlayProgressBar;

  @NonNull
  public final RelativeLayout frameLeft;

  @NonNull
  public final ImageView frameLeftIv;

  @NonNull
  public final RelativeLayout frameRight;

  @NonNull
  public final ImageView frameRightIv;

  /**
   * Typed only as View, so bind accepts any view class under ly_clip_play_progress, and callers
   * must cast to use anything beyond View methods.
   */
  @NonNull
  public final View lyClipPlayProgress;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ViewClipContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ClipFrameContainerView clipContainer, @NonNull ImageView clipPlayProgressBar,
      @NonNull RelativeLayout frameLeft, @NonNull ImageView frameLeftIv,
      @NonNull RelativeLayout frameRight, @NonNull ImageView frameRightIv,
      @NonNull View lyClipPlayProgress, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.clipContainer = clipContainer;
    this.clipPlayProgressBar = clipPlayProgressBar;
    this.frameLeft = frameLeft;
    this.frameLeftIv = frameLeftIv;
    this.frameRight = frameRight;
    this.frameRightIv = frameRightIv;
    this.lyClipPlayProgress = lyClipPlayProgress;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClipContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClipContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root, not the parent, comes back and can be handed to bind.
    View root = inflater.inflate(R.layout.view_clip_container, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClipContainerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // Lookups stop at the first failure with id left on that id. If frame_left and recyclerview
    // are both missing, the message names frame_left, because it is tried third and the block
    // exits there.
    missingId: {
      id = R.id.clipContainer;
      // The declared type must match the view in the layout. Otherwise this assignment fails with
      // a ClassCastException rather than returning null.
      ClipFrameContainerView clipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipContainer == null) {
        break missingId;
      }

      id = R.id.clip_play_progress_bar;
      ImageView clipPlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clipPlayProgressBar == null) {
        break missingId;
      }

      id = R.id.frame_left;
      RelativeLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      id = R.id.frame_left_iv;
      ImageView frameLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (frameLeftIv == null) {
        break missingId;
      }

      id = R.id.frame_right;
      RelativeLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      id = R.id.frame_right_iv;
      ImageView frameRightIv = ViewBindings.findChildViewById(rootView, id);
      if (frameRightIv == null) {
        break missingId;
      }

      id = R.id.ly_clip_play_progress;
      View lyClipPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyClipPlayProgress == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children were found. A root of
      // another type therefore fails with a ClassCastException at this point, not before the
      // lookups.
      return new ViewClipContainerBinding((FrameLayout) rootView, clipContainer,
          clipPlayProgressBar, frameLeft, frameLeftIv, frameRight, frameRightIv, lyClipPlayProgress,
          recyclerview);
    }
    // Turns the failing id into its full resource name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringFogHelper.decode's result followed by that resource name.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

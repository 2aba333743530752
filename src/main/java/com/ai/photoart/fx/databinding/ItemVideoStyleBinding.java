/*
 * Holds typed references to the eight views of the item_video_style layout: a cover image, flag
 * and pro images, a loading layout with progress bar and text, and a card beside a video view,
 * along with a bindable PhotoStyle. The constructor takes the views in a fixed order that the
 * subclass fills from its bindings array. The static factories inflate or bind the
 * item_video_style layout through ViewDataBinding, defaulting to DataBindingUtil's default
 * component. Setting the PhotoStyle is left abstract, and the getter returns the last stored
 * value.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public abstract class ItemVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView proImage;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final CustomTextView loadingText;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Null until setPhotoStyle stores a value; the getter below simply returns this field.
   */
  @Bindable
  protected PhotoStyle photoStyle;

  /**
   * Parameter order matters: the subclass passes bindings[4], [7], [8], [3], [5], [6], [1], [2] in
   * this order, so reordering parameters here without changing that call would put views in the
   * wrong fields or fail the casts there.
   */
  protected ItemVideoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivFlag, ImageView ivPro, ConstraintLayout lyLoading,
      ProgressBar pbLoading, CustomTextView tvLoading, CardView videoContainer,
      ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = ivCover;
    this.flagImage = ivFlag;
    this.proImage = ivPro;
    this.loadingLayout = lyLoading;
    this.loadingProgress = pbLoading;
    this.loadingText = tvLoading;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  public abstract void setPhotoStyle(@Nullable PhotoStyle Item);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return photoStyle;
  }

  @NonNull
  public static ItemVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root the new view is also added to root; with false,
    // root is only used to build the view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds through the library with the layout id, so the object returned is the binding class
    // made for item_video_style.
    return ViewDataBinding.<ItemVideoStyleBinding>inflateInternal(inflater, R.layout.item_video_style, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root's layout_* attributes have no parent to resolve against,
    // and the caller must attach the view itself.
    return ViewDataBinding.<ItemVideoStyleBinding>inflateInternal(inflater, R.layout.item_video_style, null, false, component);
  }

  public static ItemVideoStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_video_style.
    return (ItemVideoStyleBinding)bind(component, view, R.layout.item_video_style);
  }
}

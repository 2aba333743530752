/*
 * Provides typed access to the four views of the item_recommend_video_simple layout: a root
 * FrameLayout, a video FrameLayout, an ImageView holder and an ExoPlayerVideoView. It also carries
 * one PhotoStyleRecommend variable, and it has no title, intro, button or flag views. The inflate
 * and bind overloads all resolve to ViewDataBinding with that layout id. A subclass must supply
 * setStyleRecommend and pass the located views to the protected constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public abstract class ItemRecommendVideoSimpleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final FrameLayout lyVideo;

  @NonNull
  public final ImageView videoHolder;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Stays null until a subclass setter assigns it; getStyleRecommend returns it as is.
   */
  @Bindable
  protected PhotoStyleRecommend styleRecommend;

  /**
   * The subclass passes views in this order; _localFieldCount goes straight to the base class.
   */
  protected ItemRecommendVideoSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout lyRoot, FrameLayout lyVideo, ImageView videoHolder,
      ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyRoot = lyRoot;
    this.lyVideo = lyVideo;
    this.videoHolder = videoHolder;
    this.videoView = videoView;
  }

  public abstract void setStyleRecommend(@Nullable PhotoStyleRecommend styleRecommend);

  @Nullable
  public PhotoStyleRecommend getStyleRecommend() {
    return styleRecommend;
  }

  @NonNull
  public static ItemRecommendVideoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a parent so the item root picks up that parent's layout parameters; attachToRoot
   * false leaves adding the view to the caller.
   */
  @NonNull
  public static ItemRecommendVideoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendVideoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendVideoSimpleBinding>inflateInternal(inflater, R.layout.item_recommend_video_simple, root, attachToRoot, component);
  }

  /**
   * Deprecated form with an explicit component; root is null and attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static ItemRecommendVideoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendVideoSimpleBinding>inflateInternal(inflater, R.layout.item_recommend_video_simple, null, false, component);
  }

  public static ItemRecommendVideoSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of bind that takes the component instead of using the default.
   */
  @Deprecated
  public static ItemRecommendVideoSimpleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRecommendVideoSimpleBinding)bind(component, view, R.layout.item_recommend_video_simple);
  }
}

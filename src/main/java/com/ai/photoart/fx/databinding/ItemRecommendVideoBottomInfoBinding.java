/*
 * Gives typed access to the ten views of the item_recommend_video_bottom_info layout, including an
 * ExoPlayerVideoView and its ImageView holder, plus one PhotoStyleRecommend variable. All inflate
 * and bind overloads funnel into ViewDataBinding with that layout id. The subclass that call
 * returns locates the views and passes them in through the protected constructor. The view fields
 * are final and set once there, so callers may keep references to them for the life of the
 * binding. The variable is written only through the abstract setter.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public abstract class ItemRecommendVideoBottomInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnTry;

  @NonNull
  public final ImageView ivFlagAi;

  @NonNull
  public final ImageView ivFlagNew;

  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final FrameLayout lyVideo;

  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ImageView videoHolder;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Backing store for the variable; stays null until the subclass setter writes it.
   */
  @Bindable
  protected PhotoStyleRecommend styleRecommend;

  /**
   * Views arrive in alphabetical order of field name, not layout order, so a subclass must pass
   * them in exactly that order.
   */
  protected ItemRecommendVideoBottomInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnTry, ImageView ivFlagAi, ImageView ivFlagNew,
      FrameLayout lyRoot, FrameLayout lyVideo, CustomTextView tvButton, CustomTextView tvIntro,
      CustomTextView tvTitle, ImageView videoHolder, ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTry = btnTry;
    this.ivFlagAi = ivFlagAi;
    this.ivFlagNew = ivFlagNew;
    this.lyRoot = lyRoot;
    this.lyVideo = lyVideo;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.videoHolder = videoHolder;
    this.videoView = videoView;
  }

  public abstract void setStyleRecommend(@Nullable PhotoStyleRecommend styleRecommend);

  @Nullable
  public PhotoStyleRecommend getStyleRecommend() {
    return styleRecommend;
  }

  @NonNull
  public static ItemRecommendVideoBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent lets its layout parameters apply to the item root even when attachToRoot is
   * false.
   */
  @NonNull
  public static ItemRecommendVideoBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit binding component; the three-argument overload above calls
   * it with the default one.
   */
  @Deprecated
  @NonNull
  public static ItemRecommendVideoBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendVideoBottomInfoBinding>inflateInternal(inflater, R.layout.item_recommend_video_bottom_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRecommendVideoBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendVideoBottomInfoBinding>inflateInternal(inflater, R.layout.item_recommend_video_bottom_info, null, false, component);
  }

  /**
   * Binds a view that is already the root of an inflated item_recommend_video_bottom_info layout.
   */
  public static ItemRecommendVideoBottomInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendVideoBottomInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRecommendVideoBottomInfoBinding)bind(component, view, R.layout.item_recommend_video_bottom_info);
  }
}

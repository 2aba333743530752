/*
 * Exposes the ten views of the item_recommend_video_left_info layout as public final fields and
 * holds one PhotoStyleRecommend variable. Its fields and constructor match the bottom-info binding
 * field for field; only the layout id differs. Every inflate and bind overload ends in
 * ViewDataBinding with item_recommend_video_left_info. That call returns a subclass, which finds
 * the views and calls the protected constructor once.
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

public abstract class ItemRecommendVideoLeftInfoBinding extends ViewDataBinding {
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
   * Read by getStyleRecommend; null until the subclass setter assigns it.
   */
  @Bindable
  protected PhotoStyleRecommend styleRecommend;

  /**
   * The view parameters follow field-name order, not their order in the layout; the subclass must
   * keep that order when it passes them.
   */
  protected ItemRecommendVideoLeftInfoBinding(Object _bindingComponent, View _root,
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

  /**
   * Inflates without a parent, so the XML root layout parameters are not applied; prefer the
   * three-argument form inside a list.
   */
  @NonNull
  public static ItemRecommendVideoLeftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecommendVideoLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant with an explicit component; the three-argument overload passes the default
   * component here.
   */
  @Deprecated
  @NonNull
  public static ItemRecommendVideoLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendVideoLeftInfoBinding>inflateInternal(inflater, R.layout.item_recommend_video_left_info, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemRecommendVideoLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendVideoLeftInfoBinding>inflateInternal(inflater, R.layout.item_recommend_video_left_info, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from item_recommend_video_left_info.
   */
  public static ItemRecommendVideoLeftInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendVideoLeftInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRecommendVideoLeftInfoBinding)bind(component, view, R.layout.item_recommend_video_left_info);
  }
}

/*
 * Declares the view fields and the item variable for the small-square recommend-video list item,
 * and offers static ways to get a binding for it. inflate builds the layout from
 * R.layout.item_recommend_video_small_square through the default binding component, while bind
 * wraps a view that already exists; both return a subclass that supplies setItem. The constructor
 * only stores the views it is handed, so each field holds whatever view the subclass found for
 * that id.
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

public abstract class ItemRecommendVideoSmallSquareBinding extends ViewDataBinding {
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
  public final CustomTextView tvTitle;

  @NonNull
  public final ImageView videoHolder;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Last value passed to setItem; null until one is set, and getItem returns it as is.
   */
  @Bindable
  protected PhotoStyleRecommend mItem;

  protected ItemRecommendVideoSmallSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnTry,
      ImageView ivFlagAi,
      ImageView ivFlagNew,
      FrameLayout lyRoot,
      FrameLayout lyVideo,
      CustomTextView tvTitle,
      ImageView videoHolder,
      ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTry = btnTry;
    this.ivFlagAi = ivFlagAi;
    this.ivFlagNew = ivFlagNew;
    this.lyRoot = lyRoot;
    this.lyVideo = lyVideo;
    this.tvTitle = tvTitle;
    this.videoHolder = videoHolder;
    this.videoView = videoView;
  }

  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRecommendVideoSmallSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; root, if given, also
    // supplies the layout parameters.
    return ViewDataBinding.<ItemRecommendVideoSmallSquareBinding>inflateInternal(inflater, R.layout.item_recommend_video_small_square, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecommendVideoSmallSquareBinding bind(@NonNull View view) {
    // The layout id tells the library which binding class to build for the view; the result is
    // cast to this type.
    return (ItemRecommendVideoSmallSquareBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recommend_video_small_square);
  }
}

/*
 * Gives typed access to the two views of item_recommend_banner_simple: the root FrameLayout lyRoot
 * and the picture ivPic. It also holds one bindable PhotoStyleRecommend item. Instances come from
 * inflate or bind through the default binding component, and the subclass supplies setItem.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemRecommendBannerSimpleBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final FrameLayout lyRoot;

  /**
   * The item last given to setItem. It is null before the first call.
   */
  @Bindable
  protected PhotoStyleRecommend mItem;

  protected ItemRecommendBannerSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivPic,
      FrameLayout lyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.lyRoot = lyRoot;
  }

  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRecommendBannerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemRecommendBannerSimpleBinding>inflateInternal(inflater, R.layout.item_recommend_banner_simple, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecommendBannerSimpleBinding bind(@NonNull View view) {
    return (ItemRecommendBannerSimpleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recommend_banner_simple);
  }
}

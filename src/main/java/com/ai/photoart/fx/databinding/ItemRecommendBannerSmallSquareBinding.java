/*
 * Gives typed access to the six views of the small square banner item layout (the try button, two
 * flag icons, the shaped picture, the root frame and the title) and keeps the PhotoStyleRecommend
 * item bound to it. Instances come from an inflate overload, which inflates
 * item_recommend_banner_small_square through ViewDataBinding.inflateInternal, or from bind, which
 * wraps a view already inflated from that layout. Each overload without a component forwards to
 * its deprecated twin using the DataBindingUtil default component. setItem is abstract and is
 * supplied by the subclass; getItem returns the protected field as it stands.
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
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemRecommendBannerSmallSquareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnTry;

  @NonNull
  public final ImageView ivFlagAi;

  @NonNull
  public final ImageView ivFlagNew;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final CustomTextView tvTitle;

  @Bindable
  protected PhotoStyleRecommend item;

  /**
   * All six views come in already resolved from the inflated tree by the subclass; the base
   * constructor only receives the component, root and observable-field count.
   */
  protected ItemRecommendBannerSmallSquareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnTry, ImageView ivFlagAi, ImageView ivFlagNew,
      ShapeableImageView ivPic, FrameLayout lyRoot, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTry = btnTry;
    this.ivFlagAi = ivFlagAi;
    this.ivFlagNew = ivFlagNew;
    this.ivPic = ivPic;
    this.lyRoot = lyRoot;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return item;
  }

  @NonNull
  public static ItemRecommendBannerSmallSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendBannerSmallSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back unattached and without
    // parent layout params.
    return ViewDataBinding.<ItemRecommendBannerSmallSquareBinding>inflateInternal(inflater, R.layout.item_recommend_banner_small_square, null, false, component);
  }

  @NonNull
  public static ItemRecommendBannerSmallSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendBannerSmallSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is true the inflated root is added to parent; with false, parent only
    // supplies layout params.
    return ViewDataBinding.<ItemRecommendBannerSmallSquareBinding>inflateInternal(inflater, R.layout.item_recommend_banner_small_square, parent, attachToParent, component);
  }

  public static ItemRecommendBannerSmallSquareBinding bind(@NonNull View view) {
    // Uses the DataBindingUtil default component, which may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerSmallSquareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper builds the binding from the layout id, so view must be the root of
    // item_recommend_banner_small_square or the cast and lookup will not yield this type.
    return (ItemRecommendBannerSmallSquareBinding)bind(component, view, R.layout.item_recommend_banner_small_square);
  }
}

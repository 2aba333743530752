/*
 * Exposes the views of the small rectangle banner item layout as typed fields and holds the
 * PhotoStyleRecommend item bound to it. Callers get an instance from an inflate overload, which
 * inflates the layout through ViewDataBinding.inflateInternal, or from bind, which wraps a view
 * already inflated from that layout. The overloads without a component pass the DataBindingUtil
 * default component on to the deprecated ones that take it explicitly. setItem is abstract, so the
 * subclass decides what storing the item does, while getItem reads the protected field directly.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemRecommendBannerSmallRectangleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CardView lyRoot;

  @NonNull
  public final CustomTextView tvName;

  @Bindable
  protected PhotoStyleRecommend item;

  /**
   * The three views arrive already resolved by the subclass from the inflated tree;
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ItemRecommendBannerSmallRectangleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImg, CardView lyRoot, CustomTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.lyRoot = lyRoot;
    this.tvName = tvName;
  }

  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return item;
  }

  @NonNull
  public static ItemRecommendBannerSmallRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendBannerSmallRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached root that carries no layout
    // params from any parent.
    return ViewDataBinding.<ItemRecommendBannerSmallRectangleBinding>inflateInternal(inflater, R.layout.item_recommend_banner_small_rectangle, null, false, component);
  }

  @NonNull
  public static ItemRecommendBannerSmallRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendBannerSmallRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Even when attachToParent is false, a non-null parent still supplies layout params for the
    // inflated root.
    return ViewDataBinding.<ItemRecommendBannerSmallRectangleBinding>inflateInternal(inflater, R.layout.item_recommend_banner_small_rectangle, parent, attachToParent, component);
  }

  public static ItemRecommendBannerSmallRectangleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerSmallRectangleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands view and the layout id to the data binding mapper, which builds the binding for that
    // layout, so view must be the root of item_recommend_banner_small_rectangle for the cast to
    // hold.
    return (ItemRecommendBannerSmallRectangleBinding)bind(component, view, R.layout.item_recommend_banner_small_rectangle);
  }
}

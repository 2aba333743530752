/*
 * Binds the divider category title layout, exposing its root frame, title text and the plain view
 * named viewMore as typed fields, and keeps the PhotoStyleRecommend item for it. An instance comes
 * from an inflate overload, which inflates item_recommend_divider_category_title through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view already inflated from that
 * layout. Overloads without a component forward to the deprecated ones using the DataBindingUtil
 * default component. setItem is abstract and left to the subclass, and getItem returns the field
 * as is.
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
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemRecommendDividerCategoryTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewMore;

  @Bindable
  protected PhotoStyleRecommend item;

  /**
   * The subclass resolves the three views from the inflated tree before calling this;
   * _localFieldCount is how many observable fields the base class tracks.
   */
  protected ItemRecommendDividerCategoryTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout lyRoot, CustomTextView tvTitle, View viewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyRoot = lyRoot;
    this.tvTitle = tvTitle;
    this.viewMore = viewMore;
  }

  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return item;
  }

  @NonNull
  public static ItemRecommendDividerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendDividerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root is returned detached and without parent layout params.
    return ViewDataBinding.<ItemRecommendDividerCategoryTitleBinding>inflateInternal(inflater, R.layout.item_recommend_divider_category_title, null, false, component);
  }

  @NonNull
  public static ItemRecommendDividerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendDividerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent supplies layout params for the root; attachToParent true also adds the
    // root to it.
    return ViewDataBinding.<ItemRecommendDividerCategoryTitleBinding>inflateInternal(inflater, R.layout.item_recommend_divider_category_title, parent, attachToParent, component);
  }

  public static ItemRecommendDividerCategoryTitleBinding bind(@NonNull View view) {
    // Supplies the DataBindingUtil default component, which can be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendDividerCategoryTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper builds the binding from the layout id, so view must be the root of
    // item_recommend_divider_category_title for the cast to succeed.
    return (ItemRecommendDividerCategoryTitleBinding)bind(component, view, R.layout.item_recommend_divider_category_title);
  }
}

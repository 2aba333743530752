/*
 * Holds the two views of item_recommend_new_style_list, a LinearLayout root and a RecyclerView,
 * plus one bindable PhotoStyleRecommend item. Every inflate and bind overload routes to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for that layout id, after adding the
 * default component where the caller gave none. Those calls return a subclass whose constructor
 * stores the two views. Callers then set the item through setItem and work with recyclerView
 * directly.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;

public abstract class ItemRecommendNewStyleListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until the subclass's setItem stores an item. getItem returns it unchanged.
   */
  @Bindable
  protected PhotoStyleRecommend mItem;

  /**
   * Stores the two located views. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ItemRecommendNewStyleListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyRoot, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyRoot = lyRoot;
    this.recyclerView = recyclerView;
  }

  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRecommendNewStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, then no parent and no attach through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecommendNewStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendNewStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is added to only when attachToRoot is true.
    return ViewDataBinding.<ItemRecommendNewStyleListBinding>inflateInternal(inflater, R.layout.item_recommend_new_style_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRecommendNewStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view is returned detached and without parent layout
    // params.
    return ViewDataBinding.<ItemRecommendNewStyleListBinding>inflateInternal(inflater, R.layout.item_recommend_new_style_list, null, false, component);
  }

  public static ItemRecommendNewStyleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendNewStyleListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of item_recommend_new_style_list for the cast to this
    // type to hold.
    return (ItemRecommendNewStyleListBinding)bind(component, view, R.layout.item_recommend_new_style_list);
  }
}

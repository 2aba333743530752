/*
 * Gives typed access to the views of the item_recommend_tool layout and carries one
 * PhotoToolRecommend variable for it. Every static inflate and bind overload ends in a
 * ViewDataBinding call with that layout id. The object that call returns is a concrete subclass,
 * which passes the five located views to the protected constructor. Callers read the public view
 * fields directly and set the variable through the abstract setter.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemRecommendToolBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnTry;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout lyBg;

  @NonNull
  public final CardView lyRoot;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Holds the variable; only the subclass setter writes it and getToolRecommend reads it, so it
   * stays null until set.
   */
  @Bindable
  protected PhotoToolRecommend toolRecommend;

  /**
   * Takes views already found in the inflated tree; _localFieldCount is the number of observed
   * fields the base class tracks, which the subclass passes as 0.
   */
  protected ItemRecommendToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnTry, ImageView ivBg, ConstraintLayout lyBg, CardView lyRoot,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTry = btnTry;
    this.ivBg = ivBg;
    this.lyBg = lyBg;
    this.lyRoot = lyRoot;
    this.tvTitle = tvTitle;
  }

  public abstract void setToolRecommend(@Nullable PhotoToolRecommend toolRecommend);

  @Nullable
  public PhotoToolRecommend getToolRecommend() {
    return toolRecommend;
  }

  /**
   * With no parent, root is null and attachToRoot is false, so the XML root's layout parameters
   * are dropped until a parent adds the view.
   */
  @NonNull
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this inside a list or other parent: the parent supplies layout parameters even when
   * attachToRoot is false.
   */
  @NonNull
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendToolBinding>inflateInternal(inflater, R.layout.item_recommend_tool, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendToolBinding>inflateInternal(inflater, R.layout.item_recommend_tool, null, false, component);
  }

  /**
   * Wraps a view that is the root of an inflated item_recommend_tool layout, using the default
   * component.
   */
  public static ItemRecommendToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendToolBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendToolBinding)bind(component, view, R.layout.item_recommend_tool);
  }
}

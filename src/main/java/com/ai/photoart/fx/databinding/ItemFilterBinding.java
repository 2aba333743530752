/*
 * Declares the binding for the item_filter layout. It exposes two cards, an image, a stroke image,
 * and title and level text views, and holds a bindable FilterInfo from the collage filter library.
 * The inflate overloads all reach ViewDataBinding.inflateInternal with R.layout.item_filter, and
 * the bind overloads reach ViewDataBinding.bind. Both default to DataBindingUtil's binding
 * component when none is passed. ItemFilterBindingImpl supplies setFilterInfo and the rebind
 * cycle.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.filter.FilterInfo;

public abstract class ItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvImg;

  @NonNull
  public final CardView flSelect;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ShapeableImageView ivStroke;

  @NonNull
  public final CustomTextView tvFilterLevel;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Written only by the subclass's setFilterInfo; getFilterInfo returns it, and it is null before
   * the first set.
   */
  @Bindable
  protected FilterInfo filterInfo;

  /**
   * The views come in alphabetical field order, so the implementation has to reorder its bindings
   * slots to match.
   */
  protected ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImg, CardView flSelect, ImageView ivImg, ShapeableImageView ivStroke,
      CustomTextView tvFilterLevel, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImg = cvImg;
    this.flSelect = flSelect;
    this.ivImg = ivImg;
    this.ivStroke = ivStroke;
    this.tvFilterLevel = tvFilterLevel;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that the implementation class controls what storing a filter triggers.
   */
  public abstract void setFilterInfo(@Nullable FilterInfo filterInfo);

  @Nullable
  public FilterInfo getFilterInfo() {
    return filterInfo;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_filter under root, attaching only when attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, null, false, component);
  }

  public static ItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create; the result is cast to
    // ItemFilterBinding.
    return (ItemFilterBinding)bind(component, view, R.layout.item_filter);
  }
}

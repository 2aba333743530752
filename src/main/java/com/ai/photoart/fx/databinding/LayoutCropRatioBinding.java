/*
 * Typed binding for the layout_crop_ratio layout, exposing a background view, an icon, a text view
 * and a ConstraintLayout, with no bindable variables. The static factories all end in
 * ViewDataBinding.inflateInternal or bind with the layout_crop_ratio id, using DataBindingUtil's
 * default component when none is given. The concrete subclass supplies the views, and it fills
 * itemLayout from slot 0 of its bindings array, which holds the layout's root.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class LayoutCropRatioBinding extends ViewDataBinding {
  /**
   * Typed only as View, so calls specific to a widget type would need a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final CustomTextView itemText;

  /**
   * Argument order follows the subclass call, which passes bindings[1], [2], [0] and [3] in this
   * order.
   */
  protected LayoutCropRatioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ImageView itemIcon, ConstraintLayout itemLayout, CustomTextView itemTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.itemIcon = itemIcon;
    this.itemLayout = itemLayout;
    this.itemText = itemTxt;
  }

  @NonNull
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, filling in only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCropRatioBinding>inflateInternal(inflater, R.layout.layout_crop_ratio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned view has no parent; the caller must attach it.
    return ViewDataBinding.<LayoutCropRatioBinding>inflateInternal(inflater, R.layout.layout_crop_ratio, null, false, component);
  }

  public static LayoutCropRatioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCropRatioBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from layout_crop_ratio.
    return (LayoutCropRatioBinding)bind(component, view, R.layout.layout_crop_ratio);
  }
}

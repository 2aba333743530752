/*
 * Exposes the three shapeable image views of the color item layout and a bindable ColorItem for a
 * subclass to fill. Static inflate and bind helpers return this abstract type. The shorter inflate
 * overloads add a null parent or the default DataBindingComponent and end in the four-argument
 * form, which passes R.layout.item_color to ViewDataBinding.inflateInternal. The bind overloads
 * attach to an already inflated view using the same layout id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.view.compose.color.ColorItem;

public abstract class ItemColorBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView colorStrokeView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ShapeableImageView selectedStrokeView;

  /**
   * Set only through the subclass's setColorItem. getColorItem returns null until then.
   */
  @Bindable
  protected ColorItem colorItem;

  /**
   * The view parameters arrive already cast by the subclass, in the order bindings[2], [1], [3],
   * and are stored once.
   */
  protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivColorStroke, ShapeableImageView ivImg,
      ShapeableImageView ivSelectedStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorStrokeView = ivColorStroke;
    this.imageView = ivImg;
    this.selectedStrokeView = ivSelectedStroke;
  }

  public abstract void setColorItem(@Nullable ColorItem colorItem);

  @Nullable
  public ColorItem getColorItem() {
    return colorItem;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and through the next overload inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root has no layout params from a container.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows the caller's attach flag and defaults only the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on item_color mapping to this binding type.
    return (ItemColorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_color, root, attachToRoot, component);
  }

  public static ItemColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses or creates the binding for an existing item_color view without inflating.
    return (ItemColorBinding)ViewDataBinding.bind(component, view, R.layout.item_color);
  }
}

/*
 * Exposes the three shapeable image views of the brush item layout and a bindable BrushInfo.
 * Static inflate and bind helpers return an instance of this abstract type. The inflate overloads
 * chain down to the four-argument form, filling in no parent or the default DataBindingComponent
 * where the caller leaves them out. That form hands R.layout.item_brush to
 * ViewDataBinding.inflateInternal. The bind overloads resolve an existing view against the same
 * layout id.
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
import com.velritia.collage.model.BrushInfo;

public abstract class ItemBrushBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView colorStrokeView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ShapeableImageView selectedStrokeView;

  /**
   * Assigned only by the subclass's setBrushInfo, and null until that is called.
   */
  @Bindable
  protected BrushInfo brushInfo;

  /**
   * The argument order matches the subclass's casts of bindings[2], [1] and [3]. It does not match
   * the order of the ids in the layout.
   */
  protected ItemBrushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivColorStroke, ShapeableImageView ivImg,
      ShapeableImageView ivSelectedStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorStrokeView = ivColorStroke;
    this.imageView = ivImg;
    this.selectedStrokeView = ivSelectedStroke;
  }

  public abstract void setBrushInfo(@Nullable BrushInfo brushInfo);

  @Nullable
  public BrushInfo getBrushInfo() {
    return brushInfo;
  }

  @NonNull
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to inflation with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root's layout params are not taken from any container.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attach behaviour follows the caller's flag, and only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because the layout id selects this binding's subclass.
    return (ItemBrushBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_brush, root, attachToRoot, component);
  }

  public static ItemBrushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBrushBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding tied to an already inflated item_brush view rather than inflating again.
    return (ItemBrushBinding)ViewDataBinding.bind(component, view, R.layout.item_brush);
  }
}

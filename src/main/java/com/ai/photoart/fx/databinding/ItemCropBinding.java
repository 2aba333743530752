/*
 * Holds the icon and title views of the crop item layout plus a bindable CropItem, which a
 * subclass stores through setCropItem. The inflate overloads default a missing parent to null and
 * a missing component to the default one, then end in the four-argument form. That form passes
 * R.layout.item_crop to ViewDataBinding.inflateInternal. The bind overloads attach a binding to an
 * existing view of that layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;
import com.velritia.collage.model.CropItem;

public abstract class ItemCropBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Written only by the subclass's setCropItem, and null until set.
   */
  @Bindable
  protected CropItem cropItem;

  /**
   * Receives the icon from bindings[1] and the title from bindings[2], as cast by the subclass.
   */
  protected ItemCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = ivIcon;
    this.titleText = tvTitle;
  }

  public abstract void setCropItem(@Nullable CropItem cropItem);

  @Nullable
  public CropItem getCropItem() {
    return cropItem;
  }

  @NonNull
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the default component and then inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root gets no layout params from a container.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because item_crop maps to this binding type.
    return (ItemCropBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_crop, root, attachToRoot, component);
  }

  public static ItemCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCropBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing item_crop view instead of inflating a new one.
    return (ItemCropBinding)ViewDataBinding.bind(component, view, R.layout.item_crop);
  }
}

/*
 * Typed binding for the item_video_template layout, which exposes one icon ImageView and declares
 * no bindable variables. Its static inflate and bind factories pass the item_video_template layout
 * id to ViewDataBinding, supplying DataBindingUtil's default component when the caller omits one.
 * The concrete subclass that the library builds fills in the icon reference.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public abstract class ItemVideoTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0, so no observable
   * fields are tracked.
   */
  protected ItemVideoTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = ivIcon;
  }

  @NonNull
  public static ItemVideoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root the new view is added to root; with false, root
    // only supplies layout params.
    return ViewDataBinding.<ItemVideoTemplateBinding>inflateInternal(inflater, R.layout.item_video_template, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVideoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned view has no parent, so the caller has to attach it.
    return ViewDataBinding.<ItemVideoTemplateBinding>inflateInternal(inflater, R.layout.item_video_template, null, false, component);
  }

  public static ItemVideoTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_video_template; the layout id tells the library which
    // binding to build.
    return (ItemVideoTemplateBinding)bind(component, view, R.layout.item_video_template);
  }
}

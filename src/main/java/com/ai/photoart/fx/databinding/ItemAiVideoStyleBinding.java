/*
 * Declares the data-binding holder for the item_ai_video_style layout: the views it exposes and a
 * PhotoStyle variable, with setPhotoStyle left to a concrete subclass. The static inflate and bind
 * methods go through ViewDataBinding, which builds the binding for this layout and returns it as
 * this type. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemAiVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  /**
   * The item's root view; ItemAiVideoStyleBindingImpl fills it from index 0 of its bindings array.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final CustomTextView nameView;

  @NonNull
  public final View strokeView;

  /**
   * Backing field for the photoStyle variable, written by the subclass's setter and returned by
   * getPhotoStyle; null until a style is set.
   */
  @Bindable
  protected PhotoStyle mPhotoStyle;

  protected ItemAiVideoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, CardView cardRoot, CustomTextView nameView, View strokeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.cardRoot = cardRoot;
    this.nameView = nameView;
    this.strokeView = strokeView;
  }

  public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return mPhotoStyle;
  }

  @NonNull
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload with DataBindingUtil's default component
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no root and no attachment, the same as inflate(inflater, null, false,
    // component).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoStyleBinding>inflateInternal(inflater, R.layout.item_ai_video_style, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoStyleBinding>inflateInternal(inflater, R.layout.item_ai_video_style, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemAiVideoStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the given view, and the
    // result is cast to this type.
    return (ItemAiVideoStyleBinding) ViewDataBinding.bind(component, view, R.layout.item_ai_video_style);
  }

  public static ItemAiVideoStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

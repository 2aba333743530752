/*
 * Holds the views and the PhotoStyle variable for the item_guide_all_style layout, and provides
 * static factories that inflate that layout or bind an existing view to it. Each inflate or bind
 * overload without a component fills in DataBindingUtil's default component and forwards to a
 * deprecated overload. That overload calls inflateInternal, or the base bind, with the layout id
 * and casts the result to this type. A concrete subclass must implement setPhotoStyle.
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
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemGuideAllStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CardView lyRoot;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvSel;

  @Bindable
  protected PhotoStyle photoStyle;

  /**
   * Takes views that the subclass has already resolved; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected ItemGuideAllStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, CardView lyRoot, CustomTextView tvName, CustomTextView tvSel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.lyRoot = lyRoot;
    this.tvName = tvName;
    this.tvSel = tvSel;
  }

  /**
   * The implementing class decides whether storing the style also requests a rebind.
   */
  public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return photoStyle;
  }

  @NonNull
  public static ItemGuideAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGuideAllStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, because the overload it reaches passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout id maps to this binding class; a layout mapped to another
    // binding type would fail here.
    return ViewDataBinding.<ItemGuideAllStyleBinding>inflateInternal(inflater, R.layout.item_guide_all_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGuideAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGuideAllStyleBinding>inflateInternal(inflater, R.layout.item_guide_all_style, null, false, component);
  }

  public static ItemGuideAllStyleBinding bind(@NonNull View view) {
    // Used for a view that is already inflated, such as one from a list item, instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGuideAllStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds or looks up a binding for the view and layout id, and the cast narrows
    // it to this type.
    return (ItemGuideAllStyleBinding)bind(component, view, R.layout.item_guide_all_style);
  }
}

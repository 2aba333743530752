/*
 * Declares the binding for the item_effect_lib_grid layout: its title text view and its recycler
 * view are exposed as final fields, and it holds a bindable list of photo styles. The static
 * inflate overloads all end in ViewDataBinding.inflateInternal with this layout's id. When no
 * binding component is given, they pass DataBindingUtil's default component. The bind overloads
 * wrap an already inflated view in the same way. The concrete ItemEffectLibGridBindingImpl
 * supplies the setter and the rebind logic.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;

import java.util.ArrayList;

public abstract class ItemEffectLibGridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Written only through the subclass's setPhotoStyles; null until a list is set, and
   * getPhotoStyles returns whatever was stored last.
   */
  @Bindable
  protected ArrayList<PhotoStyle> photoStyles;

  protected ItemEffectLibGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that the implementation class decides whether storing a new list also schedules a
   * rebind.
   */
  public abstract void setPhotoStyles(@Nullable ArrayList<PhotoStyle> photoStyles);

  @Nullable
  public ArrayList<PhotoStyle> getPhotoStyles() {
    return photoStyles;
  }

  @NonNull
  public static ItemEffectLibGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEffectLibGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEffectLibGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attaches it only when
    // attachToRoot is true, then returns the binding for the new root view.
    return ViewDataBinding.<ItemEffectLibGridBinding>inflateInternal(inflater, R.layout.item_effect_lib_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemEffectLibGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEffectLibGridBinding>inflateInternal(inflater, R.layout.item_effect_lib_grid, null, false, component);
  }

  public static ItemEffectLibGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEffectLibGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view, and the
    // result is cast to this type.
    return (ItemEffectLibGridBinding)bind(component, view, R.layout.item_effect_lib_grid);
  }
}

/*
 * Declares the single image view and a String item for the resource-image layout, with static
 * helpers that inflate R.layout.item_res_image or wrap an existing view through the default
 * binding component.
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

public abstract class ItemResImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  /**
   * Holds the last String passed to setItem; null until set.
   */
  @Bindable
  protected String mItem;

  protected ItemResImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static ItemResImageBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new layout to root, which must then be non-null.
    return ViewDataBinding.<ItemResImageBinding>inflateInternal(inflater, R.layout.item_res_image, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemResImageBinding bind(@NonNull View view) {
    return (ItemResImageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_image);
  }
}

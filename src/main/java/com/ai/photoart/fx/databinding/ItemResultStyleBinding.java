/*
 * Declares eight view fields and a PhotoStyle item for the result-style list item, with static
 * helpers to inflate R.layout.item_result_style or to wrap an existing view. Both go through the
 * default binding component and return a subclass that supplies setItem. The constructor stores
 * each view it receives in the matching field, so the caller decides which view becomes which
 * field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;

public abstract class ItemResultStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivStroke;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final LinearLayout lyUpload;

  /**
   * Last PhotoStyle passed to setItem, returned unchanged by getItem; null before any call.
   */
  @Bindable
  protected PhotoStyle mItem;

  protected ItemResultStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDone,
      ImageView ivFlag,
      ImageView ivImg,
      ImageView ivPro,
      ImageView ivStroke,
      LinearLayout lyLoading,
      FrameLayout lyRoot,
      LinearLayout lyUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDone = ivDone;
    this.ivFlag = ivFlag;
    this.ivImg = ivImg;
    this.ivPro = ivPro;
    this.ivStroke = ivStroke;
    this.lyLoading = lyLoading;
    this.lyRoot = lyRoot;
    this.lyUpload = lyUpload;
  }

  public abstract void setItem(@Nullable PhotoStyle item);

  @Nullable
  public PhotoStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemResultStyleBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters when given; attachToRoot true also adds the inflated layout
    // to it.
    return ViewDataBinding.<ItemResultStyleBinding>inflateInternal(inflater, R.layout.item_result_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemResultStyleBinding bind(@NonNull View view) {
    // The layout id selects the binding class built for the view before the cast to this type.
    return (ItemResultStyleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_result_style);
  }
}

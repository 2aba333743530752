/*
 * Declares the abstract binding for an avatar-style item, with final references to seven child
 * views including the root FrameLayout lyRoot and one bindable style value. The subclass supplies
 * the views once through the constructor and implements setStyle, which getStyle reads back.
 * inflate and bind both use the default DataBindingComponent and the item_aiavatar_style layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemAiavatarStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final ImageView ivStroke;

  /**
   * The layout's root view, held here like the other child views.
   */
  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final CustomTextView tvName;

  /**
   * Null until the subclass's setStyle runs.
   */
  @Bindable
  protected AiAvatarStyle mStyle;

  /**
   * Each view argument is stored unchanged; _localFieldCount is only forwarded to ViewDataBinding.
   */
  protected ItemAiavatarStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlag,
      ImageView ivImg,
      ImageView ivPro,
      ImageView ivRandom,
      ImageView ivStroke,
      FrameLayout lyRoot,
      CustomTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag = ivFlag;
    this.ivImg = ivImg;
    this.ivPro = ivPro;
    this.ivRandom = ivRandom;
    this.ivStroke = ivStroke;
    this.lyRoot = lyRoot;
    this.tvName = tvName;
  }

  /**
   * Implemented by the subclass; setVariable with the matching id calls it too.
   */
  public abstract void setStyle(@Nullable AiAvatarStyle style);

  @Nullable
  public AiAvatarStyle getStyle() {
    // Returns the last value passed to setStyle, or null.
    return mStyle;
  }

  @NonNull
  public static ItemAiavatarStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root parent and attachToRoot are passed through unchanged, so a null root yields a
    // detached view.
    return ViewDataBinding.<ItemAiavatarStyleBinding>inflateInternal(inflater, R.layout.item_aiavatar_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemAiavatarStyleBinding bind(@NonNull View view) {
    // Works only on a root inflated from item_aiavatar_style; the result is cast to this type.
    return (ItemAiavatarStyleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_aiavatar_style);
  }
}

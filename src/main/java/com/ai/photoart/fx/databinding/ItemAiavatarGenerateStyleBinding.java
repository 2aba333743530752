/*
 * Declares the abstract binding for a generate-style item layout, with final references to five
 * child views and one bindable params value. The subclass passes the views in once through the
 * protected constructor and implements setParams, which getParams reads back. The static inflate
 * and bind methods both resolve the binding through the default DataBindingComponent and the
 * item_aiavatar_generate_style layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;

public abstract class ItemAiavatarGenerateStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnRegenerate;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout lyGenerating;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final LinearLayout lyRetry;

  /**
   * Written by the subclass's setParams and null until that runs.
   */
  @Bindable
  protected AiAvatarParamsOrigin mParams;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the views are stored as given, so they
   * must come from the same inflated root.
   */
  protected ItemAiavatarGenerateStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnRegenerate,
      ImageView ivImg,
      LinearLayout lyGenerating,
      LinearLayout lyLoading,
      LinearLayout lyRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegenerate = btnRegenerate;
    this.ivImg = ivImg;
    this.lyGenerating = lyGenerating;
    this.lyLoading = lyLoading;
    this.lyRetry = lyRetry;
  }

  /**
   * A setVariable call with the matching id also ends up here.
   */
  public abstract void setParams(@Nullable AiAvatarParamsOrigin params);

  @Nullable
  public AiAvatarParamsOrigin getParams() {
    return mParams;
  }

  @NonNull
  public static ItemAiavatarGenerateStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged, so with a null root the inflated view comes back
    // detached.
    return ViewDataBinding.<ItemAiavatarGenerateStyleBinding>inflateInternal(inflater, R.layout.item_aiavatar_generate_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemAiavatarGenerateStyleBinding bind(@NonNull View view) {
    // The view must be the root of an item_aiavatar_generate_style layout for the cast to this
    // type to succeed.
    return (ItemAiavatarGenerateStyleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_aiavatar_generate_style);
  }
}

/*
 * Declares the data-binding type for the tab_sticker_category layout, exposing its two ImageViews,
 * ivAd and ivTab. Every inflate and bind overload funnels into ViewDataBinding with this layout's
 * id, and the library supplies the concrete subclass, so callers receive this abstract type.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class TabStickerCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivTab;

  /**
   * Only subclasses call this; _localFieldCount goes to ViewDataBinding as the number of observed
   * fields, and both views arrive already resolved.
   */
  protected TabStickerCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAd, ImageView ivTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.ivTab = ivTab;
  }

  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding; root and attachToRoot act
    // as in LayoutInflater.inflate.
    return ViewDataBinding.<TabStickerCategoryBinding>inflateInternal(inflater, R.layout.tab_sticker_category, root, attachToRoot, component);
  }

  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabStickerCategoryBinding>inflateInternal(inflater, R.layout.tab_sticker_category, null, false, component);
  }

  public static TabStickerCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabStickerCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library maps to this layout id for the view; the cast narrows its
    // ViewDataBinding result.
    return (TabStickerCategoryBinding)bind(component, view, R.layout.tab_sticker_category);
  }
}

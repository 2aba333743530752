/*
 * Declares the views of the item_gallery_style layout, four ImageViews and a CardView, together
 * with the bindable DisplayableStyle, and leaves setStyle to a subclass. Inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's id, and bind overloads end in the inherited
 * bind with the same id. Overloads lacking a component take DataBindingUtil.getDefaultComponent().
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
import com.ai.photoart.fx.beans.DisplayableStyle;

public abstract class ItemGalleryStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView creditIcon;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final CardView cardRoot;

  /**
   * Backs getStyle, which returns it as is, so it stays null until something assigns it.
   */
  @Bindable
  protected DisplayableStyle mStyle;

  /**
   * The five views arrive already resolved from the inflated layout, with the CardView passed last
   * as cardRoot.
   */
  protected ItemGalleryStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCredit, ImageView ivFlag, ImageView ivImg, ImageView ivPro, CardView lyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditIcon = ivCredit;
    this.flagIcon = ivFlag;
    this.image = ivImg;
    this.proIcon = ivPro;
    this.cardRoot = lyRoot;
  }

  public abstract void setStyle(@Nullable DisplayableStyle style);

  @Nullable
  public DisplayableStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static ItemGalleryStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGalleryStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGalleryStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGalleryStyleBinding>inflateInternal(inflater, R.layout.item_gallery_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGalleryStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGalleryStyleBinding>inflateInternal(inflater, R.layout.item_gallery_style, null, false, component);
  }

  public static ItemGalleryStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGalleryStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_gallery_style, whose id lets the inherited
    // bind choose the binding class.
    return (ItemGalleryStyleBinding)bind(component, view, R.layout.item_gallery_style);
  }
}

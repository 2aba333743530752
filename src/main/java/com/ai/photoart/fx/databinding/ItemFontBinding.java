/*
 * Gives typed access to the item_font layout: two image views, a frame layout and a text view,
 * plus one nullable TextFontInfo value. The inflate overloads create the layout through the data
 * binding library, and bind wraps an existing tree. Each passes the item_font layout id so the
 * library returns the matching subclass. The view fields are final and set once by that subclass.
 * textFont is written only through the abstract setTextFont and read back through getTextFont.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

public abstract class ItemFontBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fontImage;

  @NonNull
  public final ShapeableImageView selectedStroke;

  @NonNull
  public final FrameLayout downloadingLayout;

  @NonNull
  public final CustomTextView fontText;

  /**
   * Null until setTextFont is called; getTextFont returns it as stored.
   */
  @Bindable
  protected TextFontInfo textFont;

  /**
   * The parameter order here is the order in which the subclass must pass the views it finds by
   * id.
   */
  protected ItemFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFont, ShapeableImageView ivSelectedStroke, FrameLayout lyDownloading,
      CustomTextView tvFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fontImage = ivFont;
    this.selectedStroke = ivSelectedStroke;
    this.downloadingLayout = lyDownloading;
    this.fontText = tvFont;
  }

  public abstract void setTextFont(@Nullable TextFontInfo textFont);

  @Nullable
  public TextFontInfo getTextFont() {
    return textFont;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Default-component overload; a non-null root with attachToRoot false only lends layout
   * parameters.
   */
  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and false, so the tree comes back
    // detached.
    return ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, null, false, component);
  }

  public static ItemFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_font layout, since the layout id decides which binding
    // class is built.
    return (ItemFontBinding)bind(component, view, R.layout.item_font);
  }
}

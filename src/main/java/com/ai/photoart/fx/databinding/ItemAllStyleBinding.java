/*
 * Holds typed references to the seven views of the all-style item layout and one bindable
 * DisplayableStyle, and offers static factories that inflate or bind that layout. Every inflate
 * overload funnels into the four-argument version, which passes R.layout.item_all_style to
 * ViewDataBinding.inflateInternal. The bind overloads end in ViewDataBinding.bind with the same
 * layout id. The concrete subclass implements setStyle and finds the views, so callers work only
 * with this abstract type.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ItemAllStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView styleImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView proBadge;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final CustomTextView idText;

  @NonNull
  public final CustomTextView nameText;

  /**
   * Changed only through setStyle, which a subclass implements; getStyle returns the last value
   * stored, or null before any call.
   */
  @Bindable
  protected DisplayableStyle style;

  /**
   * The subclass passes the views in this parameter order after casting them out of its mapped
   * array, and each one is stored once in a final field.
   */
  protected ItemAllStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlag, ImageView ivImg, LottieAnimationView ivLottie, ImageView ivPro,
      CardView lyRoot, CustomTextView tvId, CustomTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagIcon = ivFlag;
    this.styleImage = ivImg;
    this.lottieView = ivLottie;
    this.proBadge = ivPro;
    this.cardRoot = lyRoot;
    this.idText = tvId;
    this.nameText = tvName;
  }

  public abstract void setStyle(@Nullable DisplayableStyle style);

  @Nullable
  public DisplayableStyle getStyle() {
    return style;
  }

  @NonNull
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, then goes through the overload that uses no parent,
    // so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding type.
    return (ItemAllStyleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_all_style, root, attachToRoot, component);
  }

  public static ItemAllStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllStyleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view that was already inflated from item_all_style, with
    // no new inflation.
    return (ItemAllStyleBinding)ViewDataBinding.bind(component, view, R.layout.item_all_style);
  }
}

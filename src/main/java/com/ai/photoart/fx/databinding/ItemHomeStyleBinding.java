/*
 * Holds six views of the item_home_style layout and a DisplayableStyle variable: a flag image, the
 * main image, a LottieAnimationView, a pro image, the root CardView and a name text view. The
 * static inflate overloads end in inflateInternal with that layout id, and the bind overloads end
 * in the base bind with the same id. Overloads that take no component insert DataBindingUtil's
 * default component before delegating. Implementations fill in setDisplayableStyle and pass the
 * resolved views through the protected constructor.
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

public abstract class ItemHomeStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivImg;

  /**
   * Typed as LottieAnimationView rather than ImageView, so it can play a Lottie animation in this
   * slot.
   */
  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final ImageView ivPro;

  /**
   * The root of the layout, so it stands for the whole item card.
   */
  @NonNull
  public final CardView lyRoot;

  @NonNull
  public final CustomTextView tvName;

  @Bindable
  protected DisplayableStyle displayableStyle;

  /**
   * Parameters follow the field order, so an implementation must pass each view in this order
   * whatever its mapping slot.
   */
  protected ItemHomeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlag, ImageView ivImg, LottieAnimationView ivLottie, ImageView ivPro,
      CardView lyRoot, CustomTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag = ivFlag;
    this.ivImg = ivImg;
    this.ivLottie = ivLottie;
    this.ivPro = ivPro;
    this.lyRoot = lyRoot;
    this.tvName = tvName;
  }

  /**
   * Left abstract; the concrete binding decides whether setting the style schedules a rebind.
   */
  public abstract void setDisplayableStyle(@Nullable DisplayableStyle displayableStyle);

  @Nullable
  public DisplayableStyle getDisplayableStyle() {
    return displayableStyle;
  }

  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; when attachToRoot is false, root still supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent, because the overload reached passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, each using R.layout.item_home_style.
    return ViewDataBinding.<ItemHomeStyleBinding>inflateInternal(inflater, R.layout.item_home_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleBinding>inflateInternal(inflater, R.layout.item_home_style, null, false, component);
  }

  public static ItemHomeStyleBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a recycled item view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is narrowed to this class; a view from another layout would fail
    // the cast.
    return (ItemHomeStyleBinding)bind(component, view, R.layout.item_home_style);
  }
}

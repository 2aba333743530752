/*
 * Declares the binding for the item_faceme_style layout, which exposes eight views: three image
 * views for the blurred preview, the mask and the result, a card holding the image, an animated
 * loading image, the generating and retry rows and a save image. It also holds a bindable
 * PhotoStyle. The static inflate and bind overloads all resolve to ViewDataBinding calls with this
 * layout's id. Unless a component is passed, they use DataBindingUtil's default binding component.
 * ItemFacemeStyleBindingImpl implements setPhotoStyle and the rebind cycle.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.AnimatedShapeImageView;

public abstract class ItemFacemeStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreviewBlur;

  @NonNull
  public final ImageView ivPreviewMask;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final LinearLayout lyGenerating;

  @NonNull
  public final CardView lyImg;

  @NonNull
  public final AnimatedShapeImageView lyLoading;

  @NonNull
  public final LinearLayout lyRetry;

  @NonNull
  public final ImageView lySave;

  /**
   * Set only through the subclass's setPhotoStyle; null until then, and getPhotoStyle returns the
   * last stored value.
   */
  @Bindable
  protected PhotoStyle photoStyle;

  /**
   * The parameter order here is alphabetical by field name, not layout order, so the
   * implementation must map each bindings slot to the matching position.
   */
  protected ItemFacemeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPreviewBlur, ImageView ivPreviewMask, ImageView ivResultImg,
      LinearLayout lyGenerating, CardView lyImg, AnimatedShapeImageView lyLoading,
      LinearLayout lyRetry, ImageView lySave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreviewBlur = ivPreviewBlur;
    this.ivPreviewMask = ivPreviewMask;
    this.ivResultImg = ivResultImg;
    this.lyGenerating = lyGenerating;
    this.lyImg = lyImg;
    this.lyLoading = lyLoading;
    this.lyRetry = lyRetry;
    this.lySave = lySave;
  }

  /**
   * Abstract so that the implementation decides what follows from storing the style.
   */
  public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return photoStyle;
  }

  @NonNull
  public static ItemFacemeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFacemeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFacemeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_faceme_style into root, attaching it only when attachToRoot is true, and
    // returns the binding made for it.
    return ViewDataBinding.<ItemFacemeStyleBinding>inflateInternal(inflater, R.layout.item_faceme_style, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFacemeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFacemeStyleBinding>inflateInternal(inflater, R.layout.item_faceme_style, null, false, component);
  }

  public static ItemFacemeStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFacemeStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id; the result is cast to this
    // abstract type.
    return (ItemFacemeStyleBinding)bind(component, view, R.layout.item_faceme_style);
  }
}

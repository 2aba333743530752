/*
 * Holds the delete button, the rounded image, the root FrameLayout and the PhotoStyle variable for
 * the item_guide_sel_style layout. Static inflate and bind factories route every call to
 * ViewDataBinding.inflateInternal or the base bind, using that layout id. Overloads without a
 * component supply DataBindingUtil's default component first. Subclasses implement setPhotoStyle
 * and receive the three views through the protected constructor.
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
import com.ai.photoart.fx.beans.PhotoStyle;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemGuideSelStyleBinding extends ViewDataBinding {
  /**
   * Plain ImageView used as the delete control; it is final and is assigned once by the
   * constructor.
   */
  @NonNull
  public final ImageView btnDelete;

  /**
   * ShapeableImageView, so the image can have shaped corners or outlines defined in the layout.
   */
  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final FrameLayout lyRoot;

  @Bindable
  protected PhotoStyle photoStyle;

  /**
   * Views arrive already cast and in parameter order, which is independent of their slots in the
   * layout mapping.
   */
  protected ItemGuideSelStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDelete, ShapeableImageView ivImg, FrameLayout lyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.ivImg = ivImg;
    this.lyRoot = lyRoot;
  }

  /**
   * Abstract, so each implementation controls what storing a style does to the views.
   */
  public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return photoStyle;
  }

  @NonNull
  public static ItemGuideSelStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The two-argument inflate with root and attachToRoot behaves like LayoutInflater: the view is
    // added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGuideSelStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent layout params, since null and false are forwarded.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideSelStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated, but the shorter overloads still funnel into it after adding the default
    // component.
    return ViewDataBinding.<ItemGuideSelStyleBinding>inflateInternal(inflater, R.layout.item_guide_sel_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGuideSelStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGuideSelStyleBinding>inflateInternal(inflater, R.layout.item_guide_sel_style, null, false, component);
  }

  public static ItemGuideSelStyleBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere from item_guide_sel_style.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGuideSelStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view belongs to a layout whose binding is a different class.
    return (ItemGuideSelStyleBinding)bind(component, view, R.layout.item_guide_sel_style);
  }
}

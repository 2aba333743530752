/*
 * Holds the views of the item_home_styles_grid layout and its PhotoStyleBusiness variable. Those
 * views are a see-all LinearLayout, a flag image, a RecyclerView and a title text view. Each
 * inflate factory ends in ViewDataBinding.inflateInternal, and each bind factory ends in the base
 * bind, both with that layout id and each cast to this type. Calls that omit a component first
 * take DataBindingUtil's default one. An implementing class supplies setPhotoStyleBusiness and
 * passes the resolved views through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemHomeStylesGridBinding extends ViewDataBinding {
  /**
   * A LinearLayout used as a button, so any click handling has to be attached to the layout
   * itself.
   */
  @NonNull
  public final LinearLayout btnSeeAll;

  @NonNull
  public final ImageView ivFlag;

  /**
   * The list inside this item; its adapter and layout manager are not set anywhere in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  @Bindable
  protected PhotoStyleBusiness photoStyleBusiness;

  /**
   * Views must be passed in this parameter order; the implementation maps its array slots onto
   * them.
   */
  protected ItemHomeStylesGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSeeAll, ImageView ivFlag, RecyclerView recyclerView,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSeeAll = btnSeeAll;
    this.ivFlag = ivFlag;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract; the concrete binding decides whether storing the value also updates the views.
   */
  public abstract void setPhotoStyleBusiness(@Nullable PhotoStyleBusiness photoStyleBusiness);

  @Nullable
  public PhotoStyleBusiness getPhotoStyleBusiness() {
    return photoStyleBusiness;
  }

  @NonNull
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like LayoutInflater: the inflated view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, since the call ends with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated, yet it is the path the three-argument overload uses after adding the default
    // component.
    return ViewDataBinding.<ItemHomeStylesGridBinding>inflateInternal(inflater, R.layout.item_home_styles_grid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same layout id as above, with parent and attach fixed to null and false.
    return ViewDataBinding.<ItemHomeStylesGridBinding>inflateInternal(inflater, R.layout.item_home_styles_grid, null, false, component);
  }

  public static ItemHomeStylesGridBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from item_home_styles_grid instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStylesGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails at runtime if the view's layout maps to a different binding class.
    return (ItemHomeStylesGridBinding)bind(component, view, R.layout.item_home_styles_grid);
  }
}

/*
 * Ties the item_filter_folder layout to typed view references and one nullable FilterGroupInfo
 * value. Callers get an instance from the inflate overloads, which create the layout's views, or
 * from bind, which wraps views already inflated. Both go through the data binding library, which
 * returns the concrete subclass for this layout. The six view fields are final and set once at
 * construction, so holders can keep them. filterGroup is read through getFilterGroup and written
 * only through the abstract setter, and the subclass decides what a change triggers.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.velritia.collage.filter.FilterGroupInfo;

public abstract class ItemFilterFolderBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardLoading;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView proImage;

  @NonNull
  public final CustomTextView title;

  /**
   * Holds the value last passed to setFilterGroup and stays null until then, so readers must
   * handle null.
   */
  @Bindable
  protected FilterGroupInfo filterGroup;

  /**
   * Receives views the subclass has already found by id; _localFieldCount is passed to the library
   * as the number of observed fields.
   */
  protected ItemFilterFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImg, CardView cvLoading, ImageView ivFlag, ImageView ivImg, ImageView ivPro,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cvImg;
    this.cardLoading = cvLoading;
    this.flagImage = ivFlag;
    this.image = ivImg;
    this.proImage = ivPro;
    this.title = tvTitle;
  }

  public abstract void setFilterGroup(@Nullable FilterGroupInfo filterGroup);

  @Nullable
  public FilterGroupInfo getFilterGroup() {
    return filterGroup;
  }

  /**
   * Uses the default binding component registered with DataBindingUtil, and the result is not
   * attached to any parent.
   */
  @NonNull
  public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToRoot true with a non-null root adds the inflated tree to root, as
   * LayoutInflater.inflate does.
   */
  @NonNull
  @Deprecated
  public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterFolderBinding>inflateInternal(inflater, R.layout.item_filter_folder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilterFolderBinding>inflateInternal(inflater, R.layout.item_filter_folder, null, false, component);
  }

  public static ItemFilterFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the library which binding class to create for the view, so view should be
   * the root of an item_filter_folder layout.
   */
  @Deprecated
  public static ItemFilterFolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFilterFolderBinding)bind(component, view, R.layout.item_filter_folder);
  }
}

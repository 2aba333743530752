/*
 * Declares the data-binding contract for the landscape filter group layout: eight typed view
 * references plus a bindable FilterGroupInfo that subclasses store through setFilterGroupInfo. The
 * static inflate and bind methods do not build the binding themselves. They pass the layout id to
 * ViewDataBinding, which creates the binding class registered for that layout through the binding
 * component. The overloads without a component use DataBindingUtil's default component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.filter.FilterGroupInfo;

public abstract class ViewGroupFilterLandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final CardView itemsContainer;

  @NonNull
  public final ShapeableImageView ivBanner;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvDes;

  @NonNull
  public final CustomTextView tvDownload;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Read by getFilterGroupInfo and written by the subclass's setter; it stays null until a value
   * is set.
   */
  @Bindable
  protected FilterGroupInfo mFilterGroupInfo;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * shown passes 0.
   */
  protected ViewGroupFilterLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout btnDownload, CardView itemsContainer, ShapeableImageView ivBanner,
                                       ConstraintLayout lyUnlock, RecyclerView recyclerView, CustomTextView tvDes,
                                       CustomTextView tvDownload, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.itemsContainer = itemsContainer;
    this.ivBanner = ivBanner;
    this.lyUnlock = lyUnlock;
    this.recyclerView = recyclerView;
    this.tvDes = tvDes;
    this.tvDownload = tvDownload;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides whether storing the value also marks bindings dirty or requests a rebind.
   */
  public abstract void setFilterGroupInfo(@Nullable FilterGroupInfo filterGroupInfo);

  @Nullable
  public FilterGroupInfo getFilterGroupInfo() {
    return mFilterGroupInfo;
  }

  @NonNull
  public static ViewGroupFilterLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGroupFilterLandBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with a null root it is inflated
   * standalone.
   */
  @Deprecated
  @NonNull
  public static ViewGroupFilterLandBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
    return ViewDataBinding.<ViewGroupFilterLandBinding>inflateInternal(inflater, R.layout.view_group_filter_land, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewGroupFilterLandBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ViewGroupFilterLandBinding>inflateInternal(inflater, R.layout.view_group_filter_land, null, false, component);
  }

  /**
   * The view must be the root of a view_group_filter_land layout, because the layout id is passed
   * in, not read from the view.
   */
  public static ViewGroupFilterLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGroupFilterLandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is a ViewGroupFilterLandBinding.
    return (ViewGroupFilterLandBinding)bind(component, view, R.layout.view_group_filter_land);
  }
}

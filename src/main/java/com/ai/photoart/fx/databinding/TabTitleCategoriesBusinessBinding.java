/*
 * Declares the data-binding type for tab_title_categories_business, exposing two CustomTextViews,
 * tvTitleNormal and tvTitleSelected, and a plain View, viewDot. All static factories resolve
 * through ViewDataBinding with this layout's id, and the library supplies the concrete
 * implementation. Those without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class TabTitleCategoriesBusinessBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvTitleNormal;

  @NonNull
  public final CustomTextView tvTitleSelected;

  @NonNull
  public final View viewDot;

  /**
   * Receives views already located by a subclass and stores them once ViewDataBinding is set up
   * with the observed-field count.
   */
  protected TabTitleCategoriesBusinessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView tvTitleNormal, CustomTextView tvTitleSelected,
      View viewDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleSelected = tvTitleSelected;
    this.viewDot = viewDot;
  }

  @NonNull
  public static TabTitleCategoriesBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleCategoriesBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabTitleCategoriesBusinessBinding>inflateInternal(inflater, R.layout.tab_title_categories_business, root, attachToRoot, component);
  }

  @NonNull
  public static TabTitleCategoriesBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleCategoriesBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and unattached, so no parent layout params apply.
    return ViewDataBinding.<TabTitleCategoriesBusinessBinding>inflateInternal(inflater, R.layout.tab_title_categories_business, null, false, component);
  }

  public static TabTitleCategoriesBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleCategoriesBusinessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding the library maps to this layout for the view, narrowed by the cast.
    return (TabTitleCategoriesBusinessBinding)bind(component, view, R.layout.tab_title_categories_business);
  }
}

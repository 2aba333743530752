/*
 * Abstract data binding for the see-all button layout. Its inflate and bind overloads all end in
 * inflateInternal or bind with this layout id; the plain ones pass the default binding component
 * to the deprecated ones that take a component.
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

public abstract class ViewBtnSeeAllBinding extends ViewDataBinding {
  protected ViewBtnSeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so both paths share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBtnSeeAllBinding>inflateInternal(inflater, R.layout.view_btn_see_all, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout inflates detached, with a null root and attachToRoot false
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBtnSeeAllBinding>inflateInternal(inflater, R.layout.view_btn_see_all, null, false, component);
  }

  public static ViewBtnSeeAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBtnSeeAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of this layout's binding.
    return (ViewBtnSeeAllBinding)bind(component, view, R.layout.view_btn_see_all);
  }
}

/*
 * Declares the data-binding type for the tab_title_home layout, exposing two CustomTextViews,
 * tvTitleNormal and tvTitleSelected. Each inflate and bind overload ends in ViewDataBinding with
 * this layout's id, and the library creates the concrete subclass. Overloads lacking a component
 * argument fill in DataBindingUtil.getDefaultComponent().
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

public abstract class TabTitleHomeBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvTitleNormal;

  @NonNull
  public final CustomTextView tvTitleSelected;

  /**
   * Called only by subclasses, which pass the two text views already resolved plus the count of
   * observed fields.
   */
  protected TabTitleHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvTitleNormal, CustomTextView tvTitleSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleSelected = tvTitleSelected;
  }

  @NonNull
  public static TabTitleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates tab_title_home and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<TabTitleHomeBinding>inflateInternal(inflater, R.layout.tab_title_home, root, attachToRoot, component);
  }

  @NonNull
  public static TabTitleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<TabTitleHomeBinding>inflateInternal(inflater, R.layout.tab_title_home, null, false, component);
  }

  public static TabTitleHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding the library maps to this layout for the view, narrowed by the cast.
    return (TabTitleHomeBinding)bind(component, view, R.layout.tab_title_home);
  }
}

/*
 * Declares the data-binding type for the tab_title_library layout, exposing two CustomTextViews,
 * tvTitleNormal and tvTitleSelected. All static factories resolve through ViewDataBinding using
 * this layout's id, which yields the concrete implementation as this abstract type. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(), and the ones taking a
 * component are marked deprecated.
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

public abstract class TabTitleLibraryBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvTitleNormal;

  @NonNull
  public final CustomTextView tvTitleSelected;

  /**
   * For subclasses only; it stores the two text views after ViewDataBinding is initialised with
   * the observed-field count.
   */
  protected TabTitleLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvTitleNormal, CustomTextView tvTitleSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleSelected = tvTitleSelected;
  }

  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabTitleLibraryBinding>inflateInternal(inflater, R.layout.tab_title_library, root, attachToRoot, component);
  }

  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabTitleLibraryBinding>inflateInternal(inflater, R.layout.tab_title_library, null, false, component);
  }

  public static TabTitleLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library maps to tab_title_library for the view, narrowed by the
    // cast.
    return (TabTitleLibraryBinding)bind(component, view, R.layout.tab_title_library);
  }
}

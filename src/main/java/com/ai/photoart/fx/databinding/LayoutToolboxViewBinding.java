/*
 * Holds the four views of layout_toolbox_view: two LinearLayouts, a ConstraintLayout and a
 * RecyclerView. It declares no bindable variable. Every inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, adding the default
 * component where the caller gives none. Those calls return the concrete binding, whose
 * constructor fills the final view fields. Callers then use the fields directly, for example
 * setting listeners on the layouts or an adapter on toolRecyclerView.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;

public abstract class LayoutToolboxViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyEditorAlbum;

  @NonNull
  public final LinearLayout lyEditorCamera;

  @NonNull
  public final ConstraintLayout lyToolCompress;

  @NonNull
  public final RecyclerView toolRecyclerView;

  /**
   * Stores each located view once. _localFieldCount goes unchanged to ViewDataBinding. Unlike the
   * item layouts there is no item field to fill.
   */
  protected LayoutToolboxViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyEditorAlbum, LinearLayout lyEditorCamera, ConstraintLayout lyToolCompress,
      RecyclerView toolRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyEditorAlbum = lyEditorAlbum;
    this.lyEditorCamera = lyEditorCamera;
    this.lyToolCompress = lyToolCompress;
    this.toolRecyclerView = toolRecyclerView;
  }

  @NonNull
  public static LayoutToolboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, then a detached inflate with no parent through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the root to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutToolboxViewBinding>inflateInternal(inflater, R.layout.layout_toolbox_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutToolboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view is returned detached and without parent layout
    // params.
    return ViewDataBinding.<LayoutToolboxViewBinding>inflateInternal(inflater, R.layout.layout_toolbox_view, null, false, component);
  }

  public static LayoutToolboxViewBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolboxViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root comes from layout_toolbox_view.
    return (LayoutToolboxViewBinding)bind(component, view, R.layout.layout_toolbox_view);
  }
}

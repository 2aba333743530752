/*
 * Gives typed access to the item_generate_history_small layout: one ShapeableImageView, the root
 * ConstraintLayout exposed as a public field, and one nullable GenerateHistoryModel value.
 * Instances come from the inflate overloads, which build the views through the data binding
 * library, or from bind, which wraps an existing tree. Each passes the item_generate_history_small
 * layout id so the library returns the matching subclass. The value is written only through the
 * abstract setGenerateHistory and read through getGenerateHistory.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemGenerateHistorySmallBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView image;

  /**
   * Set from the lyRoot constructor argument; it is final, so it cannot change after construction.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Null until setGenerateHistory is called; the abstract setter leaves it to the subclass whether
   * storing the value also requests a rebind.
   */
  @Bindable
  protected GenerateHistoryModel generateHistory;

  /**
   * Views must arrive in the order of the fields they fill: the image first, then the root layout.
   */
  protected ItemGenerateHistorySmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivImg, ConstraintLayout lyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = ivImg;
    this.rootLayout = lyRoot;
  }

  public abstract void setGenerateHistory(@Nullable GenerateHistoryModel generateHistory);

  @Nullable
  public GenerateHistoryModel getGenerateHistory() {
    return generateHistory;
  }

  @NonNull
  public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with the default component from DataBindingUtil, which
    // creates a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false it only supplies layout parameters.
    return ViewDataBinding.<ItemGenerateHistorySmallBinding>inflateInternal(inflater, R.layout.item_generate_history_small, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGenerateHistorySmallBinding>inflateInternal(inflater, R.layout.item_generate_history_small, null, false, component);
  }

  public static ItemGenerateHistorySmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenerateHistorySmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created, so view should be the root of an
    // item_generate_history_small layout.
    return (ItemGenerateHistorySmallBinding)bind(component, view, R.layout.item_generate_history_small);
  }
}

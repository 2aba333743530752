/*
 * Gives typed access to the item_filter_header layout, which exposes a single view, the
 * btnFilterOriginal card, and declares no bindable value. Instances come from the inflate
 * overloads, which build new views, or from bind, which wraps an existing view tree. Both pass the
 * item_filter_header layout id to the data binding library, which supplies the concrete subclass.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public abstract class ItemFilterHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnFilterOriginal;

  /**
   * Called by the subclass after it has found btnFilterOriginal in the inflated tree.
   */
  protected ItemFilterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnFilterOriginal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilterOriginal = btnFilterOriginal;
  }

  @NonNull
  public static ItemFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters for
   * the new tree.
   */
  @NonNull
  public static ItemFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterHeaderBinding>inflateInternal(inflater, R.layout.item_filter_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ItemFilterHeaderBinding>inflateInternal(inflater, R.layout.item_filter_header, null, false, component);
  }

  public static ItemFilterHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for the view, so view should be the root of an
    // item_filter_header layout.
    return (ItemFilterHeaderBinding)bind(component, view, R.layout.item_filter_header);
  }
}

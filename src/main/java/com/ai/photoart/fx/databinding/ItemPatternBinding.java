/*
 * Declares the abstract binding for a pattern item, with six child views (two of them FrameLayouts
 * and three plain Views) and one bindable PatternInfo. The subclass supplies the views once and
 * implements setPatternInfo, which getPatternInfo reads back. The static factory is named
 * inflateWithParent rather than inflate. Both it and bind resolve through the default
 * DataBindingComponent and the item_pattern layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.velritia.collage.model.PatternInfo;

public abstract class ItemPatternBinding extends ViewDataBinding {
  @NonNull
  public final View colorStrokeView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout downloadingLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View selectedStrokeView;

  /**
   * Null until the subclass's setPatternInfo stores a value.
   */
  @Bindable
  protected PatternInfo mPatternInfo;

  /**
   * Each view reference is stored unchanged; _localFieldCount goes only to ViewDataBinding.
   */
  protected ItemPatternBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View colorStrokeView,
      FrameLayout contentLayout,
      FrameLayout downloadingLayout,
      View emptyView,
      ImageView imageView,
      View selectedStrokeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorStrokeView = colorStrokeView;
    this.contentLayout = contentLayout;
    this.downloadingLayout = downloadingLayout;
    this.emptyView = emptyView;
    this.imageView = imageView;
    this.selectedStrokeView = selectedStrokeView;
  }

  /**
   * Implemented by the subclass; setVariable with the matching id calls it as well.
   */
  public abstract void setPatternInfo(@Nullable PatternInfo patternInfo);

  @Nullable
  public PatternInfo getPatternInfo() {
    // Returns the last value stored by setPatternInfo, or null.
    return mPatternInfo;
  }

  @NonNull
  public static ItemPatternBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same behavior as an inflate method; root and attachToRoot pass through unchanged.
    return ViewDataBinding.<ItemPatternBinding>inflateInternal(inflater, R.layout.item_pattern, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemPatternBinding bind(@NonNull View view) {
    // Requires a root inflated from item_pattern; the result is cast to this type.
    return (ItemPatternBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pattern);
  }
}

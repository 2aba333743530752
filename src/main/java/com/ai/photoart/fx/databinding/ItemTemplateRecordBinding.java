/*
 * Declares eight view fields and a CustomTemplateRecord item for the template-record list item.
 * The static inflate builds R.layout.item_template_record and bind wraps an existing view, both
 * through the default binding component, returning a subclass that supplies setItem. The
 * constructor only assigns the views it is handed to the public fields.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemTemplateRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final FrameLayout viewProcessing;

  /**
   * Last CustomTemplateRecord passed to setItem; getItem returns it, or null before the first
   * call.
   */
  @Bindable
  protected CustomTemplateRecord mItem;

  protected ItemTemplateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      ImageView ivSelect,
      ImageView ivStatus,
      LinearLayout layoutInfo,
      LinearLayout layoutStatus,
      CustomTextView tvDuration,
      CustomTextView tvStatus,
      FrameLayout viewProcessing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.ivStatus = ivStatus;
    this.layoutInfo = layoutInfo;
    this.layoutStatus = layoutStatus;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
    this.viewProcessing = viewProcessing;
  }

  public abstract void setItem(@Nullable CustomTemplateRecord item);

  @Nullable
  public CustomTemplateRecord getItem() {
    return mItem;
  }

  @NonNull
  public static ItemTemplateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout parameters, and attachToRoot true adds the layout to
    // it.
    return ViewDataBinding.<ItemTemplateRecordBinding>inflateInternal(inflater, R.layout.item_template_record, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemTemplateRecordBinding bind(@NonNull View view) {
    // The layout id tells the library which binding class to create for the view, and the result
    // is cast to this type.
    return (ItemTemplateRecordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_template_record);
  }
}

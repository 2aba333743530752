/*
 * Declares the view handles and the bindable GenerateTaskRecord for the task-record item layout,
 * plus the inflate and bind factories. Three LinearLayout groups, for duration, tips and
 * generating, sit inside a root CardView beside an image. Each group holds a text view, and the
 * tips group also holds an image. The component-less overloads supply DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those call inflateInternal or the base bind
 * with R.layout.item_generate_task_record, and the concrete subclass supplies the nine views
 * through the constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemGenerateTaskRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView tipsImage;

  /**
   * Container of durationText; the two are mapped from ly_duration and tv_duration.
   */
  @NonNull
  public final LinearLayout durationLayout;

  /**
   * Container of loadingText, mapped from ly_generating.
   */
  @NonNull
  public final LinearLayout generatingLayout;

  @NonNull
  public final CardView rootCard;

  /**
   * Container of tipsImage and tipsText, mapped from ly_tips.
   */
  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final CustomTextView durationText;

  @NonNull
  public final CustomTextView loadingText;

  @NonNull
  public final CustomTextView tipsText;

  /**
   * Written only through the subclass's setTaskRecord and returned by getTaskRecord. It is null
   * until then.
   */
  @Bindable
  protected GenerateTaskRecord taskRecord;

  /**
   * The nine view parameters are stored as final fields in the same order they are received.
   * _localFieldCount goes to the base class to size its observer tracking.
   */
  protected ItemGenerateTaskRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView tipsImage, LinearLayout durationLayout,
      LinearLayout generatingLayout, CardView rootCard, LinearLayout tipsLayout,
      CustomTextView durationText, CustomTextView loadingText, CustomTextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tipsImage = tipsImage;
    this.durationLayout = durationLayout;
    this.generatingLayout = generatingLayout;
    this.rootCard = rootCard;
    this.tipsLayout = tipsLayout;
    this.durationText = durationText;
    this.loadingText = loadingText;
    this.tipsText = tipsText;
  }

  /**
   * Implemented by the subclass; setVariable with id 1 also ends here.
   */
  public abstract void setTaskRecord(@Nullable GenerateTaskRecord taskRecord);

  @Nullable
  public GenerateTaskRecord getTaskRecord() {
    return taskRecord;
  }

  @NonNull
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent, so the caller must attach the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_generate_task_record and builds the binding for its root view.
    // When attachToRoot is true, that root is added to the given parent.
    return ViewDataBinding.<ItemGenerateTaskRecordBinding>inflateInternal(inflater, R.layout.item_generate_task_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGenerateTaskRecordBinding>inflateInternal(inflater, R.layout.item_generate_task_record, null, false, component);
  }

  public static ItemGenerateTaskRecordBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, without inflating anything new.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenerateTaskRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class choose the binding for this view. The return value is cast
    // to this abstract type.
    return (ItemGenerateTaskRecordBinding)bind(component, view, R.layout.item_generate_task_record);
  }
}

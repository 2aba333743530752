/*
 * Declares the fields of a data-binding item layout: nine views plus one bindable
 * CustomGenerateRecord. A subclass supplies setGenerateRecord, which stores the record and applies
 * it to the views. Instances come only through the inflate and bind overloads, which pass this
 * layout's id to ViewDataBinding with the default component. getGenerateRecord returns whatever
 * record was last set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemGenerateRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout lyDuration;

  @NonNull
  public final LinearLayout lyGenerating;

  @NonNull
  public final LinearLayout lyReload;

  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvTips;

  /**
   * Holds the record last given to setGenerateRecord; it stays null until a record is set or after
   * null is passed.
   */
  @Bindable
  protected CustomGenerateRecord mGenerateRecord;

  protected ItemGenerateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, ImageView ivTips, LinearLayout lyDuration, LinearLayout lyGenerating,
      LinearLayout lyReload, ConstraintLayout lyRoot, LinearLayout lyTips,
      CustomTextView tvDuration, CustomTextView tvTips) {
    // The local field count, supplied by the subclass, fixes how many observable fields it can
    // watch for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivTips = ivTips;
    this.lyDuration = lyDuration;
    this.lyGenerating = lyGenerating;
    this.lyReload = lyReload;
    this.lyRoot = lyRoot;
    this.lyTips = lyTips;
    this.tvDuration = tvDuration;
    this.tvTips = tvTips;
  }

  /**
   * Implemented by the subclass, which must store the record in mGenerateRecord for
   * getGenerateRecord to return it.
   */
  public abstract void setGenerateRecord(@Nullable CustomGenerateRecord generateRecord);

  @Nullable
  public CustomGenerateRecord getGenerateRecord() {
    return mGenerateRecord;
  }

  @NonNull
  public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the item layout and obtains the binding registered for it;
    // attachToParent true needs a non-null parent.
    return ViewDataBinding.<ItemGenerateRecordBinding>inflateInternal(inflater, R.layout.item_generate_record, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no parent-derived layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<ItemGenerateRecordBinding>inflateInternal(inflater, R.layout.item_generate_record, null, false, component);
  }

  public static ItemGenerateRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenerateRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this item layout; a view from another layout yields a
    // different binding type and fails here.
    return (ItemGenerateRecordBinding)bind(component, view, R.layout.item_generate_record);
  }
}

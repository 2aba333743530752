/*
 * Declares the data-binding class for the pattern page layout: nine child views as final fields
 * plus one bindable PatternInfo variable. Nothing here builds an instance. Every inflate and bind
 * overload hands the layout id to ViewDataBinding, which returns the concrete binding for that
 * layout, and the overloads without a component argument fill in DataBindingUtil's default
 * component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.velritia.collage.model.PatternInfo;

public abstract class ScrollPageViewPatternBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnExtend;

  @NonNull
  public final ImageView btnNone;

  @NonNull
  public final LinearLayout lySeekBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar sbBorder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Holds the value last given to setPatternInfo; protected so the concrete binding can write it,
   * and read back through getPatternInfo.
   */
  @Bindable
  protected PatternInfo mPatternInfo;

  /**
   * The concrete binding passes the views in the order this signature lists; the parameter spelled
   * sbBoder is stored in sbBorder.
   */
  protected ScrollPageViewPatternBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnDone, ImageView btnExtend, ImageView btnNone,
      LinearLayout lySeekBar, RecyclerView recyclerView, SeekBar sbBoder, TabLayout tabLayout,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnExtend = btnExtend;
    this.btnNone = btnNone;
    this.lySeekBar = lySeekBar;
    this.recyclerView = recyclerView;
    this.sbBorder = sbBoder;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete binding decides what a new value triggers.
   */
  public abstract void setPatternInfo(@Nullable PatternInfo patternInfo);

  @Nullable
  public PatternInfo getPatternInfo() {
    // Returns null until a value is set, or after null has been passed in.
    return mPatternInfo;
  }

  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: same as the four-argument form with a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ScrollPageViewPatternBinding>inflateInternal(inflater, R.layout.scroll_page_view_pattern, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with a null root and no attach, but with an explicit component.
    return ViewDataBinding.<ScrollPageViewPatternBinding>inflateInternal(inflater, R.layout.scroll_page_view_pattern, null, false, component);
  }

  public static ScrollPageViewPatternBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollPageViewPatternBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to this binding type.
    return (ScrollPageViewPatternBinding)bind(component, view, R.layout.scroll_page_view_pattern);
  }
}

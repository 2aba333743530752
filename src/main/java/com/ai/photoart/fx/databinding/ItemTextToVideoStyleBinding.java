/*
 * Holds the four views of item_text_to_video_style, a CardView root, a FrameLayout, an ImageView
 * and a plain View, together with one bindable PhotoStyle item. The static inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id,
 * adding the default component where none is given. Those calls return a subclass whose
 * constructor fills the final view fields. Callers reach the item through setItem and getItem.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;

public abstract class ItemTextToVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final CardView lyRoot;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStroke;

  /**
   * Written only through the subclass's setItem, and null before that.
   */
  @Bindable
  protected PhotoStyle mItem;

  /**
   * Each located view is stored once. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ItemTextToVideoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, ImageView ivDone, CardView lyRoot, View viewStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivDone = ivDone;
    this.lyRoot = lyRoot;
    this.viewStroke = viewStroke;
  }

  public abstract void setItem(@Nullable PhotoStyle item);

  @Nullable
  public PhotoStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, then a detached inflate with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and fills in only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true. Otherwise root serves only as the parent
    // passed to inflation.
    return ViewDataBinding.<ItemTextToVideoStyleBinding>inflateInternal(inflater, R.layout.item_text_to_video_style, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach give a detached root view with no parent layout params.
    return ViewDataBinding.<ItemTextToVideoStyleBinding>inflateInternal(inflater, R.layout.item_text_to_video_style, null, false, component);
  }

  public static ItemTextToVideoStyleBinding bind(@NonNull View view) {
    // Binds an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextToVideoStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of item_text_to_video_style.
    return (ItemTextToVideoStyleBinding)bind(component, view, R.layout.item_text_to_video_style);
  }
}

/*
 * Binds the fixed photo editor album item layout, whose only typed view is its root LinearLayout,
 * and keeps the PhotoStyleRecommend item for it. Instances come from an inflate overload, which
 * inflates item_recommend_fixed_photo_editor_album through ViewDataBinding.inflateInternal, or
 * from bind, which wraps a view already inflated from that layout. The overloads without a
 * component pass the DataBindingUtil default component to the deprecated ones that accept it.
 * setItem is abstract and implemented by the subclass; getItem returns the protected field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;

public abstract class ItemRecommendFixedPhotoEditorAlbumBinding extends ViewDataBinding {
  /**
   * The root of the layout, and the only view this binding exposes.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @Bindable
  protected PhotoStyleRecommend item;

  /**
   * Receives only the root view; _localFieldCount sets how many observable fields the base class
   * tracks.
   */
  protected ItemRecommendFixedPhotoEditorAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyRoot = lyRoot;
  }

  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return item;
  }

  @NonNull
  public static ItemRecommendFixedPhotoEditorAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendFixedPhotoEditorAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching returns the root detached and without layout params from a
    // parent.
    return ViewDataBinding.<ItemRecommendFixedPhotoEditorAlbumBinding>inflateInternal(inflater, R.layout.item_recommend_fixed_photo_editor_album, null, false, component);
  }

  @NonNull
  public static ItemRecommendFixedPhotoEditorAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendFixedPhotoEditorAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent, when given, supplies the root's layout params, and attachToParent true also adds the
    // root to it.
    return ViewDataBinding.<ItemRecommendFixedPhotoEditorAlbumBinding>inflateInternal(inflater, R.layout.item_recommend_fixed_photo_editor_album, parent, attachToParent, component);
  }

  public static ItemRecommendFixedPhotoEditorAlbumBinding bind(@NonNull View view) {
    // Passes the DataBindingUtil default component, which may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendFixedPhotoEditorAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper builds the binding from the layout id, so view must be the root of
    // item_recommend_fixed_photo_editor_album for the cast to hold.
    return (ItemRecommendFixedPhotoEditorAlbumBinding)bind(component, view, R.layout.item_recommend_fixed_photo_editor_album);
  }
}

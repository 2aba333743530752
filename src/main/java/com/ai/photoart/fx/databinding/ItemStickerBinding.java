/*
 * Declares the typed view holder for the item_sticker layout: one ImageView reference plus a
 * bindable StickerInfo variable whose setter is left to a subclass. The static inflate and bind
 * factories all route into ViewDataBinding's inflateInternal or bind with the item_sticker layout
 * id. They pass DataBindingUtil's default component when the caller gives none, and the library
 * then returns the concrete binding built for that layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.velritia.collage.stickers.info.StickerInfo;

public abstract class ItemStickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stickerImage;

  /**
   * Written only through setStickerInfo in a subclass, and getStickerInfo returns whatever was
   * last stored, so it reads null until a value is set.
   */
  @Bindable
  protected StickerInfo stickerInfo;

  protected ItemStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerImage = ivImg;
  }

  public abstract void setStickerInfo(@Nullable StickerInfo Item);

  @Nullable
  public StickerInfo getStickerInfo() {
    return stickerInfo;
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with a non-null root and true the inflated view is added
    // to root as well as returned.
    return ViewDataBinding.<ItemStickerBinding>inflateInternal(inflater, R.layout.item_sticker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItemStickerBinding>inflateInternal(inflater, R.layout.item_sticker, null, false, component);
  }

  public static ItemStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_sticker, whose layout id is
    // passed so the library can pick the matching binding.
    return (ItemStickerBinding)bind(component, view, R.layout.item_sticker);
  }
}

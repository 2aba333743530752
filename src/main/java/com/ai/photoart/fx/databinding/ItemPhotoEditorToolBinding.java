/*
 * Declares the abstract binding for a photo-editor tool item, with a root FrameLayout container,
 * an icon, two text views and one bindable PhotoEditorToolBusiness. The subclass supplies the
 * views once and implements setItem, which getItem reads back. inflate and bind use the default
 * DataBindingComponent and the item_photo_editor_tool layout.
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
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemPhotoEditorToolBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView badge;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView title;

  /**
   * Null until the subclass's setItem stores a value.
   */
  @Bindable
  protected PhotoEditorToolBusiness mItem;

  /**
   * Each view is stored unchanged as a final field.
   */
  protected ItemPhotoEditorToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView badge,
      FrameLayout container,
      ImageView icon,
      CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  /**
   * Implemented by the subclass; setVariable with the matching id calls it too.
   */
  public abstract void setItem(@Nullable PhotoEditorToolBusiness item);

  @Nullable
  public PhotoEditorToolBusiness getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPhotoEditorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root parent and attachToRoot are forwarded unchanged.
    return ViewDataBinding.<ItemPhotoEditorToolBinding>inflateInternal(inflater, R.layout.item_photo_editor_tool, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemPhotoEditorToolBinding bind(@NonNull View view) {
    // Needs a root inflated from item_photo_editor_tool for the cast to succeed.
    return (ItemPhotoEditorToolBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_photo_editor_tool);
  }
}

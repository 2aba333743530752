/*
 * Declares the abstract binding for an album folder item, with an image view, two text views and
 * one bindable LocalMediaFolder. The subclass passes the views in once and implements setFolder,
 * which getFolder reads back. inflate and bind resolve through the default DataBindingComponent
 * and the item_album layout.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.luck.picture.lib.entity.LocalMediaFolder;

public abstract class ItemAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Null until the subclass's setFolder stores a folder.
   */
  @Bindable
  protected LocalMediaFolder mFolder;

  /**
   * The three views are kept as final fields exactly as passed in.
   */
  protected ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg,
      CustomTextView tvCount,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass; setVariable with the matching id also calls it.
   */
  public abstract void setFolder(@Nullable LocalMediaFolder folder);

  @Nullable
  public LocalMediaFolder getFolder() {
    return mFolder;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, the view is inflated without a parent.
    return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, R.layout.item_album, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemAlbumBinding bind(@NonNull View view) {
    // The view must be an item_album root for the cast to succeed.
    return (ItemAlbumBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_album);
  }
}

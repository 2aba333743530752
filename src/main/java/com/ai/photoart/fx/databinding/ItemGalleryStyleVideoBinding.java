/*
 * Declares the typed view handles and the bindable PhotoStyle for the gallery video item layout,
 * along with the static factories that produce them. The overloads without a component fill in
 * DataBindingUtil's default component. Both inflate paths end in inflateInternal with
 * R.layout.item_gallery_style_video, and both bind paths hand an already inflated view to the base
 * class's bind. A concrete subclass passes the views into the protected constructor and implements
 * setPhotoStyle.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public abstract class ItemGalleryStyleVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView creditImage;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView proImage;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Written by the subclass's setPhotoStyle and returned by getPhotoStyle. It is null until a
   * style is set.
   */
  @Bindable
  protected PhotoStyle photoStyle;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * become final, non-null handles into the inflated layout.
   */
  protected ItemGalleryStyleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView creditImage, ImageView flagImage, ImageView proImage, CardView rootCard,
      ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditImage = creditImage;
    this.flagImage = flagImage;
    this.proImage = proImage;
    this.rootCard = rootCard;
    this.videoView = videoView;
  }

  /**
   * setVariable in the subclass also routes here.
   */
  public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return photoStyle;
  }

  @NonNull
  public static ItemGalleryStyleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument component overload, which inflates with no parent. The
    // returned root is therefore attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGalleryStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGalleryStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the matching binding. With attachToRoot
    // true, the new view is added to root.
    return ViewDataBinding.<ItemGalleryStyleVideoBinding>inflateInternal(inflater, R.layout.item_gallery_style_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGalleryStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params are applied, and the
    // caller must add the root view itself.
    return ViewDataBinding.<ItemGalleryStyleVideoBinding>inflateInternal(inflater, R.layout.item_gallery_style_video, null, false, component);
  }

  public static ItemGalleryStyleVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGalleryStyleVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view. The result is then
    // cast to this type.
    return (ItemGalleryStyleVideoBinding)bind(component, view, R.layout.item_gallery_style_video);
  }
}

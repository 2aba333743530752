/*
 * Declares the view handles and the bindable DisplayableStyle for the home-screen video item
 * layout, along with factories that inflate or bind it. The inflate overloads without a component
 * add DataBindingUtil's default one and reach inflateInternal with R.layout.item_home_style_video.
 * The bind overloads pass an existing view and that layout id to the base bind. The concrete
 * subclass provides the four views through the protected constructor and implements
 * setDisplayableStyle.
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
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public abstract class ItemHomeStyleVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Holds the style set by the subclass's setDisplayableStyle and returned by getDisplayableStyle.
   * It is null until set.
   */
  @Bindable
  protected DisplayableStyle displayableStyle;

  /**
   * The four views are stored as final public handles. _localFieldCount is passed on so the base
   * class knows how many observable fields it tracks.
   */
  protected ItemHomeStyleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flagImage, CardView rootCard, CustomTextView nameText,
      ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
    this.rootCard = rootCard;
    this.nameText = nameText;
    this.videoView = videoView;
  }

  /**
   * Also reached through setVariable in the subclass when the variable id is 1.
   */
  public abstract void setDisplayableStyle(@Nullable DisplayableStyle displayableStyle);

  @Nullable
  public DisplayableStyle getDisplayableStyle() {
    return displayableStyle;
  }

  @NonNull
  public static ItemHomeStyleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates without a parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, supplying only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, optionally adds it to root when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ItemHomeStyleVideoBinding>inflateInternal(inflater, R.layout.item_home_style_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent layout params, and attaching it is left to the
    // caller.
    return ViewDataBinding.<ItemHomeStyleVideoBinding>inflateInternal(inflater, R.layout.item_home_style_video, null, false, component);
  }

  public static ItemHomeStyleVideoBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses the layout id to decide which binding to build for this view. The result
    // is cast to this type.
    return (ItemHomeStyleVideoBinding)bind(component, view, R.layout.item_home_style_video);
  }
}

/*
 * Exposes the views of the item_recommend_banner_ai_video layout as public fields and holds one
 * bindable PhotoStyleRecommend item. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id, and either
 * returns a subclass whose constructor fills the view fields. The shorter overloads only add the
 * default binding component and pass it to the longer ones. Callers get a binding this way, read
 * its view fields and hand it an item through setItem.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemRecommendBannerAiVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnTry;

  @NonNull
  public final ImageView ivFlagAi;

  @NonNull
  public final ImageView ivFlagNew;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Backing field for getItem. Only the subclass's setItem writes it, so it stays null until an
   * item is set.
   */
  @Bindable
  protected PhotoStyleRecommend mItem;

  /**
   * Receives views that have already been found in the inflated hierarchy and keeps each one in a
   * final field. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ItemRecommendBannerAiVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnTry, ImageView ivFlagAi, ImageView ivFlagNew,
      ImageView ivPic, FrameLayout lyRoot, CustomTextView tvButton, CustomTextView tvIntro,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTry = btnTry;
    this.ivFlagAi = ivFlagAi;
    this.ivFlagNew = ivFlagNew;
    this.ivPic = ivPic;
    this.lyRoot = lyRoot;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so that the concrete binding decides what storing an item does to its views.
   */
  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRecommendBannerAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component, then the two-argument overload below inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecommendBannerAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component to the caller's parent and attach choice, then uses the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendBannerAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout. It is added to root only when attachToRoot is true, and the result is
    // returned as this binding type.
    return ViewDataBinding.<ItemRecommendBannerAiVideoBinding>inflateInternal(inflater, R.layout.item_recommend_banner_ai_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRecommendBannerAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the new root view is neither attached nor given layout
    // params by any parent.
    return ViewDataBinding.<ItemRecommendBannerAiVideoBinding>inflateInternal(inflater, R.layout.item_recommend_banner_ai_video, null, false, component);
  }

  public static ItemRecommendBannerAiVideoBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerAiVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type. The view
    // must come from item_recommend_banner_ai_video.
    return (ItemRecommendBannerAiVideoBinding)bind(component, view, R.layout.item_recommend_banner_ai_video);
  }
}

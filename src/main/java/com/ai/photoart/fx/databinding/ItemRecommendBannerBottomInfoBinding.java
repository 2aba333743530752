/*
 * Exposes typed references to the eight views of the item_recommend_banner_bottom_info layout,
 * including its root FrameLayout as lyRoot, plus one bindable PhotoStyleRecommend item. Callers
 * either inflate into an optional parent or bind an existing view, both through the default
 * binding component. The subclass assigns the view fields through the protected constructor and
 * implements setItem, while getItem returns whatever was last stored.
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
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemRecommendBannerBottomInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnTry;

  @NonNull
  public final ImageView ivFlagAi;

  @NonNull
  public final ImageView ivFlagNew;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Holds the bound item. It is null until setItem runs, and getItem returns it as is.
   */
  @Bindable
  protected PhotoStyleRecommend mItem;

  /**
   * lyRoot receives slot 0 of the mapped views, which is the layout's root. The other seven
   * arguments are the child views.
   */
  protected ItemRecommendBannerBottomInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnTry,
      ImageView ivFlagAi,
      ImageView ivFlagNew,
      ShapeableImageView ivPic,
      FrameLayout lyRoot,
      CustomTextView tvButton,
      CustomTextView tvIntro,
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
   * Declared abstract so callers can set the item through this type without knowing the concrete
   * subclass.
   */
  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRecommendBannerBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the caller adds the view later.
    return ViewDataBinding.<ItemRecommendBannerBottomInfoBinding>inflateInternal(inflater, R.layout.item_recommend_banner_bottom_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecommendBannerBottomInfoBinding bind(@NonNull View view) {
    return (ItemRecommendBannerBottomInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recommend_banner_bottom_info);
  }
}

/*
 * Holds typed references to the seven views of the item_recommend_banner layout and offers two
 * ways to get them: inflate a fresh view tree, or bind a view that already exists. Both routes go
 * through the base class with the default binding component. The concrete subclass fills the final
 * view fields through the protected constructor, and they stay fixed for the life of the binding.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemRecommendBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAction;

  @NonNull
  public final ImageView ivPromote;

  @NonNull
  public final ImageView tagAi;

  @NonNull
  public final ImageView tagNew;

  @NonNull
  public final CustomTextView tvAction;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Each argument must be a view already found in the inflated tree. _localFieldCount tells the
   * base class how many observable objects it should track.
   */
  protected ItemRecommendBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAction,
      ImageView ivPromote,
      ImageView tagAi,
      ImageView tagNew,
      CustomTextView tvAction,
      CustomTextView tvIntro,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivPromote = ivPromote;
    this.tagAi = tagAi;
    this.tagNew = tagNew;
    this.tvAction = tvAction;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and with attach set to false, so the returned root is not added to
    // any view group and the caller must add it. No parent layout parameters are applied.
    return ViewDataBinding.<ItemRecommendBannerBinding>inflateInternal(inflater, R.layout.item_recommend_banner, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecommendBannerBinding bind(@NonNull View view) {
    return (ItemRecommendBannerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recommend_banner);
  }
}

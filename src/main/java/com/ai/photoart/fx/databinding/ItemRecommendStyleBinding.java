/*
 * Gives typed access to the four views of item_recommend_style, with the CardView root exposed as
 * rootCard, plus one bindable PhotoStyleRecommend. inflateAttached inflates a fresh tree and bind
 * wraps an existing view, both through the default binding component. The subclass fills the final
 * view fields and supplies setPhotoStyleRecommend.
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
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemRecommendStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final CardView rootCard;

  /**
   * The style last passed to setPhotoStyleRecommend. It is null before that.
   */
  @Bindable
  protected PhotoStyleRecommend mPhotoStyleRecommend;

  /**
   * rootCard is the layout's root, mapped to slot 0. flagImage, image and nameText are its
   * children.
   */
  protected ItemRecommendStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flagImage,
      ImageView image,
      CustomTextView nameText,
      CardView rootCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
    this.image = image;
    this.nameText = nameText;
    this.rootCard = rootCard;
  }

  public abstract void setPhotoStyleRecommend(@Nullable PhotoStyleRecommend photoStyleRecommend);

  @Nullable
  public PhotoStyleRecommend getPhotoStyleRecommend() {
    return mPhotoStyleRecommend;
  }

  @NonNull
  public static ItemRecommendStyleBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ItemRecommendStyleBinding>inflateInternal(inflater, R.layout.item_recommend_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecommendStyleBinding bind(@NonNull View view) {
    return (ItemRecommendStyleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recommend_style);
  }
}

/*
 * Exposes the portrait banner item layout: a CardView root with a picture, a title and two flag
 * images, plus a bindable PhotoStyleRecommend item. All inflate overloads resolve to
 * ViewDataBinding.inflateInternal on item_recommend_portrait_banner, and both bind overloads
 * resolve to ViewDataBinding.bind. The shorter forms fill in DataBindingUtil's default component.
 * The constructor assigns every view once, and setItem is left to the concrete subclass.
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

public abstract class ItemRecommendPortraitBannerBinding extends ViewDataBinding {

    /**
     * This binding never changes the visibility or content of this flag view or of ivFlagNew;
     * callers handle both through these references.
     */
    @NonNull
    public final ImageView ivFlagAi;

    @NonNull
    public final ImageView ivFlagNew;

    @NonNull
    public final ImageView ivPic;

    /**
     * The root is a CardView, so card styling belongs to the root itself and not to a wrapper
     * view.
     */
    @NonNull
    public final CardView lyRoot;

    @Bindable
    protected PhotoStyleRecommend mItem;

    @NonNull
    public final CustomTextView tvTitle;

    @Nullable
    public PhotoStyleRecommend getItem() {
        return this.mItem;
    }

    /**
     * Implemented by the concrete binding, which also receives the item through setVariable with
     * variable id 1.
     */
    public abstract void setItem(@Nullable PhotoStyleRecommend photoStyleRecommend);

    /**
     * Views arrive in field-name order, not slot order. The implementation passes slots 4, 3, 1, 0
     * and 2 in that order. The int is the local field count, which is 0 here.
     */
    protected ItemRecommendPortraitBannerBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, CardView cardView, CustomTextView customTextView) {
        super(obj, view, i);
        this.ivFlagAi = imageView;
        this.ivFlagNew = imageView2;
        this.ivPic = imageView3;
        this.lyRoot = cardView;
        this.tvTitle = customTextView;
    }

    @NonNull
    public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and the default component, so the view is neither attached nor given parent
        // layout params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With a parent, layout params come from it, and z decides whether the new view is also
        // attached.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemRecommendPortraitBannerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_portrait_banner, viewGroup, z, obj);
    }

    @NonNull
    @Deprecated
    public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemRecommendPortraitBannerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_portrait_banner, null, false, obj);
    }

    public static ItemRecommendPortraitBannerBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecommendPortraitBannerBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemRecommendPortraitBannerBinding) ViewDataBinding.bind(obj, view, R.layout.item_recommend_portrait_banner);
    }
}

/*
 * Exposes the pop-up recommendation item layout: a ConstraintLayout root holding an ImageView and
 * a CustomTextView, with a bindable PhotoStyleRecommend item. Each inflate overload ends in
 * ViewDataBinding.inflateInternal on item_recommend_pop_ups, and each bind overload ends in
 * ViewDataBinding.bind. The shorter forms supply DataBindingUtil's default component. The view
 * references are final and set once in the constructor, so they stay fixed for the binding's
 * lifetime.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class ItemRecommendPopUpsBinding extends ViewDataBinding {

    /**
     * Public and final, so callers reach the picture view directly; this binding never sets its
     * content.
     */
    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ConstraintLayout lyRoot;

    @Bindable
    protected PhotoStyleRecommend mItem;

    @NonNull
    public final CustomTextView tvTitle;

    @Nullable
    public PhotoStyleRecommend getItem() {
        return this.mItem;
    }

    public abstract void setItem(@Nullable PhotoStyleRecommend photoStyleRecommend);

    /**
     * The parameter order is ivPic, lyRoot, tvTitle, which does not follow slot order. The
     * implementation passes array indexes 1, 0 and 2 into these parameters. The int is the local
     * field count, and the implementation passes 0.
     */
    protected ItemRecommendPopUpsBinding(Object obj, View view, int i, ImageView imageView, ConstraintLayout constraintLayout, CustomTextView customTextView) {
        super(obj, view, i);
        this.ivPic = imageView;
        this.lyRoot = constraintLayout;
        this.tvTitle = customTextView;
    }

    @NonNull
    public static ItemRecommendPopUpsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendPopUpsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With a parent, layout params come from it, and z decides whether the view is also
        // attached.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecommendPopUpsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemRecommendPopUpsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_pop_ups, viewGroup, z, obj);
    }

    @NonNull
    @Deprecated
    public static ItemRecommendPopUpsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params.
        return (ItemRecommendPopUpsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_pop_ups, null, false, obj);
    }

    public static ItemRecommendPopUpsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecommendPopUpsBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemRecommendPopUpsBinding) ViewDataBinding.bind(obj, view, R.layout.item_recommend_pop_ups);
    }
}

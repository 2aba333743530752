/*
 * Describes the photo tool list item layout: a root LinearLayout, an included divider title with
 * its own binding, and a RecyclerView for the tools, plus a bindable PhotoStyleRecommend item. The
 * static inflate and bind overloads all resolve to item_recommend_photo_tool_list through
 * ViewDataBinding, and the shorter forms fill in the default DataBindingComponent. Because the
 * title is a nested binding and not a plain view, the concrete subclass must pass invalidation,
 * pending checks and the lifecycle owner on to it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;

public abstract class ItemRecommendPhotoToolListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout lyRoot;

    /**
     * The included layout is exposed as its own binding object, so its child views are reached
     * through lyTitle and are not fields of this class.
     */
    @NonNull
    public final ItemRecommendDividerCategoryTitleBinding lyTitle;

    @Bindable
    protected PhotoStyleRecommend mItem;

    /**
     * Only the view reference is held; nothing in this binding sets an adapter or a layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView toolRecyclerView;

    @Nullable
    public PhotoStyleRecommend getItem() {
        return this.mItem;
    }

    public abstract void setItem(@Nullable PhotoStyleRecommend photoStyleRecommend);

    /**
     * The int is the local field count. The implementation passes 1, reserving field id 0 for the
     * observed title binding.
     */
    protected ItemRecommendPhotoToolListBinding(Object obj, View view, int i, LinearLayout linearLayout, ItemRecommendDividerCategoryTitleBinding itemRecommendDividerCategoryTitleBinding, RecyclerView recyclerView) {
        super(obj, view, i);
        this.lyRoot = linearLayout;
        this.lyTitle = itemRecommendDividerCategoryTitleBinding;
        this.toolRecyclerView = recyclerView;
    }

    @NonNull
    public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and the default component, so the root is neither attached nor given parent
        // layout params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With a parent, layout params come from it, and z decides whether the view is also
        // attached to it.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemRecommendPhotoToolListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_photo_tool_list, viewGroup, z, obj);
    }

    @NonNull
    @Deprecated
    public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemRecommendPhotoToolListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_photo_tool_list, null, false, obj);
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static ItemRecommendPhotoToolListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecommendPhotoToolListBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemRecommendPhotoToolListBinding) ViewDataBinding.bind(obj, view, R.layout.item_recommend_photo_tool_list);
    }
}

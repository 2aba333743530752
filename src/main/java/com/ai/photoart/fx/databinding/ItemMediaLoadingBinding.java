/*
 * Base binding for the loading item in the media list. It holds the root FrameLayout, a
 * LinearLayout for the loading block, and the loading text, and has no bindable variable. Each
 * factory ends in inflateInternal or bind with R.layout.item_media_loading, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public abstract class ItemMediaLoadingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout lyLoading;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final com.ai.photoart.fx.widget.CustomTextView tvLoading;
    /**
     * Stores the views given by the implementing class; rootLayout is the layout's root.
     */
    protected ItemMediaLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout lyLoading, android.widget.FrameLayout rootLayout
        , com.ai.photoart.fx.widget.CustomTextView tvLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lyLoading = lyLoading;
        this.rootLayout = rootLayout;
        this.tvLoading = tvLoading;
    }

    @NonNull
    public static ItemMediaLoadingBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaLoadingBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMediaLoadingBinding inflateViewWithRootAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMediaLoadingBinding>inflateInternal(inflater, R.layout.item_media_loading, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMediaLoadingBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload with a parent, called with a null parent and attachToRoot false.
        return ViewDataBinding.<ItemMediaLoadingBinding>inflateInternal(inflater, R.layout.item_media_loading, null, false, component);
    }

    public static ItemMediaLoadingBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMediaLoadingBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of an item_media_loading layout.
        return (ItemMediaLoadingBinding)bind(component, view, R.layout.item_media_loading);
    }
}

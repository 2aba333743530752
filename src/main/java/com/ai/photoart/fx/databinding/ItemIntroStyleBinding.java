/*
 * Base binding for the intro style item layout. It exposes the single ShapeableImageView and a
 * bindable PhotoStyle, and leaves storing that PhotoStyle to the implementing class. Every static
 * factory ends in inflateInternal or bind with R.layout.item_intro_style; the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;

public abstract class ItemIntroStyleBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivImg;
    /**
     * Written only through the subclass's setItem and read through getItem; null until a value is
     * set.
     */
    @Bindable
    protected PhotoStyle item;
    protected ItemIntroStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView ivImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
    }

    /**
     * The implementation has to store the value in item, because getItem returns that field.
     */
    public abstract void setItem(@Nullable PhotoStyle item);

    @Nullable
    public PhotoStyle getItem() {
        return item;
    }

    @NonNull
    public static ItemIntroStyleBinding inflateView(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root is not added to any view group.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntroStyleBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIntroStyleBinding inflateViewWithRootAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemIntroStyleBinding>inflateInternal(inflater, R.layout.item_intro_style, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemIntroStyleBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload with a parent, called with a null parent and attachToRoot false.
        return ViewDataBinding.<ItemIntroStyleBinding>inflateInternal(inflater, R.layout.item_intro_style, null, false, component);
    }

    public static ItemIntroStyleBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIntroStyleBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of an item_intro_style layout.
        return (ItemIntroStyleBinding)bind(component, view, R.layout.item_intro_style);
    }
}

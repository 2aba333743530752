/*
 * Base binding for the media item layout. It exposes a single ShapeableImageView and a bindable
 * LocalMediaFaceInfo, and leaves storing that value to the implementing class. Every static
 * factory ends in inflateInternal or bind with R.layout.item_media; the overloads without a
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
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;

public abstract class ItemMediaBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivImage;
    /**
     * Set only through the subclass's setFaceInfo and read through getFaceInfo; null until a value
     * is set.
     */
    @Bindable
    protected LocalMediaFaceInfo faceInfo;
    protected ItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    /**
     * The implementation must write faceInfo, because getFaceInfo returns that field.
     */
    public abstract void setFaceInfo(@Nullable LocalMediaFaceInfo faceInfo);

    @Nullable
    public LocalMediaFaceInfo getFaceInfo() {
        return faceInfo;
    }

    @NonNull
    public static ItemMediaBinding inflateView(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root is not attached.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; otherwise root only supplies layout
        // parameters.
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMediaBinding inflateViewWithRootAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMediaBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload with a parent, called with a null parent and attachToRoot false.
        return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, null, false, component);
    }

    public static ItemMediaBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMediaBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of an item_media layout.
        return (ItemMediaBinding)bind(component, view, R.layout.item_media);
    }
}

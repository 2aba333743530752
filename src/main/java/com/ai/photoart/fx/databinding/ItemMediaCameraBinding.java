/*
 * Base binding for the camera entry item in the media list. It holds four views: the camera button
 * and the root, both ConstraintLayouts, the icon, and the title text. It has no bindable variable,
 * so it only gives typed view access. Each factory ends in inflateInternal or bind with
 * R.layout.item_media_camera, and the short overloads add DataBindingUtil.getDefaultComponent().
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

public abstract class ItemMediaCameraBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout btnCamera;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.ai.photoart.fx.widget.CustomTextView tvTitle;
    /**
     * Stores the views taken from the mapped slots. rootLayout is the layout's root, and btnCamera
     * is a separate ConstraintLayout inside it.
     */
    protected ItemMediaCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout btnCamera
        , android.widget.ImageView ivIcon
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.ai.photoart.fx.widget.CustomTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCamera = btnCamera;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemMediaCameraBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaCameraBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; otherwise root only gives layout
        // parameters.
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMediaCameraBinding inflateViewWithRootAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMediaCameraBinding>inflateInternal(inflater, R.layout.item_media_camera, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMediaCameraBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload with a parent, called with null and false.
        return ViewDataBinding.<ItemMediaCameraBinding>inflateInternal(inflater, R.layout.item_media_camera, null, false, component);
    }

    public static ItemMediaCameraBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMediaCameraBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if view is the root of an item_media_camera layout.
        return (ItemMediaCameraBinding)bind(component, view, R.layout.item_media_camera);
    }
}

/*
 * Base binding for the language list item layout. It holds three views: the country icon, the root
 * LinearLayout as lyRoot, and the country text. It has no bindable variable, so it gives typed
 * access to views only. Each factory ends in inflateInternal or bind with R.layout.item_language,
 * and the short overloads add DataBindingUtil.getDefaultComponent().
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

public abstract class ItemLanguageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icCountry;
    @NonNull
    public final android.widget.LinearLayout lyRoot;
    @NonNull
    public final com.ai.photoart.fx.widget.CustomTextView tvCountry;
    /**
     * Stores the views that the implementing class pulls out of the mapped bindings; lyRoot is the
     * layout's root view.
     */
    protected ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icCountry, android.widget.LinearLayout lyRoot
        , com.ai.photoart.fx.widget.CustomTextView tvCountry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icCountry = icCountry;
        this.lyRoot = lyRoot;
        this.tvCountry = tvCountry;
    }

    @NonNull
    public static ItemLanguageBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached anywhere.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLanguageBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; with false, root only provides
        // layout parameters.
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLanguageBinding inflateViewWithRootAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemLanguageBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload with a parent, called with null and false.
        return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, null, false, component);
    }

    public static ItemLanguageBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLanguageBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if view is the root of an item_language layout.
        return (ItemLanguageBinding)bind(component, view, R.layout.item_language);
    }
}

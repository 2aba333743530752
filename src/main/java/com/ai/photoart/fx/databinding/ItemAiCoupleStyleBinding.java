/*
 * Declares the data-binding contract for the item_ai_couple_style layout: three view fields, a
 * bindable photoStyle variable and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Both bind overloads go through
 * ViewDataBinding's bind, so the concrete subclass picked for the layout does the work.
 * setPhotoStyle is left abstract for that subclass.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemAiCoupleStyleBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView ivImage;

    @NonNull
    public final ShapeableImageView ivSelected;

    @NonNull
    public final FrameLayout lyRoot;

    /**
     * Held here so getPhotoStyle can read it; the subclass's setPhotoStyle writes it.
     */
    @Bindable
    protected PhotoStyle photoStyle;

    /**
     * _localFieldCount is how many observable fields the binding tracks; it is forwarded unchanged
     * to ViewDataBinding.
     */
    protected ItemAiCoupleStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView ivImage, ShapeableImageView ivSelected, FrameLayout lyRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.ivSelected = ivSelected;
        this.lyRoot = lyRoot;
    }

    public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

    @Nullable
    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    @NonNull
    public static ItemAiCoupleStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAiCoupleStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAiCoupleStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it through DataBindingUtil, returning it
        // as this binding type.
        return ViewDataBinding.<ItemAiCoupleStyleBinding>inflateInternal(inflater, R.layout.item_ai_couple_style, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ItemAiCoupleStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAiCoupleStyleBinding>inflateInternal(inflater, R.layout.item_ai_couple_style, null, false, component);
    }

    public static ItemAiCoupleStyleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAiCoupleStyleBinding bind(@NonNull View view, @Nullable Object component) {
        // The static bind inherited from ViewDataBinding resolves the binding for this layout id
        // through DataBindingUtil; the cast narrows its result.
        return (ItemAiCoupleStyleBinding)bind(component, view, R.layout.item_ai_couple_style);
    }
}

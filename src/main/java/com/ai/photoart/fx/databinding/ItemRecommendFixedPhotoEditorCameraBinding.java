/*
 * Exposes the views of the item_recommend_fixed_photo_editor_camera layout, which here is only the
 * root LinearLayout, together with a bindable PhotoStyleRecommend item. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout resource, and both bind
 * overloads end in ViewDataBinding.bind. Because the class is abstract, the object returned is
 * always a concrete subclass. The subclass stores the item through setItem, and getItem reads it
 * back.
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

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;

public abstract class ItemRecommendFixedPhotoEditorCameraBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout lyRoot;

    @Bindable
    protected PhotoStyleRecommend mItem;

    @Nullable
    public PhotoStyleRecommend getItem() {
        return this.mItem;
    }

    /**
     * Implemented by the concrete binding. The item can also arrive through setVariable with
     * variable id 1, which forwards here.
     */
    public abstract void setItem(@Nullable PhotoStyleRecommend photoStyleRecommend);

    /**
     * The int goes straight to ViewDataBinding as the number of observed local fields. The
     * implementation passes 0 because nothing in this layout is observed.
     */
    protected ItemRecommendFixedPhotoEditorCameraBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.lyRoot = linearLayout;
    }

    @NonNull
    public static ItemRecommendFixedPhotoEditorCameraBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default DataBindingComponent and no parent, so the view gets no layout params
        // from a parent and is not attached to one.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendFixedPhotoEditorCameraBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // A non-null parent lets the inflater build layout params from it. The flag z decides
        // whether the new view is also attached to that parent.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecommendFixedPhotoEditorCameraBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemRecommendFixedPhotoEditorCameraBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_fixed_photo_editor_camera, viewGroup, z, obj);
    }

    @NonNull
    @Deprecated
    public static ItemRecommendFixedPhotoEditorCameraBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemRecommendFixedPhotoEditorCameraBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_fixed_photo_editor_camera, null, false, obj);
    }

    public static ItemRecommendFixedPhotoEditorCameraBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of creating one, so the view must come
        // from this same layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecommendFixedPhotoEditorCameraBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemRecommendFixedPhotoEditorCameraBinding) ViewDataBinding.bind(obj, view, R.layout.item_recommend_fixed_photo_editor_camera);
    }
}

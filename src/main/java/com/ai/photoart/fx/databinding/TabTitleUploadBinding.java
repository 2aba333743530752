/*
 * Declares the typed holder for the upload tab title layout, with one text view for the normal
 * state and one for the selected state, plus static factories. Each bind or inflate entry point
 * that takes no component passes the default DataBindingComponent to a deprecated overload. That
 * overload asks ViewDataBinding to build the binding for R.layout.tab_title_upload and casts the
 * result to this type.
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
import com.ai.photoart.fx.widget.CustomTextView;

public abstract class TabTitleUploadBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView tvTitleNormal;

    @NonNull
    public final CustomTextView tvTitleSelected;

    /**
     * Subclasses pass in the views they have located. Because the fields are final, the views a
     * binding refers to cannot change after construction.
     */
    protected TabTitleUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CustomTextView tvTitleNormal, CustomTextView tvTitleSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitleNormal = tvTitleNormal;
        this.tvTitleSelected = tvTitleSelected;
    }

    public static TabTitleUploadBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabTitleUploadBinding bindWithComponent(@NonNull View view,
                                                          @Nullable Object component) {
        return (TabTitleUploadBinding) ViewDataBinding.bind(component, view, R.layout.tab_title_upload);
    }

    @NonNull
    public static TabTitleUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabTitleUploadBinding inflateWithRoot(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // The root only supplies layout parameters, unless attachToRoot is true, in which case the
        // inflated view is also added to it.
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TabTitleUploadBinding inflateWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (TabTitleUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tab_title_upload, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TabTitleUploadBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // A null parent with false inflates a detached view, so the caller must add the binding's
        // root to a hierarchy itself.
        return (TabTitleUploadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tab_title_upload, null, false, component);
    }
}

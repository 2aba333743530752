/*
 * Wraps the ad_layout_dialog_exit layout, rooted in a NativeView from com.vellaria.ad.view, with
 * no child lookups. nativeView and getRoot both give that root. inflate delegates to bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.vellaria.ad.view.NativeView;

public final class AdLayoutDialogExitBinding implements ViewBinding {
    @NonNull
    private final NativeView rootView;

    /**
     * nativeView holds the same object as the private root; it is not a child view.
     */
    @NonNull
    public final NativeView nativeView;

    private AdLayoutDialogExitBinding(@NonNull NativeView rootView, @NonNull NativeView nativeView) {
        this.rootView = rootView;
        this.nativeView = nativeView;
    }

    @Override
    @NonNull
    public NativeView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLayoutDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutDialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps parent's layout parameters while
        // leaving attachment to the check below.
        View root = inflater.inflate(R.layout.ad_layout_dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLayoutDialogExitBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException here, before the cast, whose
        // ClassCastException covers any root that is not a NativeView.
        if (rootView == null) {
            throw new NullPointerException(StringFogHelper.decode("", ""));
        }

        NativeView nativeView = (NativeView) rootView;
        return new AdLayoutDialogExitBinding(nativeView, nativeView);
    }
}

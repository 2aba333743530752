/*
 * Wraps the ad_layout_dialog_discard layout, whose root is a NativeView from com.vellaria.ad.view,
 * and binds no child views. The public nativeView field and getRoot return that same root. inflate
 * delegates to bind.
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

public final class AdLayoutDialogDiscardBinding implements ViewBinding {
    @NonNull
    private final NativeView rootView;

    /**
     * nativeView is the root itself, so callers configure the ad view through either this field or
     * getRoot.
     */
    @NonNull
    public final NativeView nativeView;

    private AdLayoutDialogDiscardBinding(@NonNull NativeView rootView, @NonNull NativeView nativeView) {
        this.rootView = rootView;
        this.nativeView = nativeView;
    }

    @Override
    @NonNull
    public NativeView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLayoutDialogDiscardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutDialogDiscardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned root is the NativeView; it is attached by hand
        // when asked.
        View root = inflater.inflate(R.layout.ad_layout_dialog_discard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLayoutDialogDiscardBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException(StringFogHelper.decode("", ""));
        }

        // The cast throws ClassCastException unless the root is a NativeView, and the one cast
        // object fills both constructor arguments.
        NativeView nativeView = (NativeView) rootView;
        return new AdLayoutDialogDiscardBinding(nativeView, nativeView);
    }
}

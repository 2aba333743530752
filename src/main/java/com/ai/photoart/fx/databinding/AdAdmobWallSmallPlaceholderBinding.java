/*
 * Wraps the ad_admob_wall_small_placeholder layout, whose root is a NativeAdView, and binds no
 * child views, so getRoot is its only accessor. Both inflate overloads delegate to bind.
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
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdAdmobWallSmallPlaceholderBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    private AdAdmobWallSmallPlaceholderBinding(@NonNull NativeAdView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdAdmobWallSmallPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdAdmobWallSmallPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; the view is attached separately when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ad_admob_wall_small_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdAdmobWallSmallPlaceholderBinding bind(@NonNull View rootView) {
        // A null rootView fails here with a NullPointerException. The only other check is the cast
        // below, which throws ClassCastException for a root that is not a NativeAdView.
        if (rootView == null) {
            throw new NullPointerException(StringFogHelper.decode("", ""));
        }

        return new AdAdmobWallSmallPlaceholderBinding((NativeAdView) rootView);
    }
}

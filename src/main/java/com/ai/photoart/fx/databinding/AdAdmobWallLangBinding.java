/*
 * Binds the ad_admob_wall_lang layout, rooted in a NativeAdView, to the same set of ad views as
 * the exit variant: app icon, body, call-to-action, headline and media. The inflate overloads only
 * create the view and optionally attach it, then hand it to bind. bind resolves every child by id
 * in a fixed order before it builds the instance. If a child is absent, bind throws a
 * NullPointerException carrying that id's resource name and returns nothing.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdAdmobWallLangBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final CustomTextView adBody;

    @NonNull
    public final CustomTextView adCallToAction;

    @NonNull
    public final CustomTextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    /**
     * This refers to the root NativeAdView itself, not a separate child, so it and getRoot return
     * one object.
     */
    @NonNull
    public final NativeAdView container;

    private AdAdmobWallLangBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
            @NonNull CustomTextView adBody, @NonNull CustomTextView adCallToAction,
            @NonNull CustomTextView adHeadline, @NonNull MediaView adMedia,
            @NonNull NativeAdView container) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.container = container;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdAdmobWallLangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdAdmobWallLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent only for its layout parameters. When attachToParent
        // is true it is added afterwards by addView, and either way the returned binding wraps the
        // layout root.
        View root = inflater.inflate(R.layout.ad_admob_wall_lang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdAdmobWallLangBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block reaches the code that throws. Because id is reassigned before
        // each lookup, a layout lacking both ad_body and ad_media reports ad_body, the earlier of
        // the two.
        missingId: {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            CustomTextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            CustomTextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            CustomTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            // rootView must be a NativeAdView, or this cast and the one passed to the constructor
            // throw ClassCastException once all five children are found.
            NativeAdView container = (NativeAdView) rootView;

            return new AdAdmobWallLangBinding((NativeAdView) rootView, adAppIcon, adBody,
                    adCallToAction, adHeadline, adMedia, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

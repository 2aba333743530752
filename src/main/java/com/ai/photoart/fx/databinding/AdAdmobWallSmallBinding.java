/*
 * Binds the ad_admob_wall_small layout, whose root is a NativeAdView. It holds the body,
 * call-to-action, headline and media views plus two containers, a RelativeLayout content area and
 * a ConstraintLayout media area. Unlike the exit and lang bindings, it has no app icon and no
 * public alias for the root. inflate creates the view, optionally adds it to parent, and delegates
 * to bind. bind resolves six children by id and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdAdmobWallSmallBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final CustomTextView adBody;

    @NonNull
    public final CustomTextView adCallToAction;

    @NonNull
    public final CustomTextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    /**
     * lyContent and lyMedia are looked up after the four ad views, so a missing ad view is
     * reported before either container.
     */
    @NonNull
    public final RelativeLayout lyContent;

    @NonNull
    public final ConstraintLayout lyMedia;

    private AdAdmobWallSmallBinding(@NonNull NativeAdView rootView, @NonNull CustomTextView adBody,
            @NonNull CustomTextView adCallToAction, @NonNull CustomTextView adHeadline,
            @NonNull MediaView adMedia, @NonNull RelativeLayout lyContent,
            @NonNull ConstraintLayout lyMedia) {
        this.rootView = rootView;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.lyContent = lyContent;
        this.lyMedia = lyMedia;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdAdmobWallSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdAdmobWallSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the returned root the
        // layout's own NativeAdView rather than parent.
        View root = inflater.inflate(R.layout.ad_admob_wall_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdAdmobWallSmallBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in this block in order; a null result from any of them breaks out to the
        // throw below with id still set to the failing resource.
        missingId: {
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

            // A view found under ly_content that is not a RelativeLayout throws ClassCastException
            // here instead of being reported as missing; the same holds for ly_media and
            // ConstraintLayout.
            id = R.id.ly_content;
            RelativeLayout lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }

            id = R.id.ly_media;
            ConstraintLayout lyMedia = ViewBindings.findChildViewById(rootView, id);
            if (lyMedia == null) {
                break missingId;
            }

            // The root cast happens only after all six children are found. A wrong root type
            // therefore surfaces as ClassCastException only when every child id exists.
            return new AdAdmobWallSmallBinding((NativeAdView) rootView, adBody, adCallToAction,
                    adHeadline, adMedia, lyContent, lyMedia);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

/*
 * Binds the activity_config_convert_compress layout to typed final fields. These cover a back
 * button, a continue button, an image inside a CardView, a SeekBar, a SelectGroupView, several
 * CustomTextView labels, and an ad banner with its container. The inflate overloads inflate the
 * layout unattached, optionally attach it, and hand the root to bind. bind checks eighteen ids in
 * a fixed order and throws a NullPointerException naming the first one absent. Only after all are
 * found does it cast the root and build the instance.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.SelectGroupView;
import com.vellaria.ad.manager.AdBannerView;

/**
 * The root is exposed only through getRoot; no public field duplicates it.
 */
public final class ActivityConfigConvertCompressBinding implements ViewBinding {
    /**
     * Set from the root view that bind cast to ConstraintLayout, and returned unchanged by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AdBannerView bannerView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomTextView btnContinue;

    @NonNull
    public final ImageView ivOriginImg;

    @NonNull
    public final LinearLayout lyBottom;

    @NonNull
    public final ConstraintLayout lyContainer;

    @NonNull
    public final CardView lyOriginImg;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final SeekBar sbQuality;

    @NonNull
    public final SelectGroupView selectViewFormat;

    @NonNull
    public final CustomTextView tvOriginMime;

    @NonNull
    public final CustomTextView tvOriginSize;

    @NonNull
    public final CustomTextView tvOriginWh;

    @NonNull
    public final CustomTextView tvQuality;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvTitleFormat;

    @NonNull
    public final CustomTextView tvTitleQuality;

    /**
     * Reached only from bind once all eighteen lookups succeed. Arguments are positional, so their
     * order must match bind's call exactly.
     */
    private ActivityConfigConvertCompressBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
            @NonNull ImageView btnBack, @NonNull CustomTextView btnContinue,
            @NonNull ImageView ivOriginImg, @NonNull LinearLayout lyBottom,
            @NonNull ConstraintLayout lyContainer, @NonNull CardView lyOriginImg,
            @NonNull LinearLayout lyTitle, @NonNull SeekBar sbQuality,
            @NonNull SelectGroupView selectViewFormat, @NonNull CustomTextView tvOriginMime,
            @NonNull CustomTextView tvOriginSize, @NonNull CustomTextView tvOriginWh,
            @NonNull CustomTextView tvQuality, @NonNull CustomTextView tvTitle,
            @NonNull CustomTextView tvTitleFormat, @NonNull CustomTextView tvTitleQuality) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.ivOriginImg = ivOriginImg;
        this.lyBottom = lyBottom;
        this.lyContainer = lyContainer;
        this.lyOriginImg = lyOriginImg;
        this.lyTitle = lyTitle;
        this.sbQuality = sbQuality;
        this.selectViewFormat = selectViewFormat;
        this.tvOriginMime = tvOriginMime;
        this.tvOriginSize = tvOriginSize;
        this.tvOriginWh = tvOriginWh;
        this.tvQuality = tvQuality;
        this.tvTitle = tvTitle;
        this.tvTitleFormat = tvTitleFormat;
        this.tvTitleQuality = tvTitleQuality;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Leaves the inflated layout detached. The caller must place the root, for example as a
     * screen's content.
     */
    @NonNull
    public static ActivityConfigConvertCompressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigConvertCompressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root rather than the parent,
        // which the final cast in bind requires.
        View root = inflater.inflate(R.layout.activity_config_convert_compress, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires all eighteen ids somewhere under rootView and a ConstraintLayout root. Unlike a
     * mid-lookup cast, the root's type is checked only in the final constructor call, after every
     * id is found.
     */
    @NonNull
    public static ActivityConfigConvertCompressBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it identifies the first missing view.
        int id;
        missingId: {
            id = R.id.ad_container;
            // findChildViewById searches rootView's descendants and returns null when none carries
            // the id, which sends control to the error path.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.banner_view;
            AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.iv_origin_img;
            ImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginImg == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_container;
            ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
            if (lyContainer == null) {
                break missingId;
            }

            // Bound as a CardView. If the layout gives this id to another container type,
            // assignment throws ClassCastException instead of taking the missing-id path.
            id = R.id.ly_origin_img;
            CardView lyOriginImg = ViewBindings.findChildViewById(rootView, id);
            if (lyOriginImg == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.sb_quality;
            SeekBar sbQuality = ViewBindings.findChildViewById(rootView, id);
            if (sbQuality == null) {
                break missingId;
            }

            id = R.id.select_view_format;
            // SelectGroupView is a custom widget, so the layout must declare exactly that class,
            // or a subclass, under this id.
            SelectGroupView selectViewFormat = ViewBindings.findChildViewById(rootView, id);
            if (selectViewFormat == null) {
                break missingId;
            }

            id = R.id.tv_origin_mime;
            CustomTextView tvOriginMime = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginMime == null) {
                break missingId;
            }

            id = R.id.tv_origin_size;
            CustomTextView tvOriginSize = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginSize == null) {
                break missingId;
            }

            id = R.id.tv_origin_wh;
            CustomTextView tvOriginWh = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginWh == null) {
                break missingId;
            }

            id = R.id.tv_quality;
            CustomTextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_format;
            CustomTextView tvTitleFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFormat == null) {
                break missingId;
            }

            id = R.id.tv_title_quality;
            CustomTextView tvTitleQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleQuality == null) {
                break missingId;
            }

            // Casting rootView here is the only check on the root's type. A layout whose ids are
            // all present but whose root is not a ConstraintLayout fails at this point with
            // ClassCastException.
            return new ActivityConfigConvertCompressBinding((ConstraintLayout) rootView, adContainer,
                    bannerView, btnBack, btnContinue, ivOriginImg, lyBottom, lyContainer, lyOriginImg,
                    lyTitle, sbQuality, selectViewFormat, tvOriginMime, tvOriginSize, tvOriginWh,
                    tvQuality, tvTitle, tvTitleFormat, tvTitleQuality);
        }
        // Reached only by a break. For example, if sb_quality is missing, the ten lookups before
        // it succeed, id stays at sb_quality, and getResourceName yields its full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the decoded prefix with that resource name appended, so it points
        // at the first absent view only.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

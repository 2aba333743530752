/*
 * Binds the views of the activity_swap_face_upload layout to typed fields. Either inflate method
 * builds the tree and passes its root to bind, which checks twenty child ids in a fixed order
 * before calling the private constructor, so no field of a returned binding is null. Unlike the
 * other layouts, this one has no public field for the root: the ConstraintLayout root is reached
 * only through getRoot. The first missing id aborts binding with a NullPointerException carrying
 * its resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.manager.AdBannerView;

public final class ActivitySwapFaceUploadBinding implements ViewBinding {
    /**
     * The only reference to the root; bind casts the inflated view to ConstraintLayout when it
     * constructs the binding, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AdBannerView bannerView;

    @NonNull
    public final FrameLayout btnAddFace;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnCustom;

    @NonNull
    public final LinearLayout btnOk;

    @NonNull
    public final ShapeableImageView ivFace0;

    @NonNull
    public final ShapeableImageView ivFace1;

    @NonNull
    public final ShapeableImageView ivFace2;

    @NonNull
    public final ConstraintLayout lyAddBubble;

    @NonNull
    public final ConstraintLayout lyBottom;

    @NonNull
    public final LinearLayout lyFace;

    @NonNull
    public final LinearLayout lyMain;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final CustomTextView tvContinue;

    @NonNull
    public final CustomTextView tvProIcon;

    @NonNull
    public final CustomTextView tvSelectFace;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final ViewPager viewpager;

    @NonNull
    public final ViewPagerIndicator viewpagerIndicator;

    /**
     * Called only by bind once every view has been found, which keeps all the final fields
     * non-null.
     */
    private ActivitySwapFaceUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
            @NonNull FrameLayout btnAddFace, @NonNull ImageView btnBack,
            @NonNull LinearLayout btnCustom, @NonNull LinearLayout btnOk,
            @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
            @NonNull ShapeableImageView ivFace2, @NonNull ConstraintLayout lyAddBubble,
            @NonNull ConstraintLayout lyBottom, @NonNull LinearLayout lyFace,
            @NonNull LinearLayout lyMain, @NonNull LinearLayout lyTitle,
            @NonNull CustomTextView tvContinue, @NonNull CustomTextView tvProIcon,
            @NonNull CustomTextView tvSelectFace, @NonNull CustomTextView tvTitle,
            @NonNull ViewPager viewpager, @NonNull ViewPagerIndicator viewpagerIndicator) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnAddFace = btnAddFace;
        this.btnBack = btnBack;
        this.btnCustom = btnCustom;
        this.btnOk = btnOk;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.lyAddBubble = lyAddBubble;
        this.lyBottom = lyBottom;
        this.lyFace = lyFace;
        this.lyMain = lyMain;
        this.lyTitle = lyTitle;
        this.tvContinue = tvContinue;
        this.tvProIcon = tvProIcon;
        this.tvSelectFace = tvSelectFace;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
        this.viewpagerIndicator = viewpagerIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller is responsible for attaching
     * getRoot.
     */
    @NonNull
    public static ActivitySwapFaceUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwapFaceUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, because attachToRoot is false; attaching is left to
        // the flag check below.
        View root = inflater.inflate(R.layout.activity_swap_face_upload, parent, false);
        // This call needs a non-null parent, so attachToParent may be true only when a parent was
        // given.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup's result is assigned to a local of the expected class, so a view that has the
     * right id but the wrong class throws ClassCastException instead of being reported as missing.
     */
    @NonNull
    public static ActivitySwapFaceUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.banner_view;
            AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.btn_add_face;
            FrameLayout btnAddFace = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFace == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_custom;
            LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
            if (btnCustom == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.iv_face0;
            ShapeableImageView ivFace0 = ViewBindings.findChildViewById(rootView, id);
            if (ivFace0 == null) {
                break missingId;
            }

            id = R.id.iv_face1;
            ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
            if (ivFace1 == null) {
                break missingId;
            }

            id = R.id.iv_face2;
            ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
            if (ivFace2 == null) {
                break missingId;
            }

            id = R.id.ly_add_bubble;
            ConstraintLayout lyAddBubble = ViewBindings.findChildViewById(rootView, id);
            if (lyAddBubble == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_face;
            LinearLayout lyFace = ViewBindings.findChildViewById(rootView, id);
            if (lyFace == null) {
                break missingId;
            }

            id = R.id.ly_main;
            LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            CustomTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_pro_icon;
            CustomTextView tvProIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvProIcon == null) {
                break missingId;
            }

            id = R.id.tv_select_face;
            CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectFace == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This layout uses the androidx.viewpager ViewPager, so the field has that type and
            // not ViewPager2.
            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // This is the last lookup, so a layout lacking only viewpager_indicator still runs all
            // nineteen lookups above before failing.
            id = R.id.viewpager_indicator;
            ViewPagerIndicator viewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerIndicator == null) {
                break missingId;
            }

            // The root is cast here rather than earlier, so a root that is not a ConstraintLayout
            // throws ClassCastException only after all twenty lookups have succeeded.
            return new ActivitySwapFaceUploadBinding((ConstraintLayout) rootView, adContainer,
                    bannerView, btnAddFace, btnBack, btnCustom, btnOk, ivFace0, ivFace1, ivFace2,
                    lyAddBubble, lyBottom, lyFace, lyMain, lyTitle, tvContinue, tvProIcon,
                    tvSelectFace, tvTitle, viewpager, viewpagerIndicator);
        }
        // id is the id whose lookup returned null. For example, if both ly_bottom and tv_title are
        // missing, ly_bottom is checked first, so only a name ending in id/ly_bottom is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException message is StringFogHelper.decode's result followed by the
        // resource name; no partial binding is returned.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

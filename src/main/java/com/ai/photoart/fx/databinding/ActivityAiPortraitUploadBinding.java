/*
 * Binds the views of the activity_ai_portrait_upload layout to typed final fields, so the owning
 * screen can reach them without repeated lookups. A caller either inflates the layout through one
 * of the inflate overloads, which hand the new root to bind, or calls bind directly on a view it
 * already inflated. bind looks up each required child id in a fixed order and builds the instance
 * only when all are present. The first absent id ends the lookup, and its resource name becomes
 * part of a NullPointerException message. Fields are set once in the private constructor and
 * cannot change afterwards.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Holds one reference per required view. The constructor is private, so outside this class
 * instances come only from bind, and every field has passed bind's null checks.
 */
public final class ActivityAiPortraitUploadBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same cast root for this field and for rootView, so the
     * two fields hold one object.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AdBannerView bannerView;

    @NonNull
    public final FrameLayout btnAddFace;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomTextView btnContinue;

    @NonNull
    public final LinearLayout btnGenerate;

    @NonNull
    public final ShapeableImageView ivFace0;

    @NonNull
    public final ShapeableImageView ivFace1;

    @NonNull
    public final ShapeableImageView ivFace2;

    @NonNull
    public final ShapeableImageView ivImg;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final ConstraintLayout lyAddBubble;

    @NonNull
    public final LinearLayout lyFace;

    @NonNull
    public final LinearLayout lyMain;

    @NonNull
    public final LinearLayout lyStyleList;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final ConstraintLayout lyUpload;

    @NonNull
    public final CoordinatorLayout lyUploadMask;

    @NonNull
    public final ConstraintLayout previewContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Public alias of the layout root, filled from the same argument that fills rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView tvGenerate;

    @NonNull
    public final CustomTextView tvProIcon;

    @NonNull
    public final CustomTextView tvSelectFace;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null as
     * annotated. Arguments are positional, so bind's call must keep this exact order.
     */
    private ActivityAiPortraitUploadBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
            @NonNull FrameLayout btnAddFace, @NonNull ImageView btnBack,
            @NonNull CustomTextView btnContinue, @NonNull LinearLayout btnGenerate,
            @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
            @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivImg,
            @NonNull ImageView ivPro, @NonNull ConstraintLayout lyAddBubble,
            @NonNull LinearLayout lyFace, @NonNull LinearLayout lyMain,
            @NonNull LinearLayout lyStyleList, @NonNull LinearLayout lyTitle,
            @NonNull ConstraintLayout lyUpload, @NonNull CoordinatorLayout lyUploadMask,
            @NonNull ConstraintLayout previewContainer, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout rootView, @NonNull CustomTextView tvGenerate,
            @NonNull CustomTextView tvProIcon, @NonNull CustomTextView tvSelectFace,
            @NonNull CustomTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnAddFace = btnAddFace;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.btnGenerate = btnGenerate;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.ivImg = ivImg;
        this.ivPro = ivPro;
        this.lyAddBubble = lyAddBubble;
        this.lyFace = lyFace;
        this.lyMain = lyMain;
        this.lyStyleList = lyStyleList;
        this.lyTitle = lyTitle;
        this.lyUpload = lyUpload;
        this.lyUploadMask = lyUploadMask;
        this.previewContainer = previewContainer;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.tvGenerate = tvGenerate;
        this.tvProIcon = tvProIcon;
        this.tvSelectFace = tvSelectFace;
        this.tvTitle = tvTitle;
    }

    /**
     * Gives the top view of the layout, the one bind received. Calling it does not inflate or look
     * anything up again.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the result stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityAiPortraitUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiPortraitUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand below. This keeps the returned view
        // the layout root itself rather than the parent, which bind needs because it casts that
        // view to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_ai_portrait_upload, parent, false);
        // Passing true with a null parent fails on this call with a NullPointerException, so
        // callers that pass true must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose own type is ConstraintLayout and whose subtree holds all twenty-four
     * listed ids. Lookups search rootView's descendants, so a layout inflated elsewhere can be
     * bound as long as it contains these ids.
     */
    @NonNull
    public static ActivityAiPortraitUploadBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names exactly the
        // view that was missing.
        int id;
        // Every failed check breaks out of this labeled block to the error path below. On success
        // the block ends in a return, so the error path runs only after a break.
        missingId: {
            id = R.id.ad_container;
            // findChildViewById returns null when no descendant has this id. Its generic result is
            // cast to the declared type, so an id bound to a different widget class throws
            // ClassCastException instead of taking the missing-id path.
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

            id = R.id.btn_continue;
            CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_generate;
            LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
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

            id = R.id.iv_img;
            ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_pro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }

            id = R.id.ly_add_bubble;
            ConstraintLayout lyAddBubble = ViewBindings.findChildViewById(rootView, id);
            if (lyAddBubble == null) {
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

            id = R.id.ly_style_list;
            LinearLayout lyStyleList = ViewBindings.findChildViewById(rootView, id);
            if (lyStyleList == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_upload;
            ConstraintLayout lyUpload = ViewBindings.findChildViewById(rootView, id);
            if (lyUpload == null) {
                break missingId;
            }

            id = R.id.ly_upload_mask;
            CoordinatorLayout lyUploadMask = ViewBindings.findChildViewById(rootView, id);
            if (lyUploadMask == null) {
                break missingId;
            }

            id = R.id.preview_container;
            ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException at this point only if the first twenty ids were all found.
            // Otherwise the missing-id error is raised first.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            id = R.id.tv_generate;
            CustomTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerate == null) {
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

            // rootView is cast again for the rootLayout argument, so both root fields receive the
            // same object.
            return new ActivityAiPortraitUploadBinding((ConstraintLayout) rootView, adContainer,
                    bannerView, btnAddFace, btnBack, btnContinue, btnGenerate, ivFace0, ivFace1,
                    ivFace2, ivImg, ivPro, lyAddBubble, lyFace, lyMain, lyStyleList, lyTitle,
                    lyUpload, lyUploadMask, previewContainer, recyclerView, rootView2, tvGenerate,
                    tvProIcon, tvSelectFace, tvTitle);
        }
        // Reached only through a break, with id still set to the failed lookup. For example, if
        // ly_face is absent, the lookups stop there and the message ends with that id's name in
        // the package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the string from StringFogHelper.decode with the resource name appended. A
        // NullPointerException here means the layout lacks a view this binding requires.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_text_to_video_upload layout, with every one
 * checked to exist. inflate() builds the view tree from that layout resource and hands its root to
 * bind(). bind() looks up each required child by id and, only when all are found, passes them to
 * the private constructor in one fixed order. Callers then read the final fields directly and get
 * the top of the tree from getRoot(). A binding can also be made from a tree that is already
 * inflated by calling bind() directly, as long as that tree's root is a ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomEditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds nothing beyond final view references, so an instance stays tied to the one tree it was
 * bound to; every call to bind() builds a new instance.
 */
public final class ActivityTextToVideoUploadBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot(); the only constructor call passes the same
     * object for this and the public rootView field, so the two are always identical.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * Each public field holds the child found under the snake_case id matching its name, for
     * example btnBack under R.id.btn_back and btnRatio169 under R.id.btn_ratio_16_9. None of them
     * can be null, because bind() builds no binding while any lookup is missing.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnClearImage;

    @NonNull
    public final ImageView btnClearPrompt;

    @NonNull
    public final CustomButtonView btnContinue;

    @NonNull
    public final CustomTextView btnDuration5s;

    @NonNull
    public final CustomTextView btnDuration8s;

    @NonNull
    public final FrameLayout btnEmptyTemplate;

    @NonNull
    public final ImageView btnMoreTemplate;

    /**
     * The five ratio fields share the CustomTextView type, so the compiler cannot tell them apart;
     * what ties each one to its view is only its id in bind() and its argument position in the
     * constructor call.
     */
    @NonNull
    public final CustomTextView btnRatio11;

    @NonNull
    public final CustomTextView btnRatio169;

    @NonNull
    public final CustomTextView btnRatio34;

    @NonNull
    public final CustomTextView btnRatio43;

    @NonNull
    public final CustomTextView btnRatio916;

    @NonNull
    public final CustomTextView btnResolution1080p;

    @NonNull
    public final CustomTextView btnResolution540p;

    @NonNull
    public final CustomTextView btnResolution720p;

    @NonNull
    public final CustomTextView btnSurpriseMe;

    @NonNull
    public final CreditView creditView;

    @NonNull
    public final CustomEditView etPrompt;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ShapeableImageView ivImageBlur;

    @NonNull
    public final ConstraintLayout lyAspectRatio;

    @NonNull
    public final FrameLayout lyBottom;

    @NonNull
    public final LinearLayout lyDuration;

    @NonNull
    public final FrameLayout lyImage;

    @NonNull
    public final LinearLayout lyPrompt;

    @NonNull
    public final LinearLayout lyResolution;

    @NonNull
    public final LinearLayout lyTitle;

    /**
     * Both mask fields are typed as plain View, so bind() accepts a view of any class under these
     * two ids.
     */
    @NonNull
    public final View maskBottomGradient;

    @NonNull
    public final View maskBottomSolid;

    /**
     * Not looked up by id: it is set from the cast root view, so it is the same ConstraintLayout
     * that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView styleRecyclerView;

    @NonNull
    public final CustomTextView tvCountPrompt;

    @NonNull
    public final CustomTextView tvDescImageToVideo;

    @NonNull
    public final CustomTextView tvOptionalTemplate;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvTitleAspectRatio;

    @NonNull
    public final CustomTextView tvTitleDuration;

    @NonNull
    public final CustomTextView tvTitleImage;

    @NonNull
    public final CustomTextView tvTitleImageToVideo;

    @NonNull
    public final CustomTextView tvTitlePrompt;

    @NonNull
    public final CustomTextView tvTitleResolution;

    @NonNull
    public final CustomTextView tvTitleTemplate;

    @NonNull
    public final ExoPlayerVideoView videoTop;

    /**
     * Only bind() calls this, and it passes every argument by position. The order must match this
     * parameter list exactly: most neighbouring parameters share a type, so a mismatch would still
     * compile but put the wrong view in a field.
     */
    private ActivityTextToVideoUploadBinding(@NonNull ConstraintLayout rootView_,
            @NonNull ImageView btnBack, @NonNull ImageView btnClearImage,
            @NonNull ImageView btnClearPrompt, @NonNull CustomButtonView btnContinue,
            @NonNull CustomTextView btnDuration5s, @NonNull CustomTextView btnDuration8s,
            @NonNull FrameLayout btnEmptyTemplate, @NonNull ImageView btnMoreTemplate,
            @NonNull CustomTextView btnRatio11, @NonNull CustomTextView btnRatio169,
            @NonNull CustomTextView btnRatio34, @NonNull CustomTextView btnRatio43,
            @NonNull CustomTextView btnRatio916, @NonNull CustomTextView btnResolution1080p,
            @NonNull CustomTextView btnResolution540p, @NonNull CustomTextView btnResolution720p,
            @NonNull CustomTextView btnSurpriseMe, @NonNull CreditView creditView,
            @NonNull CustomEditView etPrompt, @NonNull ImageView ivImage,
            @NonNull ShapeableImageView ivImageBlur, @NonNull ConstraintLayout lyAspectRatio,
            @NonNull FrameLayout lyBottom, @NonNull LinearLayout lyDuration,
            @NonNull FrameLayout lyImage, @NonNull LinearLayout lyPrompt,
            @NonNull LinearLayout lyResolution, @NonNull LinearLayout lyTitle,
            @NonNull View maskBottomGradient, @NonNull View maskBottomSolid,
            @NonNull ConstraintLayout rootView,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView styleRecyclerView,
            @NonNull CustomTextView tvCountPrompt, @NonNull CustomTextView tvDescImageToVideo,
            @NonNull CustomTextView tvOptionalTemplate, @NonNull CustomTextView tvTitle,
            @NonNull CustomTextView tvTitleAspectRatio, @NonNull CustomTextView tvTitleDuration,
            @NonNull CustomTextView tvTitleImage, @NonNull CustomTextView tvTitleImageToVideo,
            @NonNull CustomTextView tvTitlePrompt, @NonNull CustomTextView tvTitleResolution,
            @NonNull CustomTextView tvTitleTemplate, @NonNull ExoPlayerVideoView videoTop) {
        // These are plain assignments with no checks; the non-null guarantee comes entirely from
        // bind() having tested every lookup before calling here.
        this.rootView_ = rootView_;
        this.btnBack = btnBack;
        this.btnClearImage = btnClearImage;
        this.btnClearPrompt = btnClearPrompt;
        this.btnContinue = btnContinue;
        this.btnDuration5s = btnDuration5s;
        this.btnDuration8s = btnDuration8s;
        this.btnEmptyTemplate = btnEmptyTemplate;
        this.btnMoreTemplate = btnMoreTemplate;
        this.btnRatio11 = btnRatio11;
        this.btnRatio169 = btnRatio169;
        this.btnRatio34 = btnRatio34;
        this.btnRatio43 = btnRatio43;
        this.btnRatio916 = btnRatio916;
        this.btnResolution1080p = btnResolution1080p;
        this.btnResolution540p = btnResolution540p;
        this.btnResolution720p = btnResolution720p;
        this.btnSurpriseMe = btnSurpriseMe;
        this.creditView = creditView;
        this.etPrompt = etPrompt;
        this.ivImage = ivImage;
        this.ivImageBlur = ivImageBlur;
        this.lyAspectRatio = lyAspectRatio;
        this.lyBottom = lyBottom;
        this.lyDuration = lyDuration;
        this.lyImage = lyImage;
        this.lyPrompt = lyPrompt;
        this.lyResolution = lyResolution;
        this.lyTitle = lyTitle;
        this.maskBottomGradient = maskBottomGradient;
        this.maskBottomSolid = maskBottomSolid;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.styleRecyclerView = styleRecyclerView;
        this.tvCountPrompt = tvCountPrompt;
        this.tvDescImageToVideo = tvDescImageToVideo;
        this.tvOptionalTemplate = tvOptionalTemplate;
        this.tvTitle = tvTitle;
        this.tvTitleAspectRatio = tvTitleAspectRatio;
        this.tvTitleDuration = tvTitleDuration;
        this.tvTitleImage = tvTitleImage;
        this.tvTitleImageToVideo = tvTitleImageToVideo;
        this.tvTitlePrompt = tvTitlePrompt;
        this.tvTitleResolution = tvTitleResolution;
        this.tvTitleTemplate = tvTitleTemplate;
        this.videoTop = videoTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityTextToVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the tree is created detached and the root's
        // layout_ attributes are not turned into parent-specific LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * If parent is given, it is used during inflation to build the root's LayoutParams, and the
     * root is attached only afterwards if asked. attachToParent set to true needs a non-null
     * parent, because addView is then called on it.
     */
    @NonNull
    public static ActivityTextToVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true, LayoutInflater returns the parent instead of
        // the layout's root, and bind() would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_text_to_video_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so an inflated layout that lacks one of the ids fails in
        // the same way as a tree built by hand.
        return bind(root);
    }

    @NonNull
    public static ActivityTextToVideoUploadBinding bind(@NonNull View rootView) {
        // Every child view is looked up in turn; the first missing one ends in an exception naming its id.
        int id;
        // Every failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw, while id still holds the id that failed. Example: if
        // R.id.btn_continue is absent, the first three lookups succeed, id is set to
        // R.id.btn_continue, its null check breaks, and the message names btn_continue.
        missingId: {
            // id is assigned before each lookup rather than passed inline because, after a break,
            // this variable is all the code below has to tell which view was missing.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_clear_image;
            ImageView btnClearImage = ViewBindings.findChildViewById(rootView, id);
            if (btnClearImage == null) {
                break missingId;
            }

            id = R.id.btn_clear_prompt;
            ImageView btnClearPrompt = ViewBindings.findChildViewById(rootView, id);
            if (btnClearPrompt == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_duration_5s;
            CustomTextView btnDuration5s = ViewBindings.findChildViewById(rootView, id);
            if (btnDuration5s == null) {
                break missingId;
            }

            id = R.id.btn_duration_8s;
            CustomTextView btnDuration8s = ViewBindings.findChildViewById(rootView, id);
            if (btnDuration8s == null) {
                break missingId;
            }

            id = R.id.btn_empty_template;
            FrameLayout btnEmptyTemplate = ViewBindings.findChildViewById(rootView, id);
            if (btnEmptyTemplate == null) {
                break missingId;
            }

            id = R.id.btn_more_template;
            ImageView btnMoreTemplate = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreTemplate == null) {
                break missingId;
            }

            id = R.id.btn_ratio_1_1;
            CustomTextView btnRatio11 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio11 == null) {
                break missingId;
            }

            id = R.id.btn_ratio_16_9;
            CustomTextView btnRatio169 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio169 == null) {
                break missingId;
            }

            id = R.id.btn_ratio_3_4;
            CustomTextView btnRatio34 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio34 == null) {
                break missingId;
            }

            id = R.id.btn_ratio_4_3;
            CustomTextView btnRatio43 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio43 == null) {
                break missingId;
            }

            id = R.id.btn_ratio_9_16;
            CustomTextView btnRatio916 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio916 == null) {
                break missingId;
            }

            id = R.id.btn_resolution_1080p;
            CustomTextView btnResolution1080p = ViewBindings.findChildViewById(rootView, id);
            if (btnResolution1080p == null) {
                break missingId;
            }

            id = R.id.btn_resolution_540p;
            CustomTextView btnResolution540p = ViewBindings.findChildViewById(rootView, id);
            if (btnResolution540p == null) {
                break missingId;
            }

            id = R.id.btn_resolution_720p;
            CustomTextView btnResolution720p = ViewBindings.findChildViewById(rootView, id);
            if (btnResolution720p == null) {
                break missingId;
            }

            id = R.id.btn_surprise_me;
            CustomTextView btnSurpriseMe = ViewBindings.findChildViewById(rootView, id);
            if (btnSurpriseMe == null) {
                break missingId;
            }

            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            id = R.id.et_prompt;
            CustomEditView etPrompt = ViewBindings.findChildViewById(rootView, id);
            if (etPrompt == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_image_blur;
            ShapeableImageView ivImageBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivImageBlur == null) {
                break missingId;
            }

            id = R.id.ly_aspect_ratio;
            ConstraintLayout lyAspectRatio = ViewBindings.findChildViewById(rootView, id);
            if (lyAspectRatio == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_duration;
            LinearLayout lyDuration = ViewBindings.findChildViewById(rootView, id);
            if (lyDuration == null) {
                break missingId;
            }

            id = R.id.ly_image;
            FrameLayout lyImage = ViewBindings.findChildViewById(rootView, id);
            if (lyImage == null) {
                break missingId;
            }

            id = R.id.ly_prompt;
            LinearLayout lyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (lyPrompt == null) {
                break missingId;
            }

            id = R.id.ly_resolution;
            LinearLayout lyResolution = ViewBindings.findChildViewById(rootView, id);
            if (lyResolution == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.mask_bottom_gradient;
            View maskBottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (maskBottomGradient == null) {
                break missingId;
            }

            id = R.id.mask_bottom_solid;
            View maskBottomSolid = ViewBindings.findChildViewById(rootView, id);
            if (maskBottomSolid == null) {
                break missingId;
            }

            // The root is cast rather than searched for by id, and this happens between lookups. A
            // root of another class therefore throws ClassCastException only after the first 30
            // lookups have passed, and the later lookups never run.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.style_recycler_view;
            RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (styleRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_count_prompt;
            CustomTextView tvCountPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvCountPrompt == null) {
                break missingId;
            }

            id = R.id.tv_desc_image_to_video;
            CustomTextView tvDescImageToVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvDescImageToVideo == null) {
                break missingId;
            }

            id = R.id.tv_optional_template;
            CustomTextView tvOptionalTemplate = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionalTemplate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_aspect_ratio;
            CustomTextView tvTitleAspectRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAspectRatio == null) {
                break missingId;
            }

            id = R.id.tv_title_duration;
            CustomTextView tvTitleDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDuration == null) {
                break missingId;
            }

            id = R.id.tv_title_image;
            CustomTextView tvTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleImage == null) {
                break missingId;
            }

            id = R.id.tv_title_image_to_video;
            CustomTextView tvTitleImageToVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleImageToVideo == null) {
                break missingId;
            }

            id = R.id.tv_title_prompt;
            CustomTextView tvTitlePrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePrompt == null) {
                break missingId;
            }

            id = R.id.tv_title_resolution;
            CustomTextView tvTitleResolution = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleResolution == null) {
                break missingId;
            }

            id = R.id.tv_title_template;
            CustomTextView tvTitleTemplate = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTemplate == null) {
                break missingId;
            }

            // This is the last check: reaching the return below means none of the 44 lookups came
            // back null.
            id = R.id.video_top;
            ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
            if (videoTop == null) {
                break missingId;
            }

            // rootView_ is passed twice, first as the getRoot() value and again in the slot of the
            // public rootView field; all other arguments follow the constructor's parameter order
            // exactly.
            return new ActivityTextToVideoUploadBinding(rootView_, btnBack,
                    btnClearImage, btnClearPrompt, btnContinue, btnDuration5s, btnDuration8s,
                    btnEmptyTemplate, btnMoreTemplate, btnRatio11, btnRatio169, btnRatio34,
                    btnRatio43, btnRatio916, btnResolution1080p, btnResolution540p, btnResolution720p,
                    btnSurpriseMe, creditView, etPrompt, ivImage, ivImageBlur, lyAspectRatio,
                    lyBottom, lyDuration, lyImage, lyPrompt, lyResolution, lyTitle, maskBottomGradient,
                    maskBottomSolid, rootView_, scrollView, styleRecyclerView, tvCountPrompt, tvDescImageToVideo,
                    tvOptionalTemplate, tvTitle, tvTitleAspectRatio, tvTitleDuration, tvTitleImage,
                    tvTitleImageToVideo, tvTitlePrompt, tvTitleResolution, tvTitleTemplate, videoTop);
        }
        // Reached only through a break. getResourceName turns the numeric id back into its
        // package:type/entry name, so the message shows a readable id instead of a number; it
        // throws Resources.NotFoundException if the root's Resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing id's name is appended to whatever StringFogHelper.decode returns for these
        // arguments. Throwing NullPointerException here makes a layout that lacks a required view
        // fail on its first bind instead of leaving a field null.
        throw new NullPointerException(StringFogHelper.decode("", "") .concat(missingId));
    }
}

/*
 * Gathers typed references to the views of the dialog_tool_preview layout. Its LinearLayout root
 * holds three CustomTextViews, a CardView, two ShapeableImageViews, two ImageViews and an
 * ExoPlayerVideoView. Both inflate overloads funnel into bind, which searches for each of the nine
 * child ids in order and calls the private constructor only when every one was found. A missing id
 * aborts the whole binding with a NullPointerException carrying that id's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogToolPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CustomTextView btnStart;

    @NonNull
    public final CardView cvPreview;

    @NonNull
    public final ShapeableImageView originImg;

    @NonNull
    public final ShapeableImageView previewImg;

    @NonNull
    public final ImageView removeBgIcon;

    @NonNull
    public final ImageView upscaleIcon;

    @NonNull
    public final CustomTextView descText;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final ExoPlayerVideoView videoPreview;

    /**
     * Several parameter names differ from the fields they fill (ivOriginImg goes to originImg,
     * tvDesc to descText, and so on). The match is by position in the call from bind, so
     * reordering parameters of the same type, such as the two ShapeableImageViews or the three
     * CustomTextViews, would still compile but swap the views.
     */
    private DialogToolPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView btnStart, @NonNull CardView cvPreview,
            @NonNull ShapeableImageView ivOriginImg, @NonNull ShapeableImageView ivPreviewImg,
            @NonNull ImageView ivRemoveBgIcon, @NonNull ImageView ivUpscaleIcon,
            @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle,
            @NonNull ExoPlayerVideoView videoPreview) {
        this.root = rootView;
        this.btnStart = btnStart;
        this.cvPreview = cvPreview;
        this.originImg = ivOriginImg;
        this.previewImg = ivPreviewImg;
        this.removeBgIcon = ivRemoveBgIcon;
        this.upscaleIcon = ivUpscaleIcon;
        this.descText = tvDesc;
        this.titleText = tvTitle;
        this.videoPreview = videoPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogToolPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogToolPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects; a
        // true attachToParent adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_tool_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToolPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the error path below, with id still set to the id
        // that was just searched for.
        missingId: {
            id = R.id.btn_start;
            CustomTextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.cv_preview;
            CardView cvPreview = ViewBindings.findChildViewById(rootView, id);
            if (cvPreview == null) {
                break missingId;
            }

            id = R.id.iv_origin_img;
            ShapeableImageView originImg = ViewBindings.findChildViewById(rootView, id);
            if (originImg == null) {
                break missingId;
            }

            id = R.id.iv_preview_img;
            ShapeableImageView previewImg = ViewBindings.findChildViewById(rootView, id);
            if (previewImg == null) {
                break missingId;
            }

            id = R.id.iv_remove_bg_icon;
            ImageView removeBgIcon = ViewBindings.findChildViewById(rootView, id);
            if (removeBgIcon == null) {
                break missingId;
            }

            id = R.id.iv_upscale_icon;
            ImageView upscaleIcon = ViewBindings.findChildViewById(rootView, id);
            if (upscaleIcon == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            CustomTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Last lookup. If only video_preview is absent, id ends as R.id.video_preview and the
            // exception names that entry, even though the eight views before it were found.
            id = R.id.video_preview;
            ExoPlayerVideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
            if (videoPreview == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout for this cast to succeed, matching the type
            // that getRoot declares.
            return new DialogToolPreviewBinding((LinearLayout) rootView, btnStart, cvPreview,
                    originImg, previewImg, removeBgIcon, upscaleIcon, descText, titleText,
                    videoPreview);
        }
        // Converts the failing id to its package:id/entry name so the thrown message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

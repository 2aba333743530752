/*
 * Binds the activity_text_to_video_generate layout to nine typed final view fields. Either inflate
 * overload inflates the layout and forwards its root to bind, which can also be called on an
 * existing root. bind checks each id in turn and throws a NullPointerException naming the first
 * one not found. The FrameLayout root is cast inline and kept only as the private root returned by
 * getRoot, with no public rootContainer field.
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

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityTextToVideoGenerateBinding implements ViewBinding {
    /**
     * Returned by getRoot; no public field exposes it, so callers reach the root only through that
     * method.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomTextView btnWaitInBackground;

    @NonNull
    public final ImageView ivImage;

    /**
     * ShapeableImageView comes from Material Components; the layout's iv_style must use it or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView ivStyle;

    @NonNull
    public final LinearLayout lyProgress;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final ConstraintLayout lyTop;

    @NonNull
    public final CustomTextView tvLoading;

    @NonNull
    public final CustomTextView tvTips;

    /**
     * Private: bind is the sole caller and passes only references it has already checked for null.
     */
    private ActivityTextToVideoGenerateBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
                                               @NonNull CustomTextView btnWaitInBackground,
                                               @NonNull ImageView ivImage, @NonNull ShapeableImageView ivStyle,
                                               @NonNull LinearLayout lyProgress, @NonNull LinearLayout lyTitle,
                                               @NonNull ConstraintLayout lyTop, @NonNull CustomTextView tvLoading,
                                               @NonNull CustomTextView tvTips) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnWaitInBackground = btnWaitInBackground;
        this.ivImage = ivImage;
        this.ivStyle = ivStyle;
        this.lyProgress = lyProgress;
        this.lyTitle = lyTitle;
        this.lyTop = lyTop;
        this.tvLoading = tvLoading;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Detached inflation with no parent; adding getRoot() to a container is up to the caller.
     */
    @NonNull
    public static ActivityTextToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTextToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // inflate is told not to attach so that it returns the layout root; parent, if given, only
        // supplies LayoutParams, and a true attachToParent requires a non-null parent for the
        // addView below.
        View view = inflater.inflate(R.layout.activity_text_to_video_generate, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ActivityTextToVideoGenerateBinding bind(@NonNull View rootView) {
        // id follows the current lookup. For example, if every view through ly_top is found but
        // tv_loading is missing, id ends as R.id.tv_loading and that name appears in the
        // exception.
        int id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.btn_wait_in_background;
            CustomTextView btnWaitInBackground = ViewBindings.findChildViewById(rootView, R.id.btn_wait_in_background);
            if (btnWaitInBackground != null) {
                id = R.id.iv_image;
                ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
                if (ivImage != null) {
                    id = R.id.iv_style;
                    ShapeableImageView ivStyle = ViewBindings.findChildViewById(rootView, R.id.iv_style);
                    if (ivStyle != null) {
                        id = R.id.ly_progress;
                        LinearLayout lyProgress = ViewBindings.findChildViewById(rootView, R.id.ly_progress);
                        if (lyProgress != null) {
                            id = R.id.ly_title;
                            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, R.id.ly_title);
                            if (lyTitle != null) {
                                id = R.id.ly_top;
                                ConstraintLayout lyTop = ViewBindings.findChildViewById(rootView, R.id.ly_top);
                                if (lyTop != null) {
                                    id = R.id.tv_loading;
                                    CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, R.id.tv_loading);
                                    if (tvLoading != null) {
                                        id = R.id.tv_tips;
                                        CustomTextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
                                        if (tvTips != null) {
                                            // The cast to FrameLayout is reached only after all
                                            // nine lookups succeed, and a root that is not a
                                            // FrameLayout fails it with ClassCastException.
                                            return new ActivityTextToVideoGenerateBinding((FrameLayout) rootView, btnBack,
                                                    btnWaitInBackground, ivImage, ivStyle, lyProgress, lyTitle, lyTop, tvLoading, tvTips);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Name the first view that was not found
        String resourceName = rootView.getResources().getResourceName(id);
        // The exception joins a decoded prefix with the full resource name from getResourceName,
        // so bind never returns null.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(resourceName));
    }
}

/*
 * Gives typed access to the views of the template upload screen and its progress display, found
 * once from the inflated layout. inflateLayout inflates the resource and hands the root to
 * bindView. bindView looks up eleven children by id in a fixed order and passes them, with the
 * FrameLayout root, to the private constructor. The first id not found stops the lookup and raises
 * an exception naming that id, so a returned binding has every field set.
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

public final class ActivityUploadTemplateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomTextView btnWaitInBackground;

    @NonNull
    public final LinearLayout lyProgress;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final ConstraintLayout lyTop;

    /**
     * Typed as SeekBar, a ProgressBar subclass, so setMax and setProgress are available for
     * showing the loading value.
     */
    @NonNull
    public final SeekBar pbLoading;

    @NonNull
    public final CustomTextView tvLoading;

    @NonNull
    public final CustomTextView tvLoadingTips;

    @NonNull
    public final CustomTextView tvProgress;

    @NonNull
    public final CardView videoContainer;

    /**
     * An ImageView despite its name, so it shows a still image and has no playback of its own.
     */
    @NonNull
    public final ImageView videoView;

    /**
     * Called only from bindView, after all eleven lookups have succeeded.
     */
    private ActivityUploadTemplateBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
            @NonNull CustomTextView btnWaitInBackground, @NonNull LinearLayout lyProgress,
            @NonNull LinearLayout lyTitle, @NonNull ConstraintLayout lyTop,
            @NonNull SeekBar pbLoading, @NonNull CustomTextView tvLoading,
            @NonNull CustomTextView tvLoadingTips, @NonNull CustomTextView tvProgress,
            @NonNull CardView videoContainer, @NonNull ImageView videoView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnWaitInBackground = btnWaitInBackground;
        this.lyProgress = lyProgress;
        this.lyTitle = lyTitle;
        this.lyTop = lyTop;
        this.pbLoading = pbLoading;
        this.tvLoading = tvLoading;
        this.tvLoadingTips = tvLoadingTips;
        this.tvProgress = tvProgress;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUploadTemplateBinding inflateLayout(@NonNull 
            LayoutInflater inflater) {
        // Passes no parent and no attach, so layout params are not resolved against any container.
        return inflateLayout(inflater, null, false);
    }

    @NonNull
    public static ActivityUploadTemplateBinding inflateLayout(@NonNull 
            LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root; attaching it by
        // hand afterwards keeps that root available for bindView.
        View root = inflater.inflate(R.layout.activity_upload_template, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bindView(root);
    }

    @NonNull
    public static ActivityUploadTemplateBinding bindView(@NonNull View rootView) {
        int id;
        // Each lookup that comes back null breaks to the error path below, with id still holding
        // that view's id; only a full pass reaches the return.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_wait_in_background;
            CustomTextView btnWaitInBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnWaitInBackground == null) {
                break missingId;
            }

            id = R.id.ly_progress;
            LinearLayout lyProgress = ViewBindings.findChildViewById(rootView, id);
            if (lyProgress == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_top;
            ConstraintLayout lyTop = ViewBindings.findChildViewById(rootView, id);
            if (lyTop == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            // The generic findChildViewById result is cast on assignment, so a view with this id
            // but another type fails here with ClassCastException, not the missing-id error.
            SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading_tips;
            CustomTextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTips == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.video_container;
            CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_view;
            ImageView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a FrameLayout throws
            // ClassCastException even after every child was found.
            return new ActivityUploadTemplateBinding((FrameLayout) rootView, btnBack,
                    btnWaitInBackground, lyProgress, lyTitle, lyTop, pbLoading, tvLoading,
                    tvLoadingTips, tvProgress, videoContainer, videoView);
        }
        // Example: with tv_progress absent, the lookups stop there, id is R.id.tv_progress, and
        // its full resource name in the package:id/tv_progress form goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The decoded prefix is joined with the resource name to build the exception message.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

/*
 * Binds the views of the activity_splash layout to typed fields. inflate builds the tree and calls
 * bind, which checks six child ids in order and constructs the binding only when all are present.
 * The root itself, which must be a ConstraintLayout, doubles as lyRoot. A missing id ends in a
 * NullPointerException that names that resource.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAppname;

    @NonNull
    public final ShapeableImageView ivLogo;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final LinearLayout lyLoading;

    @NonNull
    public final ConstraintLayout lyRoot;

    @NonNull
    public final SeekBar progressBar;

    @NonNull
    public final CustomTextView tvLoading;

    /**
     * Reachable only from bind after every lookup succeeded, so each field is non-null; lyRoot and
     * rootView receive the same object.
     */
    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppname,
            @NonNull ShapeableImageView ivLogo, @NonNull LottieAnimationView lottieLoading,
            @NonNull LinearLayout lyLoading, @NonNull ConstraintLayout lyRoot,
            @NonNull SeekBar progressBar, @NonNull CustomTextView tvLoading) {
        this.rootView = rootView;
        this.ivAppname = ivAppname;
        this.ivLogo = ivLogo;
        this.lottieLoading = lottieLoading;
        this.lyLoading = lyLoading;
        this.lyRoot = lyRoot;
        this.progressBar = progressBar;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that attaching happens only through the flag check
        // below; parent is still used for layout params, and it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.iv_appname;
            ImageView ivAppname = ViewBindings.findChildViewById(rootView, id);
            if (ivAppname == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.ly_loading;
            LinearLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyLoading == null) {
                break missingId;
            }

            // Taken from the root by a cast, not by id; a root that is not a ConstraintLayout
            // throws ClassCastException at this point, after the first four lookups passed.
            ConstraintLayout lyRoot = (ConstraintLayout) rootView;

            id = R.id.progress_bar;
            SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // Reached only when all six lookups found their views.
            return new ActivitySplashBinding((ConstraintLayout) rootView, ivAppname, ivLogo,
                    lottieLoading, lyLoading, lyRoot, progressBar, tvLoading);
        }
        // id holds the id that failed. For example, with progress_bar absent, the name resolved
        // here ends in id/progress_bar, and tv_loading is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

/*
 * Holds typed references to the views of the R.layout.activity_photo_to_video_upload layout.
 * inflate builds the tree and hands its root to bind, or bind can be called on an existing tree.
 * bind resolves eight ids in a fixed order and throws a NullPointerException naming the first one
 * missing. It then casts the root to ConstraintLayout, so an instance always has every field set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ai.photoart.fx.ui.photo2video.view.PhotoToVideoUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;

/**
 * Immutable after bind: all fields are final, and there is no rootLayout alias here, only
 * rootView.
 */
public final class ActivityPhotoToVideoUploadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CreditView creditView;

    @NonNull
    public final ConstraintLayout lyMain;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final PhotoToVideoUploadView viewUpload;

    @NonNull
    public final ViewPager viewpager;

    @NonNull
    public final ViewPagerIndicator viewpagerIndicator;

    /**
     * Private so that only bind, after every lookup succeeds, can build an instance.
     */
    private ActivityPhotoToVideoUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
                                              @NonNull CreditView creditView, @NonNull ConstraintLayout lyMain,
                                              @NonNull LinearLayout lyTitle, @NonNull CustomTextView tvTitle,
                                              @NonNull PhotoToVideoUploadView viewUpload,
                                              @NonNull ViewPager viewpager,
                                              @NonNull ViewPagerIndicator viewpagerIndicator) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.creditView = creditView;
        this.lyMain = lyMain;
        this.lyTitle = lyTitle;
        this.tvTitle = tvTitle;
        this.viewUpload = viewUpload;
        this.viewpager = viewpager;
        this.viewpagerIndicator = viewpagerIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the tree detached and its root layout params
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is always false so that the layout's own root comes back; attaching is done
        // by hand below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_photo_to_video_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound even when it was added to parent, so the search stays inside this
        // layout.
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoToVideoUploadBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; id then names it.
        int id;
        // The order of the steps decides which id is reported when several are missing; for
        // example, if both ly_main and viewpager are absent, ly_main is named.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            id = R.id.ly_main;
            ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_upload;
            PhotoToVideoUploadView viewUpload = ViewBindings.findChildViewById(rootView, id);
            if (viewUpload == null) {
                break missingId;
            }

            // A view under this id that is not a ViewPager raises a ClassCastException at this
            // assignment rather than the missing-view error.
            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            id = R.id.viewpager_indicator;
            ViewPagerIndicator viewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerIndicator == null) {
                break missingId;
            }

            // The root cast happens only here, after all eight lookups, so a non-ConstraintLayout
            // root fails with a ClassCastException once the children have been found.
            return new ActivityPhotoToVideoUploadBinding((ConstraintLayout) rootView, btnBack, creditView,
                    lyMain, lyTitle, tvTitle, viewUpload, viewpager, viewpagerIndicator);
        }
        // Maps the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

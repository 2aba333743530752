/*
 * Holds typed references to the views of the R.layout.activity_photo_to_video_save layout, so
 * callers can reach them without repeated id lookups. A caller gets an instance from inflate,
 * which builds the layout and passes the new root to bind, or from bind directly on a tree built
 * elsewhere. bind looks up twenty view ids in a fixed order. It stops at the first one that is
 * absent and throws a NullPointerException naming it, so any instance that exists has every field
 * set. rootView and rootLayout both refer to the root ConstraintLayout itself.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.photo2video.view.PhotoToVideoUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Immutable once built: every view field is final, and the private constructor is reached only
 * from bind.
 */
public final class ActivityPhotoToVideoSaveBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same object that rootLayout holds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FrameLayout btnChangeOrigin;

    @NonNull
    public final ImageView btnHome;

    @NonNull
    public final ImageView btnReport;

    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final CreditView creditView;

    @NonNull
    public final ShapeableImageView ivLeft;

    @NonNull
    public final ShapeableImageView ivRight;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final LinearLayout lyBottom;

    @NonNull
    public final ConstraintLayout lyContainer;

    @NonNull
    public final CardView lyResult;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final FrameLayout lyUpload;

    @NonNull
    public final CoordinatorLayout lyUploadMask;

    /**
     * Not found by id: bind sets it to the root view cast to ConstraintLayout, so it always equals
     * rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView shareRecyclerView;

    @NonNull
    public final CustomTextView tvSave;

    @NonNull
    public final VideoControlView videoControlView;

    @NonNull
    public final ExoPlayerVideoView videoView;

    @NonNull
    public final PhotoToVideoUploadView viewUpload;

    /**
     * Private so that only bind, after all twenty lookups have succeeded, can create an instance;
     * it stores the views exactly as given.
     */
    private ActivityPhotoToVideoSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
                                            @NonNull FrameLayout btnChangeOrigin, @NonNull ImageView btnHome,
                                            @NonNull ImageView btnReport, @NonNull LinearLayout btnSave,
                                            @NonNull CreditView creditView, @NonNull ShapeableImageView ivLeft,
                                            @NonNull ShapeableImageView ivRight, @NonNull ImageView ivSave,
                                            @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout lyContainer,
                                            @NonNull CardView lyResult, @NonNull LinearLayout lyTitle,
                                            @NonNull FrameLayout lyUpload, @NonNull CoordinatorLayout lyUploadMask,
                                            @NonNull ConstraintLayout rootLayout,
                                            @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView tvSave,
                                            @NonNull VideoControlView videoControlView,
                                            @NonNull ExoPlayerVideoView videoView,
                                            @NonNull PhotoToVideoUploadView viewUpload) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnChangeOrigin = btnChangeOrigin;
        this.btnHome = btnHome;
        this.btnReport = btnReport;
        this.btnSave = btnSave;
        this.creditView = creditView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivSave = ivSave;
        this.lyBottom = lyBottom;
        this.lyContainer = lyContainer;
        this.lyResult = lyResult;
        this.lyTitle = lyTitle;
        this.lyUpload = lyUpload;
        this.lyUploadMask = lyUploadMask;
        this.rootLayout = rootLayout;
        this.shareRecyclerView = shareRecyclerView;
        this.tvSave = tvSave;
        this.videoControlView = videoControlView;
        this.videoView = videoView;
        this.viewUpload = viewUpload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which is the inflated layout root when the binding came
        // from inflate.
        return rootView;
    }

    @NonNull
    public static ActivityPhotoToVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container, and
        // the tree is left detached for the caller to attach, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoToVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false even when attaching, so the inflater returns the layout's own
        // root rather than parent; parent still supplies the layout params for that root.
        View root = inflater.inflate(R.layout.activity_photo_to_video_save, parent, false);
        // If attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException; the view is added before bind, so a failed bind leaves it
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the root rather than parent keeps the id search scoped to this layout's own
        // tree.
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoToVideoSaveBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; id then names it.
        int id;
        // Each step writes id before searching, so on exit id holds the failing id. For example,
        // if btn_home is absent, the lookups stop there and btn_report onward are never searched.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches below rootView; a view of another class under this id
            // would fail with a ClassCastException here instead of the missing-view error.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_change_origin;
            FrameLayout btnChangeOrigin = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeOrigin == null) {
                break missingId;
            }

            id = R.id.btn_home;
            ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.btn_report;
            ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            id = R.id.btn_save;
            LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ShapeableImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ShapeableImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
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

            id = R.id.ly_result;
            CardView lyResult = ViewBindings.findChildViewById(rootView, id);
            if (lyResult == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_upload;
            FrameLayout lyUpload = ViewBindings.findChildViewById(rootView, id);
            if (lyUpload == null) {
                break missingId;
            }

            id = R.id.ly_upload_mask;
            CoordinatorLayout lyUploadMask = ViewBindings.findChildViewById(rootView, id);
            if (lyUploadMask == null) {
                break missingId;
            }

            // Cast rather than looked up, so no missing-id check applies; a root that is not a
            // ConstraintLayout throws a ClassCastException here, after the fourteen earlier
            // lookups.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.share_recycler_view;
            RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (shareRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_save;
            CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.video_control_view;
            VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
            if (videoControlView == null) {
                break missingId;
            }

            id = R.id.video_view;
            ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.view_upload;
            PhotoToVideoUploadView viewUpload = ViewBindings.findChildViewById(rootView, id);
            if (viewUpload == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view, so none of the new binding's fields
            // is null.
            return new ActivityPhotoToVideoSaveBinding((ConstraintLayout) rootView, btnBack, btnChangeOrigin,
                    btnHome, btnReport, btnSave, creditView, ivLeft, ivRight, ivSave, lyBottom, lyContainer,
                    lyResult, lyTitle, lyUpload, lyUploadMask, rootLayout, shareRecyclerView, tvSave,
                    videoControlView, videoView, viewUpload);
        }
        // Turns the numeric id that failed into its resource name, so the error identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with that resource name; throwing here makes a layout that lacks a view
        // fail at bind time rather than at the first use of a field.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

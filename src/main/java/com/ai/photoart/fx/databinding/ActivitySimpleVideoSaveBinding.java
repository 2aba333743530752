/*
 * Holds direct references to the views of the simple video save screen, so callers look them up
 * only once. Both inflateLayout overloads inflate the layout resource and pass its root to
 * bindView. bindView finds each child by id in a fixed order and builds the instance through the
 * private constructor. getRoot returns the top ConstraintLayout, for setContentView or for adding
 * to a container. If any expected child is absent, bindView throws instead of returning a partly
 * filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;

public final class ActivitySimpleVideoSaveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnHome;

    @NonNull
    public final ImageView btnReport;

    @NonNull
    public final LinearLayout btnSave;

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

    /**
     * Same object as rootView: bindView fills it by casting the root itself rather than looking up
     * a child, so it never refers to a separate view.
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

    /**
     * Only bindView calls this, and only after every lookup has succeeded, so each field is
     * non-null once an instance exists.
     */
    private ActivitySimpleVideoSaveBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull ImageView btnReport,
            @NonNull LinearLayout btnSave, @NonNull ImageView ivSave,
            @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout lyContainer,
            @NonNull CardView lyResult, @NonNull LinearLayout lyTitle,
            @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView shareRecyclerView,
            @NonNull CustomTextView tvSave, @NonNull VideoControlView videoControlView,
            @NonNull ExoPlayerVideoView videoView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnHome = btnHome;
        this.btnReport = btnReport;
        this.btnSave = btnSave;
        this.ivSave = ivSave;
        this.lyBottom = lyBottom;
        this.lyContainer = lyContainer;
        this.lyResult = lyResult;
        this.lyTitle = lyTitle;
        this.rootLayout = rootLayout;
        this.shareRecyclerView = shareRecyclerView;
        this.tvSave = tvSave;
        this.videoControlView = videoControlView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimpleVideoSaveBinding inflateLayout(@NonNull 
            LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container.
        return inflateLayout(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleVideoSaveBinding inflateLayout(@NonNull 
            LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards, because inflate with
        // attach true would return the parent instead of the layout's own root, which bindView
        // needs; the parent is still used to build layout params.
        View root = inflater.inflate(R.layout.activity_simple_video_save, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so the caller must pass a non-null parent
            // in that case.
            parent.addView(root);
        }
        return bindView(root);
    }

    @NonNull
    public static ActivitySimpleVideoSaveBinding bindView(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out past the return, leaving id set to the view
        // that was not found, which the code after the block reports.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches the root's descendants for this id and yields null when
            // none matches, which triggers the break.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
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

            // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout
            // fails with ClassCastException rather than with the missing-id error.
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

            return new ActivitySimpleVideoSaveBinding((ConstraintLayout) rootView, btnBack,
                    btnHome, btnReport, btnSave, ivSave, lyBottom, lyContainer, lyResult, lyTitle,
                    rootLayout, shareRecyclerView, tvSave, videoControlView, videoView);
        }
        // Example: if btn_home were absent, id still holds R.id.btn_home, and getResourceName
        // returns its full name in the package:id/btn_home form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded prefix joined with the resource name, so the exception names
        // the id that failed.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

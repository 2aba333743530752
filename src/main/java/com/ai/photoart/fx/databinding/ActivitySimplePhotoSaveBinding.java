/*
 * Holds typed references to the views of the R.layout.activity_simple_photo_save layout. inflate
 * builds the layout and calls bind on its root, and bind can also be used on a tree inflated
 * elsewhere. bind looks up thirteen ids in a fixed order and aborts with a NullPointerException
 * naming the first missing one. rootLayout is not looked up; it is the root itself cast to
 * ConstraintLayout. A binding that exists therefore has no null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

/**
 * Instances are immutable: every field is final and assigned once by the private constructor,
 * which only bind calls.
 */
public final class ActivitySimplePhotoSaveBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot and identical to rootLayout.
     */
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
    public final FrameLayout btnWatermark;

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
    public final ImageView photoView;

    /**
     * Set by casting the root passed to bind rather than by id lookup, so it is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView shareRecyclerView;

    @NonNull
    public final CustomTextView tvSave;

    /**
     * Private, so every instance passes through the null checks in bind first.
     */
    private ActivitySimplePhotoSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
                                           @NonNull ImageView btnHome, @NonNull ImageView btnReport,
                                           @NonNull LinearLayout btnSave, @NonNull FrameLayout btnWatermark,
                                           @NonNull ImageView ivSave, @NonNull LinearLayout lyBottom,
                                           @NonNull ConstraintLayout lyContainer, @NonNull CardView lyResult,
                                           @NonNull LinearLayout lyTitle, @NonNull ImageView photoView,
                                           @NonNull ConstraintLayout rootLayout,
                                           @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView tvSave) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnHome = btnHome;
        this.btnReport = btnReport;
        this.btnSave = btnSave;
        this.btnWatermark = btnWatermark;
        this.ivSave = ivSave;
        this.lyBottom = lyBottom;
        this.lyContainer = lyContainer;
        this.lyResult = lyResult;
        this.lyTitle = lyTitle;
        this.photoView = photoView;
        this.rootLayout = rootLayout;
        this.shareRecyclerView = shareRecyclerView;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same view given to bind, whether it came from inflate or from the caller.
        return rootView;
    }

    @NonNull
    public static ActivitySimplePhotoSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and the root's layout params are not resolved against
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimplePhotoSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is the layout root, not
        // parent; parent is used only for the root's layout params.
        View root = inflater.inflate(R.layout.activity_simple_photo_save, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException; the view stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the layout root keeps the id search inside this layout rather than the whole
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySimplePhotoSaveBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; id then names it.
        int id;
        // Every step sets id first, so on exit id is the failing one. For example, if
        // btn_watermark is absent, btn_back through btn_save have already been found, and iv_save
        // onward are never searched.
        missingId: {
            id = R.id.btn_back;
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

            id = R.id.btn_watermark;
            // A view under this id that is not a FrameLayout causes a ClassCastException here
            // instead of the missing-view error.
            FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
            if (btnWatermark == null) {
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

            id = R.id.photo_view;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws a ClassCastException here, after eleven
            // lookups, not the missing-view NullPointerException.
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

            // Only reached when all thirteen lookups returned views, so each constructor argument
            // is non-null.
            return new ActivitySimplePhotoSaveBinding((ConstraintLayout) rootView, btnBack, btnHome, btnReport,
                    btnSave, btnWatermark, ivSave, lyBottom, lyContainer, lyResult, lyTitle, photoView,
                    rootLayout, shareRecyclerView, tvSave);
        }
        // Resolves the failing numeric id to its resource name, which becomes the tail of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

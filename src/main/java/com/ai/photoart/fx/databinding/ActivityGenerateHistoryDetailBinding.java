/*
 * Holds typed references to the views of the activity_generate_history_detail layout: a back
 * button, delete, edit and save image buttons, a bottom ConstraintLayout, a title bar and a
 * ViewPager. inflate builds the tree and passes it to bind. bind checks seven ids in order and
 * throws a NullPointerException naming the first one that is absent. The root view is stored
 * twice, as the private root and as rootContainer.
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

public final class ActivityGenerateHistoryDetailBinding implements ViewBinding {
    /**
     * Top-level LinearLayout returned by getRoot. It is the same object that rootContainer refers
     * to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final ImageView btnEdit;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final ConstraintLayout lyBottom;

    @NonNull
    public final LinearLayout lyTitle;

    /**
     * Taken from the root view itself rather than found by id. Changing either this field or
     * rootView changes nothing about the other, since both point to one object.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private ActivityGenerateHistoryDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
            @NonNull ImageView btnSave, @NonNull ConstraintLayout lyBottom,
            @NonNull LinearLayout lyTitle, @NonNull LinearLayout rootContainer,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnSave = btnSave;
        this.lyBottom = lyBottom;
        this.lyTitle = lyTitle;
        this.rootContainer = rootContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenerateHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root's layout_* attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenerateHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even with a parent, so the call returns the inflated root
        // rather than the parent. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_generate_history_detail, parent, false);
        // A true flag with a null parent fails at addView, so callers must supply a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGenerateHistoryDetailBinding bind(@NonNull View rootView) {
        int id;
        // id records the lookup in progress, so that a break leaves the failing id available for
        // the error message after the block.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only the
            // root's descendants and would not find the root's own id. The cast throws a
            // ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is passed both as the root and, through rootContainer, as a named field.
            return new ActivityGenerateHistoryDetailBinding((LinearLayout) rootView, btnBack,
                    btnDelete, btnEdit, btnSave, lyBottom, lyTitle, rootContainer, viewPager);
        }
        // Example: if the first six views exist but view_pager does not, id holds R.id.view_pager
        // and the name is built from that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

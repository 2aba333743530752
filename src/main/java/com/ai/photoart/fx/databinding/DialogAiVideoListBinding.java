/*
 * Holds typed references to the views of the dialog_ai_video_list layout: a ConstraintLayout root
 * with a continue button, an origin image, a RecyclerView and a title. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated view straight to bind. bind looks up each child by id in a fixed order and builds the
 * holder only when all four are present, so every public field is non-null once an instance
 * exists.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogAiVideoListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButtonView btnContinue;

    @NonNull
    public final ShapeableImageView ivOrigin;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomTextView tvTitle;

    private DialogAiVideoListBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButtonView btnContinue,
            @NonNull ShapeableImageView ivOrigin, @NonNull RecyclerView recyclerView,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.ivOrigin = ivOrigin;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAiVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout attributes get no LayoutParams from a
        // container and the view is not attached anywhere; the caller must add getRoot() to a
        // window or view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAiVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent's type build the root's
        // LayoutParams from the XML attributes, while the view is added only by the explicit
        // addView below; when attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_ai_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAiVideoListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.btn_continue;
            // findChildViewById searches only the views below rootView, never rootView itself, and
            // its generic result is cast by the assignment, so a view of another class under this
            // id throws ClassCastException.
            CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.iv_origin;
            ShapeableImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
            if (ivOrigin == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here even after all four lookups succeed.
            return new DialogAiVideoListBinding((ConstraintLayout) rootView, btnContinue, ivOrigin,
                    recyclerView, tvTitle);
        }
        // Reached only through a break, with id holding the first missing view: if iv_origin is
        // absent, btn_continue has already been found and id is R.id.iv_origin. Its resource name,
        // read through the root's resources, is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }
}

/*
 * Binds the dialog_select_face layout: a LinearLayout root over thirteen child views. These
 * include three fixed ShapeableImageView face slots, add and none face buttons, a
 * HorizontalScrollView, a ConstraintLayout container with a Flow helper, and bottom and
 * recent-faces ConstraintLayouts. Either inflate overload produces the root and hands it to bind.
 * bind looks up all thirteen ids in alphabetical order before it calls the private constructor, so
 * a returned binding has every field set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogSelectFaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView btnFaceAdd;

    @NonNull
    public final ShapeableImageView btnFaceNone;

    @NonNull
    public final CustomTextView btnOk;

    @NonNull
    public final ConstraintLayout facesContainer;

    @NonNull
    public final HorizontalScrollView facesScrollView;

    /**
     * Flow is a ConstraintLayout helper that is itself a View, so it is found by id like the other
     * children.
     */
    @NonNull
    public final Flow flow;

    /**
     * The three face slots are separate fields, and the class holds exactly three of them.
     */
    @NonNull
    public final ShapeableImageView ivFace0;

    @NonNull
    public final ShapeableImageView ivFace1;

    @NonNull
    public final ShapeableImageView ivFace2;

    @NonNull
    public final ShapeableImageView ivPreviewImg;

    @NonNull
    public final ConstraintLayout lyBottom;

    @NonNull
    public final ConstraintLayout lyRecentFaces;

    @NonNull
    public final CustomTextView tvSelectFace;

    /**
     * Five parameters share the ShapeableImageView type, so swapping two of them in the call from
     * bind would still compile; the arguments there must follow this parameter order.
     */
    private DialogSelectFaceBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView btnFaceAdd,
                                    @NonNull ShapeableImageView btnFaceNone, @NonNull CustomTextView btnOk,
                                    @NonNull ConstraintLayout facesContainer,
                                    @NonNull HorizontalScrollView facesScrollView, @NonNull Flow flow,
                                    @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
                                    @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivPreviewImg,
                                    @NonNull ConstraintLayout lyBottom, @NonNull ConstraintLayout lyRecentFaces,
                                    @NonNull CustomTextView tvSelectFace) {
        this.rootView = rootView;
        this.btnFaceAdd = btnFaceAdd;
        this.btnFaceNone = btnFaceNone;
        this.btnOk = btnOk;
        this.facesContainer = facesContainer;
        this.facesScrollView = facesScrollView;
        this.flow = flow;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.ivPreviewImg = ivPreviewImg;
        this.lyBottom = lyBottom;
        this.lyRecentFaces = lyRecentFaces;
        this.tvSelectFace = tvSelectFace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectFaceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there are no parent-derived layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater never attaches; the addView below does, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_select_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectFaceBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Each step stores the id before its lookup, so a break leaves the failing id behind. A
        // layout missing both flow and tv_select_face reports flow, the sixth of thirteen lookups.
        missingId: {
            id = R.id.btn_face_add;
            ShapeableImageView btnFaceAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnFaceAdd == null) {
                break missingId;
            }

            id = R.id.btn_face_none;
            ShapeableImageView btnFaceNone = ViewBindings.findChildViewById(rootView, id);
            if (btnFaceNone == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.faces_container;
            ConstraintLayout facesContainer = ViewBindings.findChildViewById(rootView, id);
            if (facesContainer == null) {
                break missingId;
            }

            id = R.id.faces_scroll_view;
            HorizontalScrollView facesScrollView = ViewBindings.findChildViewById(rootView, id);
            if (facesScrollView == null) {
                break missingId;
            }

            // The helper goes through the same null check as the visible children, so a layout
            // without it is rejected like any other gap.
            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            // The slots are checked in the order 0, 1, 2, so a layout missing both iv_face1 and
            // iv_face2 reports iv_face1.
            id = R.id.iv_face0;
            ShapeableImageView ivFace0 = ViewBindings.findChildViewById(rootView, id);
            if (ivFace0 == null) {
                break missingId;
            }

            id = R.id.iv_face1;
            ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
            if (ivFace1 == null) {
                break missingId;
            }

            id = R.id.iv_face2;
            ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
            if (ivFace2 == null) {
                break missingId;
            }

            id = R.id.iv_preview_img;
            ShapeableImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewImg == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_recent_faces;
            ConstraintLayout lyRecentFaces = ViewBindings.findChildViewById(rootView, id);
            if (lyRecentFaces == null) {
                break missingId;
            }

            id = R.id.tv_select_face;
            CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectFace == null) {
                break missingId;
            }

            // Arguments are passed in constructor order; rootView must be a LinearLayout or the
            // cast throws ClassCastException.
            return new DialogSelectFaceBinding((LinearLayout) rootView, btnFaceAdd, btnFaceNone, btnOk,
                    facesContainer, facesScrollView, flow, ivFace0, ivFace1, ivFace2, ivPreviewImg, lyBottom,
                    lyRecentFaces, tvSelectFace);
        }
        // Only the first missing id is named; once it is added, the next bind may report another
        // missing id further down the order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }
}

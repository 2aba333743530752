/*
 * Binds the dialog_style_preview layout: a LinearLayout root holding a LinearLayout named
 * btnStart, a CardView, before and after ImageViews, a RecyclerView and two CustomTextViews.
 * inflate builds the view tree, and bind resolves the seven children by id. The binding is built
 * only when every child is found; otherwise bind throws with the name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogStylePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout, not as a button or text view, so only LinearLayout and View methods
     * apply to it.
     */
    @NonNull
    public final LinearLayout btnStart;

    @NonNull
    public final CardView cardImages;

    @NonNull
    public final ImageView ivAfter;

    @NonNull
    public final ImageView ivBefore;

    /**
     * Only the view is bound here; no adapter or layout manager is set in this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomTextView tvProIcon;

    @NonNull
    public final CustomTextView tvTitle;

    private DialogStylePreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnStart,
                                      @NonNull CardView cardImages, @NonNull ImageView ivAfter,
                                      @NonNull ImageView ivBefore, @NonNull RecyclerView recyclerView,
                                      @NonNull CustomTextView tvProIcon, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.cardImages = cardImages;
        this.ivAfter = ivAfter;
        this.ivBefore = ivBefore;
        this.recyclerView = recyclerView;
        this.tvProIcon = tvProIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStylePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStylePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater is always told not to attach; the explicit addView below attaches the same
        // root and fails with NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.dialog_style_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStylePreviewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Lookups follow alphabetical id order, so iv_after is checked before iv_before; if both
        // images are missing, the error names iv_after.
        missingId: {
            id = R.id.btn_start;
            LinearLayout btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.card_images;
            CardView cardImages = ViewBindings.findChildViewById(rootView, id);
            if (cardImages == null) {
                break missingId;
            }

            id = R.id.iv_after;
            ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
            if (ivAfter == null) {
                break missingId;
            }

            id = R.id.iv_before;
            ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
            if (ivBefore == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_pro_icon;
            CustomTextView tvProIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvProIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The seven found children and the root are passed in constructor order. ivAfter and
            // ivBefore share a type, so swapping them would still compile, and a root that is not
            // a LinearLayout fails the cast.
            return new DialogStylePreviewBinding((LinearLayout) rootView, btnStart, cardImages, ivAfter, ivBefore,
                    recyclerView, tvProIcon, tvTitle);
        }
        // id is the first id whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }
}

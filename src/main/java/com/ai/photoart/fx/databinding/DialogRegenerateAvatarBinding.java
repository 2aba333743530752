/*
 * Wraps the dialog_regenerate_avatar layout, whose LinearLayout root holds a start CustomTextView,
 * a ShapeableImageView preview, and title and description CustomTextViews. Callers either inflate
 * it through one of the inflate overloads or pass an existing view to bind. Both routes meet in
 * bind, which checks all four children before it builds the binding and otherwise throws, naming
 * the first id it could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogRegenerateAvatarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnStart;

    @NonNull
    public final ShapeableImageView ivPreviewImg;

    @NonNull
    public final CustomTextView tvDesc;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private DialogRegenerateAvatarBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnStart,
                                          @NonNull ShapeableImageView ivPreviewImg, @NonNull CustomTextView tvDesc,
                                          @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.ivPreviewImg = ivPreviewImg;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRegenerateAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the root then has no layout
        // params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRegenerateAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflation never attaches; addView below does it only when asked, and that needs a
        // non-null parent or a NullPointerException follows.
        View root = inflater.inflate(R.layout.dialog_regenerate_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRegenerateAvatarBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Lookups run in alphabetical order of the id names, so when btn_start and tv_desc are
        // both missing, only btn_start is reported.
        missingId: {
            id = R.id.btn_start;
            CustomTextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.iv_preview_img;
            ShapeableImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewImg == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new DialogRegenerateAvatarBinding((LinearLayout) rootView, btnStart, ivPreviewImg, tvDesc,
                    tvTitle);
        }
        // id here is the one that failed the last lookup; it is turned into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }
}

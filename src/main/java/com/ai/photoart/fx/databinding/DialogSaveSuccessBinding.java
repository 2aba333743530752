/*
 * Maps the dialog_save_success layout onto an ImageView at the top, a ConstraintLayout group and a
 * title CustomTextView, all under a FrameLayout root. The inflate overloads create the views and
 * pass the root to bind. bind resolves the three children one by one and builds the binding only
 * when all three are present.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogSaveSuccessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final ConstraintLayout lyUnlock;

    @NonNull
    public final CustomTextView tvTitle;

    private DialogSaveSuccessBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTop,
                                     @NonNull ConstraintLayout lyUnlock, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.lyUnlock = lyUnlock;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater take layout params from
        // the parent without adding the root to it; the manual addView then attaches the same view
        // that bind receives.
        View root = inflater.inflate(R.layout.dialog_save_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSaveSuccessBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // For example, with iv_top present and ly_unlock missing, the block exits before tv_title
        // is looked up, and the error names ly_unlock.
        missingId: {
            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.ly_unlock;
            ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lyUnlock == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Built only after all three lookups succeed; a root that is not a FrameLayout fails
            // this cast.
            return new DialogSaveSuccessBinding((FrameLayout) rootView, ivTop, lyUnlock, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The text from StringFogHelper is followed by the resource name of the missing id.
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }
}

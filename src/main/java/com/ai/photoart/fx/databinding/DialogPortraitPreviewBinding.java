/*
 * Binds the dialog_portrait_preview layout, whose root is a LinearLayout, to five typed child
 * fields. inflate and inflateWithParent inflate the layout and pass the root to bind. bind looks
 * up each child by id in a fixed order and either returns the binding or throws an exception
 * naming the first id it could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogPortraitPreviewBinding implements ViewBinding {
    /**
     * The root returned by getRoot. Here no child field is also called rootView, so no suffix is
     * needed to tell them apart.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout btnStart;
    @NonNull
    public final ShapeableImageView ivAfter;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView tvProIcon;
    @NonNull
    public final CustomTextView tvTitle;
    private DialogPortraitPreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnStart,
            @NonNull ShapeableImageView ivAfter, @NonNull RecyclerView recyclerView,
            @NonNull CustomTextView tvProIcon, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.ivAfter = ivAfter;
        this.recyclerView = recyclerView;
        this.tvProIcon = tvProIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * If btn_start and iv_after are found but recycler_view is not, the block ends with id equal
     * to R.id.recycler_view, and the exception names that resource. The root is cast to
     * LinearLayout only after all five children have been found.
     */
    @NonNull
    public static DialogPortraitPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_start;
            LinearLayout btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart != null) {
                id = R.id.iv_after;
                ShapeableImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
                if (ivAfter != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.tv_pro_icon;
                        CustomTextView tvProIcon = ViewBindings.findChildViewById(rootView, id);
                        if (tvProIcon != null) {
                            id = R.id.tv_title;
                            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                return new DialogPortraitPreviewBinding((LinearLayout) rootView, btnStart,
                                        ivAfter, recyclerView, tvProIcon, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup, turning the stored id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }

    @NonNull
    public static DialogPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogPortraitPreviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself while a non-null parent still supplies
        // layout params. Any attach is done by hand before bind.
        View root = inflater.inflate(R.layout.dialog_portrait_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

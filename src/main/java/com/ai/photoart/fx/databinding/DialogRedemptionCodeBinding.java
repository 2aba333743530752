/*
 * Binds the dialog_redemption_code layout, whose FrameLayout root holds a title, an input field
 * and a row with cancel and OK buttons, to typed fields. Both inflate overloads end in bind, which
 * also accepts a view inflated elsewhere. bind resolves six child views by id in a fixed order and
 * throws on the first that is absent, so a returned holder never has a null field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomEditView;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogRedemptionCodeBinding implements ViewBinding {

    /**
     * The layout's top view, returned by getRoot; it is a different view from rootView1.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CustomTextView btnCancel;

    @NonNull
    public final CustomTextView btnOk;

    @NonNull
    public final CustomEditView etInput;

    @NonNull
    public final LinearLayout lyBtn;

    /**
     * A LinearLayout found by the id root_view beneath the FrameLayout root, not the root itself;
     * code that needs the view to place in a window or container must use getRoot instead.
     */
    @NonNull
    public final LinearLayout rootView1;

    @NonNull
    public final CustomTextView tvTitle;

    private DialogRedemptionCodeBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView btnCancel,
            @NonNull CustomTextView btnOk, @NonNull CustomEditView etInput, @NonNull LinearLayout lyBtn,
            @NonNull LinearLayout rootView1, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.etInput = etInput;
        this.lyBtn = lyBtn;
        this.rootView1 = rootView1;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not turned into LayoutParams and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving parent with attachToRoot false only shapes the root's LayoutParams; when
        // attachToParent is true the view is added by addView below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_redemption_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRedemptionCodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.et_input;
            CustomEditView etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.ly_btn;
            LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
            if (lyBtn == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root_view id has to sit on a
            // descendant, here a LinearLayout, rather than on the FrameLayout itself.
            id = R.id.root_view;
            LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
            if (rootView1 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the root to FrameLayout; a layout with another root type throws
            // ClassCastException after all six lookups have passed.
            return new DialogRedemptionCodeBinding((FrameLayout) rootView, btnCancel, btnOk, etInput,
                    lyBtn, rootView1, tvTitle);
        }
        // If et_input is missing, btn_cancel and btn_ok have already been found, id is left as
        // R.id.et_input, and that id's resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }
}

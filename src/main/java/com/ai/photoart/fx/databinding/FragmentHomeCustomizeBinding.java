/*
 * Holds typed references to the views of the fragment_home_customize layout, whose root is a
 * FrameLayout. Either inflate method builds the tree and then calls bind, or bind is given a root
 * inflated elsewhere. bind resolves twelve children by id in a fixed order and throws a
 * NullPointerException naming the first missing id. Every field of a returned instance is
 * therefore a non-null view that is never reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Immutable: all fields are final and assigned only in the private constructor.
 */
public final class FragmentHomeCustomizeBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView_;
    @NonNull
    public final LinearLayout btnBilling;
    @NonNull
    public final ConstraintLayout btnUploadBody;
    @NonNull
    public final ImageView btnUserProfile;
    @NonNull
    public final ShapeableImageView ivBody;
    @NonNull
    public final ImageView ivProIcon;
    @NonNull
    public final ImageView ivUploadBody;
    @NonNull
    public final LinearLayout lyBg;
    @NonNull
    public final FrameLayout lyTitle;
    /**
     * Same FrameLayout as rootView_; bind supplies the root for both constructor parameters.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CustomTextView tvProIcon;
    @NonNull
    public final CustomTextView tvSelectBody;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final CustomTextView tvUploadBody;

    /**
     * Private, so only bind creates instances; arguments are stored unchecked because bind has
     * already proven each one non-null.
     */
    private FragmentHomeCustomizeBinding(@NonNull FrameLayout rootView_, @NonNull LinearLayout btnBilling,
                                         @NonNull ConstraintLayout btnUploadBody, @NonNull ImageView btnUserProfile,
                                         @NonNull ShapeableImageView ivBody, @NonNull ImageView ivProIcon,
                                         @NonNull ImageView ivUploadBody, @NonNull LinearLayout lyBg,
                                         @NonNull FrameLayout lyTitle, @NonNull FrameLayout rootView,
                                         @NonNull CustomTextView tvProIcon, @NonNull CustomTextView tvSelectBody,
                                         @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUploadBody) {
        this.rootView_ = rootView_;
        this.btnBilling = btnBilling;
        this.btnUploadBody = btnUploadBody;
        this.btnUserProfile = btnUserProfile;
        this.ivBody = ivBody;
        this.ivProIcon = ivProIcon;
        this.ivUploadBody = ivUploadBody;
        this.lyBg = lyBg;
        this.lyTitle = lyTitle;
        this.rootView = rootView;
        this.tvProIcon = tvProIcon;
        this.tvSelectBody = tvSelectBody;
        this.tvTitle = tvTitle;
        this.tvUploadBody = tvUploadBody;
    }

    /**
     * Returns the layout root typed as FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    /**
     * Looks up each child in alphabetical field order, each step nested inside the success of the
     * previous one. The root is cast to FrameLayout after the first eight lookups succeed, and a
     * root of another type throws ClassCastException there.
     */
    @NonNull
    public static FragmentHomeCustomizeBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, on a failed check, it holds the id of the view
        // that was not found.
        int id;
        {
            // Example: if tv_title is missing, the lookups through tv_select_body succeed, the
            // tv_title check fails with id set to R.id.tv_title, and tv_upload_body is never
            // looked up.
            id = R.id.btn_billing;
            LinearLayout btnBilling = ViewBindings.findChildViewById(rootView, id);
            if (btnBilling != null) {
                id = R.id.btn_upload_body;
                ConstraintLayout btnUploadBody = ViewBindings.findChildViewById(rootView, id);
                if (btnUploadBody != null) {
                    id = R.id.btn_user_profile;
                    ImageView btnUserProfile = ViewBindings.findChildViewById(rootView, id);
                    if (btnUserProfile != null) {
                        id = R.id.iv_body;
                        ShapeableImageView ivBody = ViewBindings.findChildViewById(rootView, id);
                        if (ivBody != null) {
                            id = R.id.iv_pro_icon;
                            ImageView ivProIcon = ViewBindings.findChildViewById(rootView, id);
                            if (ivProIcon != null) {
                                id = R.id.iv_upload_body;
                                ImageView ivUploadBody = ViewBindings.findChildViewById(rootView, id);
                                if (ivUploadBody != null) {
                                    id = R.id.ly_bg;
                                    LinearLayout lyBg = ViewBindings.findChildViewById(rootView, id);
                                    if (lyBg != null) {
                                        id = R.id.ly_title;
                                        FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (lyTitle != null) {
                                            // The root is cast, not searched for, and is stored in
                                            // the public rootView field.
                                            FrameLayout rootView_ = (FrameLayout) rootView;

                                            id = R.id.tv_pro_icon;
                                            CustomTextView tvProIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (tvProIcon != null) {
                                                id = R.id.tv_select_body;
                                                CustomTextView tvSelectBody = ViewBindings.findChildViewById(rootView, id);
                                                if (tvSelectBody != null) {
                                                    id = R.id.tv_title;
                                                    CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvTitle != null) {
                                                        id = R.id.tv_upload_body;
                                                        CustomTextView tvUploadBody = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvUploadBody != null) {
                                                            // The root appears as both the first and the tenth
                                                            // argument, making rootView_ and rootView one
                                                            // object.
                                                            return new FragmentHomeCustomizeBinding((FrameLayout) rootView, btnBilling, btnUploadBody, btnUserProfile, ivBody, ivProIcon, ivUploadBody, lyBg, lyTitle, rootView_, tvProIcon, tvSelectBody, tvTitle, tvUploadBody);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed check, since every full chain returns inside the block; the
        // id becomes its package:type/entry resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        // The thrown message is the StringFogHelper.decode result followed by that resource name.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(resourceName));
    }

    /**
     * No parent is given, so the root is neither attached nor given layout params from a
     * container.
     */
    @NonNull
    public static FragmentHomeCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentHomeCustomizeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root rather than parent, which is the view
        // bind expects.
        View root = inflater.inflate(R.layout.fragment_home_customize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws after the root is already in
        // parent.
        return bind(root);
    }

}

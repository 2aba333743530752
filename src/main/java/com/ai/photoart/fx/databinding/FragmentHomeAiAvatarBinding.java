/*
 * Holds typed references to the views of the fragment_home_ai_avatar layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. A binding instance therefore exists only when every listed view was present. After
 * construction the fields are final, and the object keeps no other state.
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
 * Immutable holder: every public field is set once in the private constructor and points at a view
 * inside the tree returned by getRoot.
 */
public final class FragmentHomeAiAvatarBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final FrameLayout btnAddFace;
    @NonNull
    public final LinearLayout btnBilling;
    @NonNull
    public final LinearLayout btnContinue;
    @NonNull
    public final ImageView btnUserProfile;
    /**
     * Bound from id iv_face0; bind requires this slot and the two that follow (iv_face1, iv_face2)
     * to all be present.
     */
    @NonNull
    public final ShapeableImageView ivFace0;
    @NonNull
    public final ShapeableImageView ivFace1;
    @NonNull
    public final ShapeableImageView ivFace2;
    @NonNull
    public final ImageView ivMagic;
    @NonNull
    public final ImageView ivProIcon;
    @NonNull
    public final ConstraintLayout lyAddBubble;
    @NonNull
    public final LinearLayout lyBg;
    @NonNull
    public final ConstraintLayout lyBottom;
    @NonNull
    public final LinearLayout lyFace;
    @NonNull
    public final FrameLayout lyTitle;
    /**
     * Same object as rootView_, exposed publicly; bind passes the one root view for both
     * constructor parameters.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CustomTextView tvContinue;
    @NonNull
    public final CustomTextView tvProIcon;
    @NonNull
    public final CustomTextView tvSelectFace;

    /**
     * Private, so instances come only from bind; it stores the references as given and checks
     * nothing, relying on bind having found each one.
     */
    private FragmentHomeAiAvatarBinding(@NonNull ConstraintLayout rootView_, @NonNull FrameLayout btnAddFace,
                                        @NonNull LinearLayout btnBilling, @NonNull LinearLayout btnContinue, @NonNull ImageView btnUserProfile,
                                        @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
                                        @NonNull ShapeableImageView ivFace2, @NonNull ImageView ivMagic,
                                        @NonNull ImageView ivProIcon, @NonNull ConstraintLayout lyAddBubble,
                                        @NonNull LinearLayout lyBg, @NonNull ConstraintLayout lyBottom,
                                        @NonNull LinearLayout lyFace, @NonNull FrameLayout lyTitle,
                                        @NonNull ConstraintLayout rootView, @NonNull CustomTextView tvContinue,
                                        @NonNull CustomTextView tvProIcon, @NonNull CustomTextView tvSelectFace) {
        this.rootView_ = rootView_;
        this.btnAddFace = btnAddFace;
        this.btnBilling = btnBilling;
        this.btnContinue = btnContinue;
        this.btnUserProfile = btnUserProfile;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.ivMagic = ivMagic;
        this.ivProIcon = ivProIcon;
        this.lyAddBubble = lyAddBubble;
        this.lyBg = lyBg;
        this.lyBottom = lyBottom;
        this.lyFace = lyFace;
        this.lyTitle = lyTitle;
        this.rootView = rootView;
        this.tvContinue = tvContinue;
        this.tvProIcon = tvProIcon;
        this.tvSelectFace = tvSelectFace;
    }

    /**
     * Returns the top-level view typed as ConstraintLayout, narrowing the View that the
     * ViewBinding contract promises.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * Looks up each child of rootView by id in a fixed sequence, nesting every next lookup inside
     * the previous non-null check, and returns a binding only when all seventeen looked-up
     * children are in hand. rootView must be the layout root itself; once the first fourteen
     * lookups succeed it is cast to ConstraintLayout, and a root of another type throws
     * ClassCastException there.
     */
    @NonNull
    public static FragmentHomeAiAvatarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is reassigned before every findChildViewById
        // call so that, when a check fails, it still names the missing view for the error message
        // below.
        int id;
        {
            // findChildViewById searches the root's descendants and returns null when no view has
            // this id. Example: if ly_bg is absent, the chain stops at that check with id equal to
            // R.id.ly_bg, and none of the later ids are tried.
            id = R.id.btn_add_face;
            FrameLayout btnAddFace = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFace != null) {
                id = R.id.btn_billing;
                LinearLayout btnBilling = ViewBindings.findChildViewById(rootView, id);
                if (btnBilling != null) {
                    id = R.id.btn_continue;
                    LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
                    if (btnContinue != null) {
                        id = R.id.btn_user_profile;
                        ImageView btnUserProfile = ViewBindings.findChildViewById(rootView, id);
                        if (btnUserProfile != null) {
                            id = R.id.iv_face0;
                            ShapeableImageView ivFace0 = ViewBindings.findChildViewById(rootView, id);
                            if (ivFace0 != null) {
                                id = R.id.iv_face1;
                                ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
                                if (ivFace1 != null) {
                                    id = R.id.iv_face2;
                                    ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
                                    if (ivFace2 != null) {
                                        id = R.id.iv_magic;
                                        ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
                                        if (ivMagic != null) {
                                            id = R.id.iv_pro_icon;
                                            ImageView ivProIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (ivProIcon != null) {
                                                id = R.id.ly_add_bubble;
                                                ConstraintLayout lyAddBubble = ViewBindings.findChildViewById(rootView, id);
                                                if (lyAddBubble != null) {
                                                    id = R.id.ly_bg;
                                                    LinearLayout lyBg = ViewBindings.findChildViewById(rootView, id);
                                                    if (lyBg != null) {
                                                        id = R.id.ly_bottom;
                                                        ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
                                                        if (lyBottom != null) {
                                                            id = R.id.ly_face;
                                                            LinearLayout lyFace = ViewBindings.findChildViewById(rootView, id);
                                                            if (lyFace != null) {
                                                                id = R.id.ly_title;
                                                                FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (lyTitle != null) {
                                                                    // The root itself is cast rather than looked up;
                                                                    // this is the value later stored in the public
                                                                    // rootView field.
                                                                    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

                                                                    id = R.id.tv_continue;
                                                                    CustomTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvContinue != null) {
                                                                        id = R.id.tv_pro_icon;
                                                                        CustomTextView tvProIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvProIcon != null) {
                                                                            id = R.id.tv_select_face;
                                                                            CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvSelectFace != null) {
                                                                                // The root is passed twice, once for rootView_
                                                                                // behind getRoot and once for rootView, so both
                                                                                // fields refer to the same view.
                                                                                return new FragmentHomeAiAvatarBinding((ConstraintLayout) rootView, btnAddFace, btnBilling, btnContinue, btnUserProfile, ivFace0, ivFace1, ivFace2, ivMagic, ivProIcon, lyAddBubble, lyBg, lyBottom, lyFace, lyTitle, rootView_, tvContinue, tvProIcon, tvSelectFace);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every success path returns above;
        // getResourceName turns the failed id into its full package:type/entry resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message joins the text from StringFogHelper.decode with that resource name, so a
        // layout that lacks one of these views fails here at bind time, before any field is handed
        // out.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(resourceName));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentHomeAiAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies the LayoutParams for the root; when attachToParent is true it must be
     * non-null, because it then receives addView.
     */
    @NonNull
    public static FragmentHomeAiAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout root instead of parent, which is
        // what bind needs; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_home_ai_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

}

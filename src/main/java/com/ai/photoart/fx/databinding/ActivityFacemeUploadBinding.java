/*
 * Holds typed references to the views of the activity_faceme_upload layout, so callers reach the
 * back button, the generate button, the gender and skin-tone items, the face image and the title
 * views without looking each one up again. An instance comes from inflate, which builds the view
 * tree and passes it to bind, or from calling bind on a tree that already exists. The private
 * constructor is reached only from bind. bind looks up fourteen ids in a fixed order and throws on
 * the first one that is absent, so every field of a returned instance is set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityFacemeUploadBinding implements ViewBinding {
    /**
     * Top-level view of the tree that getRoot returns. bind casts the passed root to LinearLayout,
     * so the layout's outermost element must be a LinearLayout or a subclass.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnGenerate;

    /**
     * The two gender items and the five skin-tone items are plain LinearLayouts. The binding only
     * hands them out and keeps no record of which one is selected.
     */
    @NonNull
    public final LinearLayout itemGenderFemale;

    @NonNull
    public final LinearLayout itemGenderMale;

    @NonNull
    public final LinearLayout itemSkinToneBlack;

    @NonNull
    public final LinearLayout itemSkinToneOlive;

    @NonNull
    public final LinearLayout itemSkinToneRandom;

    @NonNull
    public final LinearLayout itemSkinToneWhite;

    @NonNull
    public final LinearLayout itemSkinToneYellow;

    /**
     * The view found under iv_face must be a ShapeableImageView or a subclass. Otherwise the
     * assignment in bind fails with a ClassCastException rather than returning null.
     */
    @NonNull
    public final ShapeableImageView ivFace;

    @NonNull
    public final ImageView ivMagic;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final CustomTextView tvGenerate;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Each argument has already been checked non-null by bind. The constructor only stores the
     * references and does no lookups of its own.
     */
    private ActivityFacemeUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull LinearLayout btnGenerate, @NonNull LinearLayout itemGenderFemale,
            @NonNull LinearLayout itemGenderMale, @NonNull LinearLayout itemSkinToneBlack,
            @NonNull LinearLayout itemSkinToneOlive, @NonNull LinearLayout itemSkinToneRandom,
            @NonNull LinearLayout itemSkinToneWhite, @NonNull LinearLayout itemSkinToneYellow,
            @NonNull ShapeableImageView ivFace, @NonNull ImageView ivMagic, @NonNull LinearLayout lyTitle,
            @NonNull CustomTextView tvGenerate, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnGenerate = btnGenerate;
        this.itemGenderFemale = itemGenderFemale;
        this.itemGenderMale = itemGenderMale;
        this.itemSkinToneBlack = itemSkinToneBlack;
        this.itemSkinToneOlive = itemSkinToneOlive;
        this.itemSkinToneRandom = itemSkinToneRandom;
        this.itemSkinToneWhite = itemSkinToneWhite;
        this.itemSkinToneYellow = itemSkinToneYellow;
        this.ivFace = ivFace;
        this.ivMagic = ivMagic;
        this.lyTitle = lyTitle;
        this.tvGenerate = tvGenerate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root object that was passed to bind, so views added to it are part of
        // the bound tree.
        return rootView;
    }

    @NonNull
    public static ActivityFacemeUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout_* attributes get no
        // parent to build layout params from. The result suits handing straight to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFacemeUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build the root's layout
        // params from the parent's type while still returning the inflated root. With true,
        // inflate would return the parent, and bind would receive the wrong view.
        View root = inflater.inflate(R.layout.activity_faceme_upload, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflating makes a layout that lacks a required id fail at this call
        // rather than later, at first use of a field.
        return bind(root);
    }

    @NonNull
    public static ActivityFacemeUploadBinding bind(@NonNull View rootView) {
        // id is assigned just before each lookup, so after a break it still holds the id that was
        // not found.
        int id;
        // A break from this labeled block skips the constructor and falls through to the exception
        // below. A successful pass returns from inside the block.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches the views below the root, and a null result means no view
            // with this id exists in the tree.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_generate;
            LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.item_gender_female;
            LinearLayout itemGenderFemale = ViewBindings.findChildViewById(rootView, id);
            if (itemGenderFemale == null) {
                break missingId;
            }

            id = R.id.item_gender_male;
            LinearLayout itemGenderMale = ViewBindings.findChildViewById(rootView, id);
            if (itemGenderMale == null) {
                break missingId;
            }

            id = R.id.item_skin_tone_black;
            LinearLayout itemSkinToneBlack = ViewBindings.findChildViewById(rootView, id);
            if (itemSkinToneBlack == null) {
                break missingId;
            }

            id = R.id.item_skin_tone_olive;
            LinearLayout itemSkinToneOlive = ViewBindings.findChildViewById(rootView, id);
            if (itemSkinToneOlive == null) {
                break missingId;
            }

            id = R.id.item_skin_tone_random;
            LinearLayout itemSkinToneRandom = ViewBindings.findChildViewById(rootView, id);
            if (itemSkinToneRandom == null) {
                break missingId;
            }

            id = R.id.item_skin_tone_white;
            LinearLayout itemSkinToneWhite = ViewBindings.findChildViewById(rootView, id);
            if (itemSkinToneWhite == null) {
                break missingId;
            }

            id = R.id.item_skin_tone_yellow;
            LinearLayout itemSkinToneYellow = ViewBindings.findChildViewById(rootView, id);
            if (itemSkinToneYellow == null) {
                break missingId;
            }

            id = R.id.iv_face;
            ShapeableImageView ivFace = ViewBindings.findChildViewById(rootView, id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.iv_magic;
            ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
            if (ivMagic == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tv_generate;
            CustomTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed. The cast of rootView throws a
            // ClassCastException if the top view is not a LinearLayout.
            return new ActivityFacemeUploadBinding((LinearLayout) rootView, btnBack, btnGenerate,
                    itemGenderFemale, itemGenderMale, itemSkinToneBlack, itemSkinToneOlive,
                    itemSkinToneRandom, itemSkinToneWhite, itemSkinToneYellow, ivFace, ivMagic,
                    lyTitle, tvGenerate, tvTitle);
        }
        // Example: if btn_back is found but btn_generate is not, id still holds R.id.btn_generate
        // here, and getResourceName returns its full name in the form package:id/btn_generate.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the string from StringFogHelper.decode followed by the resource name, so
        // the stack trace shows which view id the layout lacks.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

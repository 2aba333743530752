/*
 * Binds the views of the activity_single_video_upload layout to typed public fields so that
 * callers can use them without looking each one up. Both inflate methods build the view tree and
 * hand its root to bind. bind finds each required child by id in a fixed order and calls the
 * private constructor only after every lookup succeeds, so a returned binding never holds a null
 * view. The first id that cannot be found stops binding with a NullPointerException naming that
 * resource. The root must be a ConstraintLayout, and it is exposed both through getRoot and
 * through the rootLayout field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivitySingleVideoUploadBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind passes the same object that it also
     * stores in rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout btnAddFace;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomTextView btnGotIt;

    @NonNull
    public final LinearLayout btnOk;

    @NonNull
    public final LinearLayout facesContainer;

    @NonNull
    public final HorizontalScrollView facesScrollView;

    @NonNull
    public final View fakeAdd;

    @NonNull
    public final FrameLayout fakeVideo;

    @NonNull
    public final ShapeableImageView ivFace0;

    @NonNull
    public final ShapeableImageView ivFace1;

    @NonNull
    public final ShapeableImageView ivFace2;

    @NonNull
    public final ImageView ivMagic;

    @NonNull
    public final ConstraintLayout lyAddBubble;

    @NonNull
    public final LinearLayout lySwipeGuide;

    @NonNull
    public final LinearLayout lyTitle;

    /**
     * This view is not looked up by id: bind fills it by casting the root view itself, so it is
     * identical to what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomTextView tvContinue;

    @NonNull
    public final CustomTextView tvProIcon;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * The constructor is private, so a binding exists only through bind, which passes each view
     * only after its lookup succeeded; every field is therefore final and non-null for the
     * binding's lifetime.
     */
    private ActivitySingleVideoUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull FrameLayout btnAddFace,
            @NonNull ImageView btnBack, @NonNull CustomTextView btnGotIt, @NonNull LinearLayout btnOk,
            @NonNull LinearLayout facesContainer, @NonNull HorizontalScrollView facesScrollView,
            @NonNull View fakeAdd, @NonNull FrameLayout fakeVideo, @NonNull ShapeableImageView ivFace0,
            @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2,
            @NonNull ImageView ivMagic, @NonNull ConstraintLayout lyAddBubble,
            @NonNull LinearLayout lySwipeGuide, @NonNull LinearLayout lyTitle,
            @NonNull ConstraintLayout rootLayout, @NonNull CustomTextView tvContinue,
            @NonNull CustomTextView tvProIcon, @NonNull CustomTextView tvTitle,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnAddFace = btnAddFace;
        this.btnBack = btnBack;
        this.btnGotIt = btnGotIt;
        this.btnOk = btnOk;
        this.facesContainer = facesContainer;
        this.facesScrollView = facesScrollView;
        this.fakeAdd = fakeAdd;
        this.fakeVideo = fakeVideo;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.ivMagic = ivMagic;
        this.lyAddBubble = lyAddBubble;
        this.lySwipeGuide = lySwipeGuide;
        this.lyTitle = lyTitle;
        this.rootLayout = rootLayout;
        this.tvContinue = tvContinue;
        this.tvProIcon = tvProIcon;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must attach getRoot itself.
     */
    @NonNull
    public static ActivitySingleVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingleVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // for that parent without adding the view, so attaching is decided only by the flag below.
        View root = inflater.inflate(R.layout.activity_single_video_upload, parent, false);
        // A true attachToParent requires a non-null parent; the one-argument inflate always passes
        // false, so its null parent is never dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only the inflated root and never the parent, so the result is the same
        // whether or not the view was attached.
        return bind(root);
    }

    /**
     * Expects a tree with the ids of activity_single_video_upload. findChildViewById returns the
     * type of the local each result is assigned to, so a view whose id matches but whose class
     * differs fails with ClassCastException instead of reaching the missing-view path below.
     */
    @NonNull
    public static ActivitySingleVideoUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btn_add_face;
            FrameLayout btnAddFace = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFace == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_got_it;
            CustomTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.faces_container;
            LinearLayout facesContainer = ViewBindings.findChildViewById(rootView, id);
            if (facesContainer == null) {
                break missingId;
            }

            id = R.id.faces_scroll_view;
            HorizontalScrollView facesScrollView = ViewBindings.findChildViewById(rootView, id);
            if (facesScrollView == null) {
                break missingId;
            }

            id = R.id.fake_add;
            View fakeAdd = ViewBindings.findChildViewById(rootView, id);
            if (fakeAdd == null) {
                break missingId;
            }

            id = R.id.fake_video;
            FrameLayout fakeVideo = ViewBindings.findChildViewById(rootView, id);
            if (fakeVideo == null) {
                break missingId;
            }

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

            id = R.id.iv_magic;
            ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
            if (ivMagic == null) {
                break missingId;
            }

            id = R.id.ly_add_bubble;
            ConstraintLayout lyAddBubble = ViewBindings.findChildViewById(rootView, id);
            if (lyAddBubble == null) {
                break missingId;
            }

            id = R.id.ly_swipe_guide;
            LinearLayout lySwipeGuide = ViewBindings.findChildViewById(rootView, id);
            if (lySwipeGuide == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up; if it is not a ConstraintLayout this throws
            // ClassCastException, but only after the sixteen lookups above have passed.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_continue;
            CustomTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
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

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; the root is cast again for the
            // private rootView field, giving the same object as rootLayout.
            return new ActivitySingleVideoUploadBinding((ConstraintLayout) rootView, adContainer,
                    btnAddFace, btnBack, btnGotIt, btnOk, facesContainer, facesScrollView, fakeAdd,
                    fakeVideo, ivFace0, ivFace1, ivFace2, ivMagic, lyAddBubble, lySwipeGuide, lyTitle,
                    rootLayout, tvContinue, tvProIcon, tvTitle, viewpager);
        }
        // id still holds the last id tried, which is the missing one. For example, if btn_ok is
        // absent and the four views before it exist, id is R.id.btn_ok and the name resolved here
        // ends in id/btn_ok. When several views are missing, only the first in lookup order is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the result of StringFogHelper.decode with the resource name appended;
        // binding stops here instead of returning a partly filled object.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

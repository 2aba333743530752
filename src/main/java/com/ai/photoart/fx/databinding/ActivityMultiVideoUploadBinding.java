/*
 * Binds the views of the multi-video upload layout to typed final fields for the screen that uses
 * it. inflate builds R.layout.activity_multi_video_upload and passes the root to bind. bind looks
 * up twenty-two child views by id in a fixed order and throws, naming the resource, at the first
 * one that is missing. It also stores the root a second time as main, taken by a cast instead of a
 * lookup. The private constructor is reached only when every lookup succeeds, so no field of a
 * returned binding is null.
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

/**
 * Built only through bind, because the constructor is private. Its final fields tie each binding
 * to the views of one inflated layout.
 */
public final class ActivityMultiVideoUploadBinding implements ViewBinding {

    /**
     * Filled by casting the root passed to bind, and returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ShapeableImageView btnFaceAdd;

    @NonNull
    public final ShapeableImageView btnFaceNone;

    /**
     * Typed as CustomTextView even though its name starts with btn. The lookup in bind casts to
     * this type, so changing the element's class in the layout also requires changing this field.
     */
    @NonNull
    public final CustomTextView btnGotIt;

    @NonNull
    public final LinearLayout btnOk;

    @NonNull
    public final FrameLayout faceIndicator;

    /**
     * In this layout facesContainer is a LinearLayout and lyRecentFaces is a ConstraintLayout.
     * Each field type must match its element's class, or its lookup throws ClassCastException.
     */
    @NonNull
    public final LinearLayout facesContainer;

    @NonNull
    public final HorizontalScrollView facesScrollView;

    /**
     * Declared as a plain View, so any view class that carries this id satisfies the lookup.
     */
    @NonNull
    public final View fakeFace;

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
    public final ConstraintLayout lyRecentFaces;

    @NonNull
    public final LinearLayout lySwipeGuide;

    @NonNull
    public final LinearLayout lyTitle;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final CustomTextView tvContinue;

    @NonNull
    public final CustomTextView tvProIcon;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * A ViewPager2, not the older ViewPager. Adapters and page callbacks attached to it must use
     * the ViewPager2 API.
     */
    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Only stores the views. It relies on bind to supply them non-null and in parameter order;
     * several parameters share ShapeableImageView or CustomTextView, so a misordered call would
     * still compile.
     */
    private ActivityMultiVideoUploadBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull ImageView btnBack,
            @NonNull ShapeableImageView btnFaceAdd,
            @NonNull ShapeableImageView btnFaceNone,
            @NonNull CustomTextView btnGotIt,
            @NonNull LinearLayout btnOk,
            @NonNull FrameLayout faceIndicator,
            @NonNull LinearLayout facesContainer,
            @NonNull HorizontalScrollView facesScrollView,
            @NonNull View fakeFace,
            @NonNull FrameLayout fakeVideo,
            @NonNull ShapeableImageView ivFace0,
            @NonNull ShapeableImageView ivFace1,
            @NonNull ShapeableImageView ivFace2,
            @NonNull ImageView ivMagic,
            @NonNull ConstraintLayout lyRecentFaces,
            @NonNull LinearLayout lySwipeGuide,
            @NonNull LinearLayout lyTitle,
            @NonNull ConstraintLayout main,
            @NonNull CustomTextView tvContinue,
            @NonNull CustomTextView tvProIcon,
            @NonNull CustomTextView tvTitle,
            @NonNull ViewPager2 viewpager
    ) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.btnFaceAdd = btnFaceAdd;
        this.btnFaceNone = btnFaceNone;
        this.btnGotIt = btnGotIt;
        this.btnOk = btnOk;
        this.faceIndicator = faceIndicator;
        this.facesContainer = facesContainer;
        this.facesScrollView = facesScrollView;
        this.fakeFace = fakeFace;
        this.fakeVideo = fakeVideo;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.ivMagic = ivMagic;
        this.lyRecentFaces = lyRecentFaces;
        this.lySwipeGuide = lySwipeGuide;
        this.lyTitle = lyTitle;
        this.main = main;
        this.tvContinue = tvContinue;
        this.tvProIcon = tvProIcon;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind received, which is the same object as main.
        return rootView;
    }

    @NonNull
    public static ActivityMultiVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: no layout params are taken from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultiVideoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the view is attached just below. parent
        // still supplies layout params for the root, and it must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_multi_video_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups and their failure handling live in bind.
        return bind(root);
    }

    @NonNull
    public static ActivityMultiVideoUploadBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Each step records its id before searching, so a break out of this block always leaves id
        // naming the first view found missing. With fake_face absent, for example, id ends as
        // R.id.fake_face, and fake_video and the steps after it are skipped.
        missingId:
        {
            id = R.id.ad_container;
            // A view with the right id but a different class makes the cast implied by this
            // assignment throw ClassCastException instead of breaking out. This holds for each
            // typed lookup.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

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

            id = R.id.face_indicator;
            FrameLayout faceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (faceIndicator == null) {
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

            id = R.id.fake_face;
            View fakeFace = ViewBindings.findChildViewById(rootView, id);
            if (fakeFace == null) {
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

            id = R.id.ly_recent_faces;
            ConstraintLayout lyRecentFaces = ViewBindings.findChildViewById(rootView, id);
            if (lyRecentFaces == null) {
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

            // main is not searched for. It is the root view itself, taken by casting rootView.
            // This cast runs only after the eighteen lookups above have succeeded, so a root that
            // is not a ConstraintLayout fails here only when those views exist.
            ConstraintLayout main = (ConstraintLayout) rootView;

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
            // This is the final lookup. The order of the steps matters only for which missing id
            // is reported first.
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // rootView is cast again for the rootView field, so main and the value returned by
            // getRoot are the same instance.
            return new ActivityMultiVideoUploadBinding((ConstraintLayout) rootView, adContainer, btnBack, btnFaceAdd, btnFaceNone, btnGotIt, btnOk, faceIndicator, facesContainer, facesScrollView, fakeFace, fakeVideo, ivFace0, ivFace1, ivFace2, ivMagic, lyRecentFaces, lySwipeGuide, lyTitle, main, tvContinue, tvProIcon, tvTitle, viewpager);
        }
        // Converts the numeric id into its full resource name, so the failure names the missing
        // element.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the prefix returned by StringFogHelper.decode, concatenated with the
        // resource name of the first missing view.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

/*
 * Binds the views of the multi-face upload layout to typed final fields, so an activity can reach
 * them without doing its own lookups. The caller either calls inflate, which builds
 * R.layout.activity_multi_face_upload and passes its root to bind, or calls bind on a root it
 * already has. bind looks up twenty-two child views by id in a fixed order and stops at the first
 * one that is absent, throwing an exception that carries that id's resource name. The private
 * constructor runs only after every lookup has succeeded, so each field of a returned binding
 * refers to a view found in the layout.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Instances come only from bind, because the constructor is private. All fields are final, so a
 * binding keeps pointing at the same view objects, and a layout inflated again needs a new
 * binding.
 */
public final class ActivityMultiFaceUploadBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. bind fills it by casting the incoming root to
     * ConstraintLayout, so a layout with a root of another type fails with ClassCastException, not
     * with the missing-view exception.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AdBannerView bannerView;

    @NonNull
    public final ImageView btnBack;

    /**
     * btnFaceAdd and btnFaceNone have the same ShapeableImageView type as the three face slots
     * below, so swapping them would still compile. Each is matched only by its own id in bind.
     */
    @NonNull
    public final ShapeableImageView btnFaceAdd;

    @NonNull
    public final ShapeableImageView btnFaceNone;

    @NonNull
    public final LinearLayout btnOk;

    @NonNull
    public final ConstraintLayout facesContainer;

    @NonNull
    public final HorizontalScrollView facesScrollView;

    /**
     * A ConstraintLayout helper, looked up by id in the same way as the ordinary views.
     */
    @NonNull
    public final Flow flow;

    /**
     * ivFace0 to ivFace2 are three separate fields, not an array, and each has its own id. Adding
     * a slot therefore needs a new id, field, constructor parameter and lookup step, all kept in
     * the same order.
     */
    @NonNull
    public final ShapeableImageView ivFace0;

    @NonNull
    public final ShapeableImageView ivFace1;

    @NonNull
    public final ShapeableImageView ivFace2;

    @NonNull
    public final ConstraintLayout lyBottom;

    @NonNull
    public final LinearLayout lyMain;

    @NonNull
    public final ConstraintLayout lyRecentFaces;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final CustomTextView tvContinue;

    @NonNull
    public final CustomTextView tvProIcon;

    @NonNull
    public final CustomTextView tvSelectFace;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final ViewPager viewpager;

    @NonNull
    public final ViewPagerIndicator viewpagerIndicator;

    /**
     * Performs no checks. It relies on bind to pass only non-null views, and in the same order as
     * the parameters, because several parameters share a type and a swap would not be caught.
     */
    private ActivityMultiFaceUploadBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull AdBannerView bannerView,
            @NonNull ImageView btnBack,
            @NonNull ShapeableImageView btnFaceAdd,
            @NonNull ShapeableImageView btnFaceNone,
            @NonNull LinearLayout btnOk,
            @NonNull ConstraintLayout facesContainer,
            @NonNull HorizontalScrollView facesScrollView,
            @NonNull Flow flow,
            @NonNull ShapeableImageView ivFace0,
            @NonNull ShapeableImageView ivFace1,
            @NonNull ShapeableImageView ivFace2,
            @NonNull ConstraintLayout lyBottom,
            @NonNull LinearLayout lyMain,
            @NonNull ConstraintLayout lyRecentFaces,
            @NonNull LinearLayout lyTitle,
            @NonNull CustomTextView tvContinue,
            @NonNull CustomTextView tvProIcon,
            @NonNull CustomTextView tvSelectFace,
            @NonNull CustomTextView tvTitle,
            @NonNull ViewPager viewpager,
            @NonNull ViewPagerIndicator viewpagerIndicator
    ) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnBack = btnBack;
        this.btnFaceAdd = btnFaceAdd;
        this.btnFaceNone = btnFaceNone;
        this.btnOk = btnOk;
        this.facesContainer = facesContainer;
        this.facesScrollView = facesScrollView;
        this.flow = flow;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.lyBottom = lyBottom;
        this.lyMain = lyMain;
        this.lyRecentFaces = lyRecentFaces;
        this.lyTitle = lyTitle;
        this.tvContinue = tvContinue;
        this.tvProIcon = tvProIcon;
        this.tvSelectFace = tvSelectFace;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
        this.viewpagerIndicator = viewpagerIndicator;
    }

    /**
     * Returns the same root view that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * to anything.
     */
    @NonNull
    public static ActivityMultiFaceUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and attaches afterwards. Passing parent still lets the
     * inflater build layout params for the root. When attachToParent is true, parent must be
     * non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityMultiFaceUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_multi_face_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths hand all view lookup to bind, so they go through the same checks.
        return bind(root);
    }

    @NonNull
    public static ActivityMultiFaceUploadBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Before each search, id is set to the id being looked up, and a failed search breaks out
        // of this labeled block. Leaving the block therefore always means one view is missing, and
        // reaching the return means all twenty-two were found. For example, if btn_ok is absent,
        // id holds R.id.btn_ok at the break and the later lookups never run.
        missingId:
        {
            id = R.id.ad_container;
            // If a view with this id exists but is not a FrameLayout, the cast implied by the
            // assignment throws ClassCastException instead of taking the missing-view path. The
            // same applies to every typed lookup below.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.banner_view;
            AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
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

            id = R.id.btn_ok;
            LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.faces_container;
            ConstraintLayout facesContainer = ViewBindings.findChildViewById(rootView, id);
            if (facesContainer == null) {
                break missingId;
            }

            id = R.id.faces_scroll_view;
            HorizontalScrollView facesScrollView = ViewBindings.findChildViewById(rootView, id);
            if (facesScrollView == null) {
                break missingId;
            }

            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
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

            id = R.id.ly_bottom;
            ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_main;
            LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
                break missingId;
            }

            id = R.id.ly_recent_faces;
            ConstraintLayout lyRecentFaces = ViewBindings.findChildViewById(rootView, id);
            if (lyRecentFaces == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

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

            id = R.id.tv_select_face;
            CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectFace == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // This is the last check. The order of the steps only decides which id gets reported
            // when several views are missing, since the first one found absent ends the search.
            id = R.id.viewpager_indicator;
            ViewPagerIndicator viewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerIndicator == null) {
                break missingId;
            }

            // rootView was only checked for its children, so the ConstraintLayout cast here is
            // where a root of the wrong type fails.
            return new ActivityMultiFaceUploadBinding((ConstraintLayout) rootView, adContainer, bannerView, btnBack, btnFaceAdd, btnFaceNone, btnOk, facesContainer, facesScrollView, flow, ivFace0, ivFace1, ivFace2, lyBottom, lyMain, lyRecentFaces, lyTitle, tvContinue, tvProIcon, tvSelectFace, tvTitle, viewpager, viewpagerIndicator);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the layout element instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the prefix returned by StringFogHelper.decode followed by the resource
        // name of the missing view.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

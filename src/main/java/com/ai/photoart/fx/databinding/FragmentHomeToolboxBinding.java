/*
 * Binds the fragment_home_toolbox layout, whose root is a LinearLayout, to 25 typed public fields.
 * The inflate overloads inflate the layout and pass the root to bind. bind looks up 24 children by
 * id one after another and builds the binding only when all are present. The first missing one
 * ends the search with a NullPointerException that names it. rootContainer is not looked up; it is
 * the root view itself.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.RecycleBanner;

public final class FragmentHomeToolboxBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; rootContainer refers to the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView btnGotoTop;

    /**
     * Declared as a LinearLayout: bind casts whatever view carries btn_try to LinearLayout, so the
     * layout must keep that class or a subclass there.
     */
    @NonNull
    public final LinearLayout btnTry;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView ivFlagAi;

    @NonNull
    public final CardView lyAiCouple;

    @NonNull
    public final CardView lyBanner;

    @NonNull
    public final CardView lyChangeExpression;

    @NonNull
    public final FrameLayout lyContent;

    @NonNull
    public final LinearLayout lyEditorAlbum;

    @NonNull
    public final LinearLayout lyEditorCamera;

    @NonNull
    public final CardView lyFutureBaby;

    @NonNull
    public final FrameLayout lyTitle;

    @NonNull
    public final ConstraintLayout lyToolCompress;

    /**
     * The view with id recycle_banner must be a RecycleBanner or subclass, or bind fails with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final RecycleBanner recycleBanner;

    /**
     * Always the root view, assigned in bind by a cast rather than an id lookup.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView toolRecyclerView;

    @NonNull
    public final CustomTextView tvButton;

    @NonNull
    public final CustomTextView tvIntro;

    @NonNull
    public final CustomTextView tvTitleAiPhotoEnhance;

    @NonNull
    public final CustomTextView tvTitleChangeExpression;

    @NonNull
    public final CustomTextView tvTitleFunWithAi;

    @NonNull
    public final CustomTextView tvTitleFutureBaby;

    private FragmentHomeToolboxBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnGotoTop,
            @NonNull LinearLayout btnTry, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivFlagAi,
            @NonNull CardView lyAiCouple, @NonNull CardView lyBanner,
            @NonNull CardView lyChangeExpression, @NonNull FrameLayout lyContent,
            @NonNull LinearLayout lyEditorAlbum, @NonNull LinearLayout lyEditorCamera,
            @NonNull CardView lyFutureBaby, @NonNull FrameLayout lyTitle,
            @NonNull ConstraintLayout lyToolCompress, @NonNull RecycleBanner recycleBanner,
            @NonNull LinearLayout rootContainer, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView toolRecyclerView, @NonNull CustomTextView tvButton,
            @NonNull CustomTextView tvIntro, @NonNull CustomTextView tvTitleAiPhotoEnhance,
            @NonNull CustomTextView tvTitleChangeExpression,
            @NonNull CustomTextView tvTitleFunWithAi,
            @NonNull CustomTextView tvTitleFutureBaby) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnGotoTop = btnGotoTop;
        this.btnTry = btnTry;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.ivFlagAi = ivFlagAi;
        this.lyAiCouple = lyAiCouple;
        this.lyBanner = lyBanner;
        this.lyChangeExpression = lyChangeExpression;
        this.lyContent = lyContent;
        this.lyEditorAlbum = lyEditorAlbum;
        this.lyEditorCamera = lyEditorCamera;
        this.lyFutureBaby = lyFutureBaby;
        this.lyTitle = lyTitle;
        this.lyToolCompress = lyToolCompress;
        this.recycleBanner = recycleBanner;
        this.rootContainer = rootContainer;
        this.scrollView = scrollView;
        this.toolRecyclerView = toolRecyclerView;
        this.tvButton = tvButton;
        this.tvIntro = tvIntro;
        this.tvTitleAiPhotoEnhance = tvTitleAiPhotoEnhance;
        this.tvTitleChangeExpression = tvTitleChangeExpression;
        this.tvTitleFunWithAi = tvTitleFunWithAi;
        this.tvTitleFutureBaby = tvTitleFutureBaby;
    }

    /**
     * Returns the same LinearLayout object that rootContainer holds.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeToolboxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeToolboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only shapes the root's LayoutParams; attachToRoot stays false and
        // attaching happens below. That step needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home_toolbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeToolboxBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Each step stores the id before searching, so a break leaves id on the view that failed.
        // The search follows the constructor's parameter order, so when several views are missing,
        // the one earliest in that order is named.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById returns null when nothing matches, and otherwise casts the match
            // to the variable's type unchecked. A view with this id but another class therefore
            // throws ClassCastException here instead of reaching the null check.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_goto_top;
            ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
            if (btnGotoTop == null) {
                break missingId;
            }

            id = R.id.btn_try;
            LinearLayout btnTry = ViewBindings.findChildViewById(rootView, id);
            if (btnTry == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.iv_flag_ai;
            ImageView ivFlagAi = ViewBindings.findChildViewById(rootView, id);
            if (ivFlagAi == null) {
                break missingId;
            }

            id = R.id.ly_ai_couple;
            CardView lyAiCouple = ViewBindings.findChildViewById(rootView, id);
            if (lyAiCouple == null) {
                break missingId;
            }

            id = R.id.ly_banner;
            CardView lyBanner = ViewBindings.findChildViewById(rootView, id);
            if (lyBanner == null) {
                break missingId;
            }

            id = R.id.ly_change_expression;
            CardView lyChangeExpression = ViewBindings.findChildViewById(rootView, id);
            if (lyChangeExpression == null) {
                break missingId;
            }

            id = R.id.ly_content;
            // If an id appears more than once under the root, the view bound is the first match
            // found by searching the root's children in index order.
            FrameLayout lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }

            id = R.id.ly_editor_album;
            LinearLayout lyEditorAlbum = ViewBindings.findChildViewById(rootView, id);
            if (lyEditorAlbum == null) {
                break missingId;
            }

            id = R.id.ly_editor_camera;
            LinearLayout lyEditorCamera = ViewBindings.findChildViewById(rootView, id);
            if (lyEditorCamera == null) {
                break missingId;
            }

            id = R.id.ly_future_baby;
            CardView lyFutureBaby = ViewBindings.findChildViewById(rootView, id);
            if (lyFutureBaby == null) {
                break missingId;
            }

            id = R.id.ly_title;
            FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_tool_compress;
            ConstraintLayout lyToolCompress = ViewBindings.findChildViewById(rootView, id);
            if (lyToolCompress == null) {
                break missingId;
            }

            id = R.id.recycle_banner;
            // The layout must keep a RecycleBanner under this id, since the unchecked lookup casts
            // to that class.
            RecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
            if (recycleBanner == null) {
                break missingId;
            }

            // The root is not searched by findChildViewById, so it is cast here. A root that is
            // not a LinearLayout throws ClassCastException before the remaining ids are checked.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tool_recycler_view;
            RecyclerView toolRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (toolRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_button;
            CustomTextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            CustomTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_title_ai_photo_enhance;
            CustomTextView tvTitleAiPhotoEnhance = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAiPhotoEnhance == null) {
                break missingId;
            }

            id = R.id.tv_title_change_expression;
            CustomTextView tvTitleChangeExpression = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleChangeExpression == null) {
                break missingId;
            }

            id = R.id.tv_title_fun_with_ai;
            CustomTextView tvTitleFunWithAi = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFunWithAi == null) {
                break missingId;
            }

            id = R.id.tv_title_future_baby;
            // Last lookup; if it is the one that fails, every earlier view was found.
            CustomTextView tvTitleFutureBaby = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFutureBaby == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeeded.
            return new FragmentHomeToolboxBinding((LinearLayout) rootView, appBarLayout,
                    btnGotoTop, btnTry, collapsingToolbarLayout, coordinatorLayout, ivFlagAi,
                    lyAiCouple, lyBanner, lyChangeExpression, lyContent, lyEditorAlbum,
                    lyEditorCamera, lyFutureBaby, lyTitle, lyToolCompress, recycleBanner,
                    rootContainer, scrollView, toolRecyclerView, tvButton, tvIntro,
                    tvTitleAiPhotoEnhance, tvTitleChangeExpression, tvTitleFunWithAi,
                    tvTitleFutureBaby);
        }
        // getResourceName maps the failing id to its full name, of the form
        // package:id/scroll_view, which is appended to the decoded prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced, so
        // callers that catch the failure must catch that type.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

/*
 * Gives typed, non-null access to the views of the avatar-generate activity layout, whose top view
 * is a FrameLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already-inflated tree to bind, and both paths end in bind. bind looks up every required
 * child by id and hands them to the private constructor. The object only holds final references to
 * views that live in that hierarchy, so it stays usable as long as the hierarchy does. If any
 * required id is absent, bind throws instead of returning a partly filled binding, so every public
 * field is non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityAiAvatarGenerateBinding implements ViewBinding {
    /**
     * The hierarchy's top view, returned by getRoot; the public root field below refers to this
     * same object.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final FrameLayout btnChangeOrigin;
    @NonNull
    public final LinearLayout btnCustom;
    @NonNull
    public final LinearLayout btnGenerateMore;
    @NonNull
    public final LinearLayout btnReward;
    @NonNull
    public final CustomTextView btnRewardCancel;
    @NonNull
    public final CustomTextView btnSubs;
    @NonNull
    public final ShapeableImageView ivChangeIcon;
    @NonNull
    public final ShapeableImageView ivChangeOrigin;
    @NonNull
    public final ImageView ivWatchAd;
    @NonNull
    public final ConstraintLayout lyAdLoading;
    @NonNull
    public final LinearLayout lyBottom;
    @NonNull
    public final FrameLayout lyMain;
    @NonNull
    public final LinearLayout lyRewardInters;
    @NonNull
    public final LinearLayout lyTitle;
    @NonNull
    public final FrameLayout lyUnlock;
    @NonNull
    public final LinearLayout lyUnlockButton;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Filled from the top view itself rather than by an id lookup, so it is the same object as
     * rootView and getRoot().
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final CustomTextView tvAdLoading;
    @NonNull
    public final CustomTextView tvGenerateMore;
    @NonNull
    public final CustomTextView tvProIcon;
    @NonNull
    public final CustomTextView tvRewardInters;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final CustomTextView tvWatchAd;
    @NonNull
    public final ConstraintLayout unlockContainer;
    private ActivityAiAvatarGenerateBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
            @NonNull FrameLayout btnChangeOrigin, @NonNull LinearLayout btnCustom,
            @NonNull LinearLayout btnGenerateMore, @NonNull LinearLayout btnReward,
            @NonNull CustomTextView btnRewardCancel, @NonNull CustomTextView btnSubs,
            @NonNull ShapeableImageView ivChangeIcon, @NonNull ShapeableImageView ivChangeOrigin,
            @NonNull ImageView ivWatchAd, @NonNull ConstraintLayout lyAdLoading, @NonNull LinearLayout lyBottom,
            @NonNull FrameLayout lyMain, @NonNull LinearLayout lyRewardInters, @NonNull LinearLayout lyTitle,
            @NonNull FrameLayout lyUnlock, @NonNull LinearLayout lyUnlockButton, @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout root, @NonNull CustomTextView tvAdLoading, @NonNull CustomTextView tvGenerateMore,
            @NonNull CustomTextView tvProIcon, @NonNull CustomTextView tvRewardInters, @NonNull CustomTextView tvTitle,
            @NonNull CustomTextView tvWatchAd, @NonNull ConstraintLayout unlockContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnChangeOrigin = btnChangeOrigin;
        this.btnCustom = btnCustom;
        this.btnGenerateMore = btnGenerateMore;
        this.btnReward = btnReward;
        this.btnRewardCancel = btnRewardCancel;
        this.btnSubs = btnSubs;
        this.ivChangeIcon = ivChangeIcon;
        this.ivChangeOrigin = ivChangeOrigin;
        this.ivWatchAd = ivWatchAd;
        this.lyAdLoading = lyAdLoading;
        this.lyBottom = lyBottom;
        this.lyMain = lyMain;
        this.lyRewardInters = lyRewardInters;
        this.lyTitle = lyTitle;
        this.lyUnlock = lyUnlock;
        this.lyUnlockButton = lyUnlockButton;
        this.recyclerView = recyclerView;
        this.root = root;
        this.tvAdLoading = tvAdLoading;
        this.tvGenerateMore = tvGenerateMore;
        this.tvProIcon = tvProIcon;
        this.tvRewardInters = tvRewardInters;
        this.tvTitle = tvTitle;
        this.tvWatchAd = tvWatchAd;
        this.unlockContainer = unlockContainer;
    }

    /**
     * Returns the FrameLayout the binding was built on, for the caller to set as content or add to
     * a container.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a parent and is not
     * attached anywhere; the caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityAiAvatarGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiAvatarGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from its
        // attributes; attaching is left to the explicit addView below, so the view is added at
        // most once.
        View root = inflater.inflate(R.layout.activity_ai_avatar_generate, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose top view is a FrameLayout containing all 25 ids looked up below; it
     * never returns null and either returns a complete binding or throws.
     */
    @NonNull
    public static ActivityAiAvatarGenerateBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // Lookups run in a fixed order and stop at the first miss, so when several views are
        // absent only the earliest is reported. For example, with btn_custom and tv_title both
        // missing, id ends as R.id.btn_custom.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches the descendants of rootView and yields null when none has
            // the id. Its result is cast to the declared type, so a view with the right id but a
            // different class fails with ClassCastException instead of being reported as missing.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_change_origin;
            FrameLayout btnChangeOrigin = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeOrigin == null) {
                break missingId;
            }

            id = R.id.btn_custom;
            LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
            if (btnCustom == null) {
                break missingId;
            }

            id = R.id.btn_generate_more;
            LinearLayout btnGenerateMore = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerateMore == null) {
                break missingId;
            }

            id = R.id.btn_reward;
            LinearLayout btnReward = ViewBindings.findChildViewById(rootView, id);
            if (btnReward == null) {
                break missingId;
            }

            id = R.id.btn_reward_cancel;
            CustomTextView btnRewardCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnRewardCancel == null) {
                break missingId;
            }

            id = R.id.btn_subs;
            CustomTextView btnSubs = ViewBindings.findChildViewById(rootView, id);
            if (btnSubs == null) {
                break missingId;
            }

            id = R.id.iv_change_icon;
            ShapeableImageView ivChangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeIcon == null) {
                break missingId;
            }

            id = R.id.iv_change_origin;
            ShapeableImageView ivChangeOrigin = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeOrigin == null) {
                break missingId;
            }

            id = R.id.iv_watch_ad;
            ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (ivWatchAd == null) {
                break missingId;
            }

            id = R.id.ly_ad_loading;
            ConstraintLayout lyAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyAdLoading == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_main;
            FrameLayout lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
                break missingId;
            }

            id = R.id.ly_reward_inters;
            LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
            if (lyRewardInters == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_unlock;
            FrameLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lyUnlock == null) {
                break missingId;
            }

            id = R.id.ly_unlock_button;
            LinearLayout lyUnlockButton = ViewBindings.findChildViewById(rootView, id);
            if (lyUnlockButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The top view is cast rather than looked up, so a tree whose top view is not a
            // FrameLayout fails here with ClassCastException, even if views later in the sequence
            // are also missing.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.tv_ad_loading;
            CustomTextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLoading == null) {
                break missingId;
            }

            id = R.id.tv_generate_more;
            CustomTextView tvGenerateMore = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateMore == null) {
                break missingId;
            }

            id = R.id.tv_pro_icon;
            CustomTextView tvProIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvProIcon == null) {
                break missingId;
            }

            id = R.id.tv_reward_inters;
            CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardInters == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_watch_ad;
            CustomTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchAd == null) {
                break missingId;
            }

            id = R.id.unlock_container;
            ConstraintLayout unlockContainer = ViewBindings.findChildViewById(rootView, id);
            if (unlockContainer == null) {
                break missingId;
            }

            // Reached only when all 25 lookups succeeded; rootView and root are passed as the same
            // FrameLayout.
            return new ActivityAiAvatarGenerateBinding((FrameLayout) rootView, btnBack,
                    btnChangeOrigin, btnCustom, btnGenerateMore, btnReward, btnRewardCancel, btnSubs,
                    ivChangeIcon, ivChangeOrigin, ivWatchAd, lyAdLoading, lyBottom, lyMain,
                    lyRewardInters, lyTitle, lyUnlock, lyUnlockButton, recyclerView, root,
                    tvAdLoading, tvGenerateMore, tvProIcon, tvRewardInters, tvTitle, tvWatchAd,
                    unlockContainer);
        }
        // id still holds the value assigned just before the break, which is the missing view's id,
        // and getResourceName turns it into a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded prefix followed by that resource name.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

/*
 * Binds the dialog_unlock_ad layout, a FrameLayout root over seven child views, to final typed
 * fields. Creation goes through inflate, which always ends in bind. bind looks up the seven ids in
 * order and either builds the binding with all of them or throws a NullPointerException naming the
 * first id it could not find. Nothing here reads or changes view state; callers use the fields
 * directly.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogUnlockAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final CustomTextView btnSubs;

    @NonNull
    public final CustomTextView btnWatchVideo;

    @NonNull
    public final ImageView ivWatchAd;

    @NonNull
    public final ConstraintLayout lyUnlock;

    @NonNull
    public final CustomTextView tvDesc;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Only stores references; every argument was already checked for null in bind, which is the
     * sole caller.
     */
    private DialogUnlockAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
            @NonNull CustomTextView btnSubs, @NonNull CustomTextView btnWatchVideo,
            @NonNull ImageView ivWatchAd, @NonNull ConstraintLayout lyUnlock,
            @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
        this.root = rootView;
        this.btnClose = btnClose;
        this.btnSubs = btnSubs;
        this.btnWatchVideo = btnWatchVideo;
        this.ivWatchAd = ivWatchAd;
        this.lyUnlock = lyUnlock;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and not attaching, so the root is left for the
        // caller to add to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached during inflation so that inflate returns the layout's root
        // rather than parent. A true attachToParent then adds it explicitly, and this requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_unlock_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnlockAdBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id still holds the id of the lookup that returned null, and control skips
        // the return and reaches the throw.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_subs;
            CustomTextView btnSubs = ViewBindings.findChildViewById(rootView, id);
            if (btnSubs == null) {
                break missingId;
            }

            id = R.id.btn_watch_video;
            CustomTextView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnWatchVideo == null) {
                break missingId;
            }

            id = R.id.iv_watch_ad;
            ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (ivWatchAd == null) {
                break missingId;
            }

            // The view with this id must be a ConstraintLayout or a subclass of it; otherwise the
            // assignment from findChildViewById's generic result fails with ClassCastException
            // instead of reaching the null check.
            id = R.id.ly_unlock;
            ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lyUnlock == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only once all seven lookups found a view. The cast requires the layout root to
            // be a FrameLayout.
            return new DialogUnlockAdBinding((FrameLayout) rootView, btnClose, btnSubs,
                    btnWatchVideo, ivWatchAd, lyUnlock, tvDesc, tvTitle);
        }
        // For a missing tv_title, for instance, this yields a name ending in id/tv_title, which is
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

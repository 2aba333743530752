/*
 * Gives typed access to the views of the dialog_photo_tool_generate layout. inflate and
 * inflateWithParent inflate the layout and hand its root to bind, which can also be called
 * directly on a root inflated elsewhere. bind resolves twenty-seven children by id in a fixed
 * order. Between the recycler_view and tv_ad_loading lookups it casts the root to FrameLayout. It
 * then either returns a fully populated binding or throws an exception naming the first id it
 * missed. The root is stored twice: in the private rootView_, which getRoot returns, and in the
 * public rootView field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.view.NativeView;

/**
 * All fields are final and non-null once an instance exists, because the only constructor is
 * private and bind calls it only after every lookup has succeeded. Callers can therefore use any
 * field without a null check, as long as they obtained the binding through bind or one of the
 * inflate methods.
 */
public final class DialogPhotoToolGenerateBinding implements ViewBinding {
    /**
     * The same object as the public rootView field, because bind passes the one cast root for both
     * parameters. getRoot and rootView are therefore interchangeable.
     */
    @NonNull
    private final FrameLayout rootView_;
    /**
     * A FrameLayout found under the id ad_container. Like every child here, it is required, so a
     * layout without it makes bind throw.
     */
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView btnBack;
    /**
     * Held as a CustomTextView, whereas the other btn fields are ImageViews or a LinearLayout.
     * Code that treats these buttons together has to respect their differing types.
     */
    @NonNull
    public final CustomTextView btnReward;
    @NonNull
    public final ImageView btnRewardCancel;
    @NonNull
    public final LinearLayout btnSubs;
    /**
     * The only ShapeableImageView in this binding; the other iv fields are plain ImageViews.
     */
    @NonNull
    public final ShapeableImageView ivLoading;
    @NonNull
    public final ImageView ivOriginBlur;
    @NonNull
    public final ImageView ivOriginMask;
    @NonNull
    public final ImageView ivWatchAd;
    @NonNull
    public final ConstraintLayout lyAdLoading;
    /**
     * Declared only as View. Whatever widget the layout puts under ly_button, callers reach it
     * through View methods unless they check its type and cast it.
     */
    @NonNull
    public final View lyButton;
    @NonNull
    public final ConstraintLayout lyContainer;
    @NonNull
    public final ConstraintLayout lyLoading;
    @NonNull
    public final LinearLayout lyMain;
    @NonNull
    public final CardView lyOrigin;
    @NonNull
    public final LinearLayout lyRewardInters;
    @NonNull
    public final LinearLayout lyTitle;
    @NonNull
    public final ConstraintLayout lyUnlock;
    @NonNull
    public final LinearLayout lyUnlockButton;
    /**
     * Held as the imported NativeView type and required like every other child, so bind throws if
     * the layout lacks the native_view id.
     */
    @NonNull
    public final NativeView nativeView;
    /**
     * A SeekBar despite the pb prefix. SeekBar extends ProgressBar, so progress calls such as
     * setProgress work on it. As a SeekBar, it also responds to user drags while enabled.
     */
    @NonNull
    public final SeekBar pbLoading;
    /**
     * Typed as plain View although it is bound from the id recycler_view. RecyclerView methods
     * therefore need a cast, and that cast fails if the layout puts another view type under this
     * id.
     */
    @NonNull
    public final View recyclerView;
    /**
     * Not found by a child lookup: bind fills it with the cast root, the same view getRoot
     * returns, so it can never be the id reported as missing.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CustomTextView tvAdLoading;
    @NonNull
    public final CustomTextView tvLoading;
    @NonNull
    public final CustomTextView tvRewardInters;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final CustomTextView tvWatchAd;
    /**
     * Private, so only bind creates instances. bind passes the same FrameLayout as the first
     * argument and as the rootView argument.
     */
    private DialogPhotoToolGenerateBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout adContainer,
            @NonNull ImageView btnBack, @NonNull CustomTextView btnReward,
            @NonNull ImageView btnRewardCancel, @NonNull LinearLayout btnSubs,
            @NonNull ShapeableImageView ivLoading, @NonNull ImageView ivOriginBlur,
            @NonNull ImageView ivOriginMask, @NonNull ImageView ivWatchAd,
            @NonNull ConstraintLayout lyAdLoading, @NonNull View lyButton,
            @NonNull ConstraintLayout lyContainer, @NonNull ConstraintLayout lyLoading,
            @NonNull LinearLayout lyMain, @NonNull CardView lyOrigin,
            @NonNull LinearLayout lyRewardInters, @NonNull LinearLayout lyTitle,
            @NonNull ConstraintLayout lyUnlock, @NonNull LinearLayout lyUnlockButton,
            @NonNull NativeView nativeView, @NonNull SeekBar pbLoading, @NonNull View recyclerView,
            @NonNull FrameLayout rootView, @NonNull CustomTextView tvAdLoading,
            @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvRewardInters,
            @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvWatchAd) {
        this.rootView_ = frameLayout;
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.btnReward = btnReward;
        this.btnRewardCancel = btnRewardCancel;
        this.btnSubs = btnSubs;
        this.ivLoading = ivLoading;
        this.ivOriginBlur = ivOriginBlur;
        this.ivOriginMask = ivOriginMask;
        this.ivWatchAd = ivWatchAd;
        this.lyAdLoading = lyAdLoading;
        this.lyButton = lyButton;
        this.lyContainer = lyContainer;
        this.lyLoading = lyLoading;
        this.lyMain = lyMain;
        this.lyOrigin = lyOrigin;
        this.lyRewardInters = lyRewardInters;
        this.lyTitle = lyTitle;
        this.lyUnlock = lyUnlock;
        this.lyUnlockButton = lyUnlockButton;
        this.nativeView = nativeView;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.tvAdLoading = tvAdLoading;
        this.tvLoading = tvLoading;
        this.tvRewardInters = tvRewardInters;
        this.tvTitle = tvTitle;
        this.tvWatchAd = tvWatchAd;
    }

    /**
     * Returns rootView_ as a FrameLayout, narrowing ViewBinding's View return type so callers need
     * no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    /**
     * Looks up each child in turn and stops at the first null. The shared local id always holds
     * the id of the latest attempted lookup, which is the one reported when the chain breaks. For
     * example, if every view up to ly_main is present but ly_origin is not, id ends as
     * R.id.ly_origin, and the exception names that resource as package:id/ly_origin.
     */
    @NonNull
    public static DialogPhotoToolGenerateBinding bind(@NonNull View rootView) {
        int id;
        // The success path returns from deep inside this block, so falling out of its end means
        // one lookup returned null. No explicit break is needed.
        missingId: {
            id = R.id.ad_container;
            // findChildViewById is generic, and its result is cast to the type of the local it is
            // assigned to. A view of the wrong type under a known id throws ClassCastException
            // here, not the missing-id exception.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer != null) {
                id = R.id.btn_back;
                ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
                if (btnBack != null) {
                    id = R.id.btn_reward;
                    CustomTextView btnReward = ViewBindings.findChildViewById(rootView, id);
                    if (btnReward != null) {
                        id = R.id.btn_reward_cancel;
                        ImageView btnRewardCancel = ViewBindings.findChildViewById(rootView, id);
                        if (btnRewardCancel != null) {
                            id = R.id.btn_subs;
                            LinearLayout btnSubs = ViewBindings.findChildViewById(rootView, id);
                            if (btnSubs != null) {
                                id = R.id.iv_loading;
                                ShapeableImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
                                if (ivLoading != null) {
                                    id = R.id.iv_origin_blur;
                                    ImageView ivOriginBlur = ViewBindings.findChildViewById(rootView, id);
                                    if (ivOriginBlur != null) {
                                        id = R.id.iv_origin_mask;
                                        ImageView ivOriginMask = ViewBindings.findChildViewById(rootView, id);
                                        if (ivOriginMask != null) {
                                            id = R.id.iv_watch_ad;
                                            ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
                                            if (ivWatchAd != null) {
                                                id = R.id.ly_ad_loading;
                                                ConstraintLayout lyAdLoading = ViewBindings.findChildViewById(rootView, id);
                                                if (lyAdLoading != null) {
                                                    id = R.id.ly_button;
                                                    // Because this local is a plain View, the assignment
                                                    // cannot fail on the view's type; only a missing
                                                    // ly_button stops the chain here.
                                                    View lyButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (lyButton != null) {
                                                        id = R.id.ly_container;
                                                        ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
                                                        if (lyContainer != null) {
                                                            id = R.id.ly_loading;
                                                            ConstraintLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
                                                            if (lyLoading != null) {
                                                                id = R.id.ly_main;
                                                                LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
                                                                if (lyMain != null) {
                                                                    id = R.id.ly_origin;
                                                                    CardView lyOrigin = ViewBindings.findChildViewById(rootView, id);
                                                                    if (lyOrigin != null) {
                                                                        id = R.id.ly_reward_inters;
                                                                        LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
                                                                        if (lyRewardInters != null) {
                                                                            id = R.id.ly_title;
                                                                            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
                                                                            if (lyTitle != null) {
                                                                                id = R.id.ly_unlock;
                                                                                ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
                                                                                if (lyUnlock != null) {
                                                                                    id = R.id.ly_unlock_button;
                                                                                    LinearLayout lyUnlockButton = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (lyUnlockButton != null) {
                                                                                        id = R.id.native_view;
                                                                                        NativeView nativeView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (nativeView != null) {
                                                                                            id = R.id.pb_loading;
                                                                                            SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (pbLoading != null) {
                                                                                                id = R.id.recycler_view;
                                                                                                // Also a plain View local, so any view type under
                                                                                                // recycler_view passes this step. Only its absence
                                                                                                // sends control to the missing-id exception.
                                                                                                View recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (recyclerView != null) {
                                                                                                    // The root is cast inside the chain, after
                                                                                                    // recycler_view has been found. A root that is not a
                                                                                                    // FrameLayout therefore throws ClassCastException
                                                                                                    // only if the first twenty-two lookups succeed; if
                                                                                                    // any of them fails, the missing-id exception comes
                                                                                                    // first.
                                                                                                    FrameLayout rootView_ = (FrameLayout) rootView;
                                                                                                    // The lookups continue against the original
                                                                                                    // parameter rather than the cast local. Both refer
                                                                                                    // to the same view, so the result is the same.
                                                                                                    id = R.id.tv_ad_loading;
                                                                                                    CustomTextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvAdLoading != null) {
                                                                                                        id = R.id.tv_loading;
                                                                                                        CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvLoading != null) {
                                                                                                            id = R.id.tv_reward_inters;
                                                                                                            CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvRewardInters != null) {
                                                                                                                id = R.id.tv_title;
                                                                                                                CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvTitle != null) {
                                                                                                                    id = R.id.tv_watch_ad;
                                                                                                                    CustomTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvWatchAd != null) {
                                                                                                                        // rootView_ is passed twice, once as the binding's
                                                                                                                        // root and once as the value of the public rootView
                                                                                                                        // field.
                                                                                                                        return new DialogPhotoToolGenerateBinding(
                                                                                                                                rootView_,
                                                                                                                                adContainer,
                                                                                                                                btnBack,
                                                                                                                                btnReward,
                                                                                                                                btnRewardCancel,
                                                                                                                                btnSubs,
                                                                                                                                ivLoading,
                                                                                                                                ivOriginBlur,
                                                                                                                                ivOriginMask,
                                                                                                                                ivWatchAd,
                                                                                                                                lyAdLoading,
                                                                                                                                lyButton,
                                                                                                                                lyContainer,
                                                                                                                                lyLoading,
                                                                                                                                lyMain,
                                                                                                                                lyOrigin,
                                                                                                                                lyRewardInters,
                                                                                                                                lyTitle,
                                                                                                                                lyUnlock,
                                                                                                                                lyUnlockButton,
                                                                                                                                nativeView,
                                                                                                                                pbLoading,
                                                                                                                                recyclerView,
                                                                                                                                rootView_,
                                                                                                                                tvAdLoading,
                                                                                                                                tvLoading,
                                                                                                                                tvRewardInters,
                                                                                                                                tvTitle,
                                                                                                                                tvWatchAd);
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
        // Reached only after a failed lookup. It converts the id left in id into its full resource
        // name so the exception identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded string followed by the resource name. Only the name part
        // depends on which view was missing.
        throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
    }

    /**
     * Inflates with no parent and no attach, giving the root no layout params from a container.
     * Use inflateWithParent when the dialog content needs its parent's layout params.
     */
    @NonNull
    public static DialogPhotoToolGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogPhotoToolGenerateBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself, while a non-null parent
        // still generates layout params for it. bind therefore always receives the FrameLayout
        // root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_photo_tool_generate, parent, false);
        if (attachToParent) {
            // Attaching by hand, instead of through the inflater, keeps the returned view as the
            // layout root even when it is added to the parent.
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing id throws after the root has already
        // joined the parent's hierarchy.
        return bind(root);
    }
}

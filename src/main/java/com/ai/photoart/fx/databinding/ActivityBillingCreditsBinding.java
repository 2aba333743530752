/*
 * Binds the activity_billing_credits layout to typed, final view fields so a caller reads each
 * view once instead of looking it up again. Both inflate overloads create the layout and hand its
 * root to bind, and bind can also be called directly on a root inflated elsewhere. bind looks up
 * eighteen children by id in a fixed order and builds the binding only if every one is present.
 * Otherwise it throws a NullPointerException naming the first missing id. The root itself is kept
 * twice, as the value of getRoot and as rootContainer.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoVideoRecycleBanner;

/**
 * Every field is final and set once by the private constructor, so an instance never mixes views
 * from different inflations.
 */
public final class ActivityBillingCreditsBinding implements ViewBinding {
    /**
     * The inflated root; bind casts it to FrameLayout, so the layout's top element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from btn_continue, the first id bind checks; a layout lacking it fails before any
     * other lookup runs.
     */
    @NonNull
    public final FrameLayout btnContinue;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivContinue;

    @NonNull
    public final LinearLayout lyContent;

    @NonNull
    public final FrameLayout lyContinue;

    @NonNull
    public final FrameLayout lyLoading;

    @NonNull
    public final LinearLayout lyTitle;

    /**
     * Typed as the app's ExoVideoRecycleBanner widget; the layout must declare recycle_banner with
     * this class or a subclass, or the assignment inside bind throws ClassCastException.
     */
    @NonNull
    public final ExoVideoRecycleBanner recycleBanner;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not looked up by id: it is rootView itself cast to FrameLayout, so rootContainer and
     * getRoot() are the same object for every instance.
     */
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CustomTextView tvDesc;

    @NonNull
    public final CustomTextView tvLoading;

    @NonNull
    public final CustomTextView tvTips1;

    @NonNull
    public final CustomTextView tvTips2;

    @NonNull
    public final CustomTextView tvTips3;

    @NonNull
    public final CustomTextView tvTips4;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Typed as plain View, so any element class under view_ripple satisfies it; it is the last
     * lookup, and reaching it means the other seventeen were found.
     */
    @NonNull
    public final View viewRipple;

    /**
     * Private so instances come only from bind, which passes each argument after its null check;
     * nothing here checks again.
     */
    private ActivityBillingCreditsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnContinue,
                                          @NonNull ImageView ivClose, @NonNull ImageView ivContinue,
                                          @NonNull LinearLayout lyContent, @NonNull FrameLayout lyContinue,
                                          @NonNull FrameLayout lyLoading, @NonNull LinearLayout lyTitle,
                                          @NonNull ExoVideoRecycleBanner recycleBanner,
                                          @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootContainer,
                                          @NonNull NestedScrollView scrollView, @NonNull CustomTextView tvDesc,
                                          @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvTips1,
                                          @NonNull CustomTextView tvTips2, @NonNull CustomTextView tvTips3,
                                          @NonNull CustomTextView tvTips4, @NonNull CustomTextView tvTitle,
                                          @NonNull View viewRipple) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.ivClose = ivClose;
        this.ivContinue = ivContinue;
        this.lyContent = lyContent;
        this.lyContinue = lyContinue;
        this.lyLoading = lyLoading;
        this.lyTitle = lyTitle;
        this.recycleBanner = recycleBanner;
        this.recyclerView = recyclerView;
        this.rootContainer = rootContainer;
        this.scrollView = scrollView;
        this.tvDesc = tvDesc;
        this.tvLoading = tvLoading;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
        this.tvTips3 = tvTips3;
        this.tvTips4 = tvTips4;
        this.tvTitle = tvTitle;
        this.viewRipple = viewRipple;
    }

    /**
     * Returns FrameLayout instead of the View declared by ViewBinding, so callers can use
     * FrameLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a window
     * or container itself.
     */
    @NonNull
    public static ActivityBillingCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillingCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent; the parent, when given, only supplies LayoutParams, and attaching is
        // done by hand below.
        View view = inflater.inflate(R.layout.activity_billing_credits, parent, false);
        // Precondition: attachToParent set to true needs a non-null parent, because this branch
        // calls parent.addView directly.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Looks the children up one at a time in nested ifs; each success opens the next lookup, and
     * any null falls out of every block to the throw at the end.
     */
    @NonNull
    public static ActivityBillingCreditsBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress, so after a fall-through it
        // names the view that was missing. Example: if btn_continue and iv_close are found but
        // iv_continue is not, id was last set to R.id.iv_continue and the thrown message names
        // iv_continue.
        int id = R.id.btn_continue;
        FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
        if (btnContinue != null) {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose != null) {
                id = R.id.iv_continue;
                ImageView ivContinue = ViewBindings.findChildViewById(rootView, R.id.iv_continue);
                if (ivContinue != null) {
                    id = R.id.ly_content;
                    LinearLayout lyContent = ViewBindings.findChildViewById(rootView, R.id.ly_content);
                    if (lyContent != null) {
                        id = R.id.ly_continue;
                        FrameLayout lyContinue = ViewBindings.findChildViewById(rootView, R.id.ly_continue);
                        if (lyContinue != null) {
                            id = R.id.ly_loading;
                            FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, R.id.ly_loading);
                            if (lyLoading != null) {
                                id = R.id.ly_title;
                                LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, R.id.ly_title);
                                if (lyTitle != null) {
                                    id = R.id.recycle_banner;
                                    ExoVideoRecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, R.id.recycle_banner);
                                    if (recycleBanner != null) {
                                        id = R.id.recycler_view;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                        if (recyclerView != null) {
                                            // The root cast runs only after the first nine lookups
                                            // succeed; a root that is not a FrameLayout throws
                                            // ClassCastException here rather than the
                                            // NullPointerException used for missing views.
                                            FrameLayout rootContainer = (FrameLayout) rootView;
                                            id = R.id.scroll_view;
                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                            if (scrollView != null) {
                                                id = R.id.tv_desc;
                                                CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                                                if (tvDesc != null) {
                                                    id = R.id.tv_loading;
                                                    CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, R.id.tv_loading);
                                                    if (tvLoading != null) {
                                                        id = R.id.tv_tips1;
                                                        CustomTextView tvTips1 = ViewBindings.findChildViewById(rootView, R.id.tv_tips1);
                                                        if (tvTips1 != null) {
                                                            id = R.id.tv_tips2;
                                                            CustomTextView tvTips2 = ViewBindings.findChildViewById(rootView, R.id.tv_tips2);
                                                            if (tvTips2 != null) {
                                                                id = R.id.tv_tips3;
                                                                CustomTextView tvTips3 = ViewBindings.findChildViewById(rootView, R.id.tv_tips3);
                                                                if (tvTips3 != null) {
                                                                    id = R.id.tv_tips4;
                                                                    CustomTextView tvTips4 = ViewBindings.findChildViewById(rootView, R.id.tv_tips4);
                                                                    if (tvTips4 != null) {
                                                                        id = R.id.tv_title;
                                                                        CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                                        if (tvTitle != null) {
                                                                            id = R.id.view_ripple;
                                                                            View viewRipple = ViewBindings.findChildViewById(rootView, R.id.view_ripple);
                                                                            if (viewRipple != null) {
                                                                                // rootContainer is passed twice, once as the private
                                                                                // root and once as the public field, which is why
                                                                                // both refer to one object.
                                                                                return new ActivityBillingCreditsBinding(rootContainer,
                                                                                        btnContinue, ivClose, ivContinue, lyContent, lyContinue, lyLoading, lyTitle, recycleBanner, recyclerView, rootContainer,
                                                                                        scrollView, tvDesc, tvLoading, tvTips1, tvTips2, tvTips3, tvTips4, tvTitle, viewRipple);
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

        // Name the first view that was not found
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is a decoded prefix joined with the full name from getResourceName, of the
        // form package:id/entry; throwing keeps bind's non-null return contract.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(resourceName));
    }
}

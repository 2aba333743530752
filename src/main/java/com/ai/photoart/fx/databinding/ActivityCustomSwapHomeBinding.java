/*
 * Binds the activity_custom_swap_home layout to typed final fields. Callers get an instance from
 * either inflate overload, which inflates the layout and forwards the root to bind, or by calling
 * bind on a root they already have. bind resolves twenty-three children by id, in alphabetical
 * order of their field names, and builds the binding only when each one exists. The first absent
 * id ends the search with a NullPointerException that names it. The ConstraintLayout root is
 * returned by getRoot and is also exposed as rootContainer.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

/**
 * All twenty-five fields are final and assigned exactly once in the private constructor, so one
 * instance describes one inflated view tree.
 */
public final class ActivityCustomSwapHomeBinding implements ViewBinding {
    /**
     * Root of the tree; bind requires it to be a ConstraintLayout and stores the same object in
     * rootContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First id checked by bind and the initial value of its id tracker, so a layout without
     * btn_back fails immediately.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FrameLayout btnBilling;

    /**
     * Named like a button but typed CustomTextView; the layout's btn_close_menu element must be
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CustomTextView btnCloseMenu;

    @NonNull
    public final LinearLayout btnDelete;

    @NonNull
    public final LinearLayout btnEmptyUpload;

    @NonNull
    public final ImageView btnHistory;

    @NonNull
    public final ImageView btnOpenMenu;

    @NonNull
    public final LinearLayout btnUpload;

    /**
     * CreditView is the app's own widget; bind only finds it by credit_view and does not configure
     * it.
     */
    @NonNull
    public final CreditView creditView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout lyBilling;

    /**
     * lyEmpty, lyEmptyTop and lyList are each ConstraintLayouts found by id anywhere below the
     * root; bind does not check how they nest inside each other.
     */
    @NonNull
    public final ConstraintLayout lyEmpty;

    @NonNull
    public final LinearLayout lyEmptyBottom;

    @NonNull
    public final ConstraintLayout lyEmptyTop;

    @NonNull
    public final LinearLayout lyHeader;

    @NonNull
    public final ConstraintLayout lyList;

    /**
     * Here ly_title is a FrameLayout, while the billing credits binding holds the same id name as
     * a LinearLayout; each binding's field type has to follow its own layout file.
     */
    @NonNull
    public final FrameLayout lyTitle;

    /**
     * The RecyclerView found by recycler_view; bind sets no adapter or layout manager, so the
     * owner must set them before any items appear.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not resolved through an id: bind casts rootView itself, so this field and getRoot() return
     * one object.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * CustomTextView bound from tv_unread_count; like every field here, it is non-null once bind
     * returns.
     */
    @NonNull
    public final CustomTextView tvUnreadCount;

    /**
     * videoContainer and videoView are looked up separately by their own ids; the binding records
     * no parent-child link between them, even if the layout nests one in the other.
     */
    @NonNull
    public final CardView videoContainer;

    /**
     * ExoPlayerVideoView is the app's widget; the binding only holds the reference and does not
     * start or release playback itself.
     */
    @NonNull
    public final ExoPlayerVideoView videoView;

    @NonNull
    public final View viewBottom;

    /**
     * Private: the only caller is bind, and the argument order there must match this parameter
     * list exactly, because many parameters share a type and a swap would still compile.
     */
    private ActivityCustomSwapHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
                                          @NonNull FrameLayout btnBilling, @NonNull CustomTextView btnCloseMenu,
                                          @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnEmptyUpload,
                                          @NonNull ImageView btnHistory, @NonNull ImageView btnOpenMenu,
                                          @NonNull LinearLayout btnUpload, @NonNull CreditView creditView,
                                          @NonNull ImageView ivCover, @NonNull LinearLayout lyBilling,
                                          @NonNull ConstraintLayout lyEmpty, @NonNull LinearLayout lyEmptyBottom,
                                          @NonNull ConstraintLayout lyEmptyTop, @NonNull LinearLayout lyHeader,
                                          @NonNull ConstraintLayout lyList, @NonNull FrameLayout lyTitle,
                                          @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootContainer,
                                          @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUnreadCount,
                                          @NonNull CardView videoContainer,
                                          @NonNull ExoPlayerVideoView videoView, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBilling = btnBilling;
        this.btnCloseMenu = btnCloseMenu;
        this.btnDelete = btnDelete;
        this.btnEmptyUpload = btnEmptyUpload;
        this.btnHistory = btnHistory;
        this.btnOpenMenu = btnOpenMenu;
        this.btnUpload = btnUpload;
        this.creditView = creditView;
        this.ivCover = ivCover;
        this.lyBilling = lyBilling;
        this.lyEmpty = lyEmpty;
        this.lyEmptyBottom = lyEmptyBottom;
        this.lyEmptyTop = lyEmptyTop;
        this.lyHeader = lyHeader;
        this.lyList = lyList;
        this.lyTitle = lyTitle;
        this.recyclerView = recyclerView;
        this.rootContainer = rootContainer;
        this.tvTitle = tvTitle;
        this.tvUnreadCount = tvUnreadCount;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
        this.viewBottom = viewBottom;
    }

    /**
     * Overrides ViewBinding.getRoot with a ConstraintLayout return type, so no cast is needed to
     * use the root as a ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut for a detached inflation with no parent and no attach; the returned root has no
     * parent until the caller adds it.
     */
    @NonNull
    public static ActivityCustomSwapHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomSwapHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The third argument is fixed to false so inflate hands back the layout root instead of
        // the parent; a non-null parent still shapes the root's LayoutParams.
        View view = inflater.inflate(R.layout.activity_custom_swap_home, parent, false);
        // Precondition: a true attachToParent needs a non-null parent, because the view is added
        // by this explicit addView call rather than by the inflater.
        if (attachToParent) {
            parent.addView(view);
        }

        // The returned binding wraps the same view that was just added to parent, so getRoot() is
        // that attached child.
        return bind(view);
    }

    /**
     * Each lookup sits one level deeper than the previous one, so the binding is built only at the
     * innermost level, after all twenty-three views resolve; a null at any depth skips straight to
     * the throw.
     */
    @NonNull
    public static ActivityCustomSwapHomeBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so it ends up equal to the id that returned null.
        // Example: with btn_back through btn_upload found and credit_view absent, the ninth lookup
        // fails, id stays R.id.credit_view, and the message names credit_view.
        int id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.btn_billing;
            FrameLayout btnBilling = ViewBindings.findChildViewById(rootView, R.id.btn_billing);
            if (btnBilling != null) {
                id = R.id.btn_close_menu;
                CustomTextView btnCloseMenu = ViewBindings.findChildViewById(rootView, R.id.btn_close_menu);
                if (btnCloseMenu != null) {
                    id = R.id.btn_delete;
                    LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, R.id.btn_delete);
                    if (btnDelete != null) {
                        id = R.id.btn_empty_upload;
                        LinearLayout btnEmptyUpload = ViewBindings.findChildViewById(rootView, R.id.btn_empty_upload);
                        if (btnEmptyUpload != null) {
                            id = R.id.btn_history;
                            ImageView btnHistory = ViewBindings.findChildViewById(rootView, R.id.btn_history);
                            if (btnHistory != null) {
                                id = R.id.btn_open_menu;
                                ImageView btnOpenMenu = ViewBindings.findChildViewById(rootView, R.id.btn_open_menu);
                                if (btnOpenMenu != null) {
                                    id = R.id.btn_upload;
                                    LinearLayout btnUpload = ViewBindings.findChildViewById(rootView, R.id.btn_upload);
                                    if (btnUpload != null) {
                                        id = R.id.credit_view;
                                        CreditView creditView = ViewBindings.findChildViewById(rootView, R.id.credit_view);
                                        if (creditView != null) {
                                            id = R.id.iv_cover;
                                            ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
                                            if (ivCover != null) {
                                                id = R.id.ly_billing;
                                                LinearLayout lyBilling = ViewBindings.findChildViewById(rootView, R.id.ly_billing);
                                                if (lyBilling != null) {
                                                    id = R.id.ly_empty;
                                                    ConstraintLayout lyEmpty = ViewBindings.findChildViewById(rootView, R.id.ly_empty);
                                                    if (lyEmpty != null) {
                                                        id = R.id.ly_empty_bottom;
                                                        LinearLayout lyEmptyBottom = ViewBindings.findChildViewById(rootView, R.id.ly_empty_bottom);
                                                        if (lyEmptyBottom != null) {
                                                            id = R.id.ly_empty_top;
                                                            ConstraintLayout lyEmptyTop = ViewBindings.findChildViewById(rootView, R.id.ly_empty_top);
                                                            if (lyEmptyTop != null) {
                                                                id = R.id.ly_header;
                                                                LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, R.id.ly_header);
                                                                if (lyHeader != null) {
                                                                    id = R.id.ly_list;
                                                                    ConstraintLayout lyList = ViewBindings.findChildViewById(rootView, R.id.ly_list);
                                                                    if (lyList != null) {
                                                                        id = R.id.ly_title;
                                                                        FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, R.id.ly_title);
                                                                        if (lyTitle != null) {
                                                                            id = R.id.recycler_view;
                                                                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                                                            if (recyclerView != null) {
                                                                                // Cast of the root, reached only after eighteen
                                                                                // successful lookups; a root of another type raises
                                                                                // ClassCastException here, not the
                                                                                // NullPointerException used for missing ids.
                                                                                ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                                                                id = R.id.tv_title;
                                                                                CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                                                if (tvTitle != null) {
                                                                                    id = R.id.tv_unread_count;
                                                                                    CustomTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, R.id.tv_unread_count);
                                                                                    if (tvUnreadCount != null) {
                                                                                        id = R.id.video_container;
                                                                                        CardView videoContainer = ViewBindings.findChildViewById(rootView, R.id.video_container);
                                                                                        if (videoContainer != null) {
                                                                                            id = R.id.video_view;
                                                                                            ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
                                                                                            if (videoView != null) {
                                                                                                id = R.id.view_bottom;
                                                                                                // viewBottom is the last lookup and uses plain View,
                                                                                                // so any element type under view_bottom satisfies
                                                                                                // it.
                                                                                                View viewBottom = ViewBindings.findChildViewById(rootView, R.id.view_bottom);
                                                                                                if (viewBottom != null) {
                                                                                                    // rootContainer fills both the first and the
                                                                                                    // twentieth parameter, so rootView and the public
                                                                                                    // rootContainer field are the same view.
                                                                                                    return new ActivityCustomSwapHomeBinding(rootContainer, btnBack, btnBilling, btnCloseMenu, btnDelete, btnEmptyUpload,
                                                                                                            btnHistory, btnOpenMenu, btnUpload, creditView, ivCover, lyBilling, lyEmpty, lyEmptyBottom, lyEmptyTop, lyHeader, lyList,
                                                                                                            lyTitle, recyclerView, rootContainer, tvTitle, tvUnreadCount, videoContainer, videoView, viewBottom);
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

        // Name the first view that was not found
        String resourceName = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException carrying a decoded prefix plus the
        // full resource name (package:id/entry), so bind never returns null.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(resourceName));
    }
}

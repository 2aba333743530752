/*
 * Holds typed references to the views of the fragment_home_ai_portrait layout, whose root is a
 * LinearLayout and whose views include an AppBarLayout, a CollapsingToolbarLayout, a
 * CoordinatorLayout, a RecyclerView and a RecycleBanner. The inflate methods build the view tree
 * and pass its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * fetches each required child by id and throws a NullPointerException naming the first one it
 * cannot find. Every field of a returned instance is therefore non-null and never reassigned.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.RecycleBanner;

/**
 * Immutable: the twelve looked-up children and the root are assigned once in the private
 * constructor.
 */
public final class FragmentHomeAiPortraitBinding implements ViewBinding {
    /**
     * Root returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView_;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout btnBilling;
    @NonNull
    public final ImageView btnGotoTop;
    @NonNull
    public final ImageView btnUserProfile;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView ivProIcon;
    @NonNull
    public final ConstraintLayout lyContent;
    @NonNull
    public final FrameLayout lyTitle;
    @NonNull
    public final RecycleBanner recycleBanner;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Refers to the same LinearLayout as rootView_, because bind hands the root in for both
     * parameters.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CustomTextView tvProIcon;

    /**
     * Private and reached only from bind, which has already checked every argument for null; the
     * constructor just copies them into fields.
     */
    private FragmentHomeAiPortraitBinding(@NonNull LinearLayout rootView_, @NonNull AppBarLayout appBarLayout,
                                          @NonNull LinearLayout btnBilling, @NonNull ImageView btnGotoTop, @NonNull ImageView btnUserProfile,
                                          @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CoordinatorLayout coordinatorLayout,
                                          @NonNull ImageView ivProIcon, @NonNull ConstraintLayout lyContent,
                                          @NonNull FrameLayout lyTitle, @NonNull RecycleBanner recycleBanner,
                                          @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView,
                                          @NonNull CustomTextView tvProIcon) {
        this.rootView_ = rootView_;
        this.appBarLayout = appBarLayout;
        this.btnBilling = btnBilling;
        this.btnGotoTop = btnGotoTop;
        this.btnUserProfile = btnUserProfile;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.ivProIcon = ivProIcon;
        this.lyContent = lyContent;
        this.lyTitle = lyTitle;
        this.recycleBanner = recycleBanner;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.tvProIcon = tvProIcon;
    }

    /**
     * Returns the layout root typed as LinearLayout rather than plain View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    /**
     * Runs twelve lookups in alphabetical field order, each nested under the success of the one
     * before. The root is cast to LinearLayout once the first eleven succeed, and a root of
     * another type throws ClassCastException at that point.
     */
    @NonNull
    public static FragmentHomeAiPortraitBinding bind(@NonNull View rootView) {
        // Always names the most recent lookup, so after a failed check it identifies exactly the
        // view that was missing.
        int id;
        {
            // Example: a layout without btn_goto_top returns null at the third lookup, leaves id
            // as R.id.btn_goto_top, and jumps to the throw below without trying the rest.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.btn_billing;
                LinearLayout btnBilling = ViewBindings.findChildViewById(rootView, id);
                if (btnBilling != null) {
                    id = R.id.btn_goto_top;
                    ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
                    if (btnGotoTop != null) {
                        id = R.id.btn_user_profile;
                        ImageView btnUserProfile = ViewBindings.findChildViewById(rootView, id);
                        if (btnUserProfile != null) {
                            id = R.id.collapsing_toolbar_layout;
                            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
                            if (collapsingToolbarLayout != null) {
                                id = R.id.coordinator_layout;
                                CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                                if (coordinatorLayout != null) {
                                    id = R.id.iv_pro_icon;
                                    ImageView ivProIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (ivProIcon != null) {
                                        id = R.id.ly_content;
                                        ConstraintLayout lyContent = ViewBindings.findChildViewById(rootView, id);
                                        if (lyContent != null) {
                                            id = R.id.ly_title;
                                            FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (lyTitle != null) {
                                                id = R.id.recycle_banner;
                                                RecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
                                                if (recycleBanner != null) {
                                                    id = R.id.recycler_view;
                                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerView != null) {
                                                        // The root is taken from the argument by cast, not
                                                        // searched for, and becomes the public rootView
                                                        // field.
                                                        LinearLayout rootView_ = (LinearLayout) rootView;

                                                        id = R.id.tv_pro_icon;
                                                        CustomTextView tvProIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvProIcon != null) {
                                                            // Both the first and the second-to-last arguments
                                                            // are the root view, so getRoot and rootView return
                                                            // one object.
                                                            return new FragmentHomeAiPortraitBinding((LinearLayout) rootView, appBarLayout, btnBilling, btnGotoTop, btnUserProfile, collapsingToolbarLayout, coordinatorLayout, ivProIcon, lyContent, lyTitle, recycleBanner, recyclerView, rootView_, tvProIcon);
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
        // Only the failure path gets here, because each complete chain returns inside the block;
        // the id is turned into its full package:type/entry resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        // The exception text is the StringFogHelper.decode result followed by that resource name.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(resourceName));
    }

    /**
     * Convenience form with no parent: the root keeps whatever layout params inflation gives it
     * without a container, and nothing is attached.
     */
    @NonNull
    public static FragmentHomeAiPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since addView is called on it.
     */
    @NonNull
    public static FragmentHomeAiPortraitBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the layout root, not parent; parent
        // still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_home_ai_portrait, parent, false);
        // Attaching manually after inflation keeps the same root object that is about to be bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

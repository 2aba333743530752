/*
 * Binds the views of the fragment_home_main layout, whose root is a LinearLayout, to typed public
 * fields. inflate and inflateAndAttach inflate the layout and pass the root to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up twelve ids in a fixed order and wraps
 * the included view_avatar layout in ViewUploadAvatarBinding. It returns an instance only if every
 * id is found; otherwise it throws with the name of the first missing id. All references are set
 * once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.RecycleBanner;

public final class FragmentHomeMainBinding implements ViewBinding {
    /**
     * Same object as the public rootView field, since bind passes the cast root for both; getRoot
     * returns this one.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout btnBilling;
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
    /**
     * The layout root itself, not a child found by id, stored alongside root.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CustomTextView tvProIcon;
    /**
     * A nested binding for the included layout with id view_avatar; its inner views are reached
     * through it rather than through fields here.
     */
    @NonNull
    public final ViewUploadAvatarBinding viewAvatar;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, after each of the fourteen arguments has been
     * found or derived from the root.
     */
    private FragmentHomeMainBinding(@NonNull LinearLayout rootView_, @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayout btnBilling, @NonNull ImageView btnUserProfile,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ImageView ivProIcon, @NonNull ConstraintLayout lyContent, @NonNull FrameLayout lyTitle,
            @NonNull RecycleBanner recycleBanner, @NonNull LinearLayout rootView, @NonNull CustomTextView tvProIcon,
            @NonNull ViewUploadAvatarBinding viewAvatar, @NonNull ViewPager viewPager) {
        this.root = rootView_;
        this.appBarLayout = appBarLayout;
        this.btnBilling = btnBilling;
        this.btnUserProfile = btnUserProfile;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.ivProIcon = ivProIcon;
        this.lyContent = lyContent;
        this.lyTitle = lyTitle;
        this.recycleBanner = recycleBanner;
        this.rootView = rootView;
        this.tvProIcon = tvProIcon;
        this.viewAvatar = viewAvatar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentHomeMainBinding bind(@NonNull View rootView) {
        // Before each lookup, i is set to the id being looked up, so that when the nesting falls
        // through, the exception can name the id that returned null.
        int i = R.id.app_bar_layout;
        // Each found view is cast to its expected class, so a matching id on a view of another
        // class throws ClassCastException rather than taking the null path.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBarLayout != null) {
            i = R.id.btn_billing;
            LinearLayout btnBilling = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_billing);
            if (btnBilling != null) {
                i = R.id.btn_user_profile;
                ImageView btnUserProfile = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_user_profile);
                if (btnUserProfile != null) {
                    i = R.id.collapsing_toolbar_layout;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar_layout);
                    if (collapsingToolbarLayout != null) {
                        i = R.id.coordinator_layout;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.coordinator_layout);
                        if (coordinatorLayout != null) {
                            i = R.id.iv_pro_icon;
                            ImageView ivProIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_pro_icon);
                            if (ivProIcon != null) {
                                i = R.id.ly_content;
                                ConstraintLayout lyContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ly_content);
                                if (lyContent != null) {
                                    i = R.id.ly_title;
                                    FrameLayout lyTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ly_title);
                                    if (lyTitle != null) {
                                        i = R.id.recycle_banner;
                                        RecycleBanner recycleBanner = (RecycleBanner) ViewBindings.findChildViewById(rootView, R.id.recycle_banner);
                                        if (recycleBanner != null) {
                                            // The root is cast after nine lookups succeed, so a
                                            // root that is not a LinearLayout surfaces as
                                            // ClassCastException only at this point.
                                            LinearLayout rootView_ = (LinearLayout) rootView;
                                            i = R.id.tv_pro_icon;
                                            CustomTextView tvProIcon = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.tv_pro_icon);
                                            if (tvProIcon != null) {
                                                i = R.id.view_avatar;
                                                // The included layout is fetched as a plain View and
                                                // passed to ViewUploadAvatarBinding.bind, which
                                                // checks its own children and can throw before
                                                // view_pager is looked up.
                                                View viewAvatar = ViewBindings.findChildViewById(rootView, R.id.view_avatar);
                                                if (viewAvatar != null) {
                                                    ViewUploadAvatarBinding viewUploadAvatarBinding = ViewUploadAvatarBinding.bind(viewAvatar);
                                                    i = R.id.view_pager;
                                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager);
                                                    if (viewPager != null) {
                                                        // Reached only when all twelve lookups have
                                                        // succeeded. rootView_ fills both root and rootView.
                                                        return new FragmentHomeMainBinding(rootView_, appBarLayout, btnBilling, btnUserProfile, collapsingToolbarLayout, coordinatorLayout, ivProIcon, lyContent, lyTitle, recycleBanner, rootView_, tvProIcon, viewUploadAvatarBinding, viewPager);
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
        // For example, if recycle_banner is absent, the eight earlier lookups succeeded, i was
        // then set to R.id.recycle_banner, and the resource name derived from it ends in
        // id/recycle_banner.
        String resourceName = rootView.getResources().getResourceName(i);
        // Only the first missing id is reported, because the first null ends the nested checks.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(resourceName));
    }

    @NonNull
    public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a container, so the caller
        // must supply them when adding it.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeMainBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false, so inflate returns the layout's own root. addView below then
        // attaches it if asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

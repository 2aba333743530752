/*
 * Binds the views of the fragment_home_diy_lab layout to typed public fields so callers can reach
 * them without repeated lookups. Callers get an instance from inflate or inflateAndAttach, which
 * inflate the layout and pass its root to bind, or they call bind directly on a root inflated
 * elsewhere. bind looks up each required id beneath the root in a fixed order and wraps the two
 * included avatar layouts in their own binding classes. It builds the instance only when every
 * lookup succeeds; otherwise it throws, naming the first id it could not find. The instance holds
 * only references, which are set once in the private constructor.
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
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Every public field is final and annotated non-null, because the only way to construct this class
 * is through bind, which checks each view before construction.
 */
public final class FragmentHomeDiyLabBinding implements ViewBinding {
    /**
     * Same object as the public rootView field, since bind passes the cast root for both; getRoot
     * returns this one.
     */
    @NonNull
    private final FrameLayout root;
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
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivProIcon;
    @NonNull
    public final ConstraintLayout lyContent;
    @NonNull
    public final FrameLayout lyTablayout;
    @NonNull
    public final FrameLayout lyTitle;
    /**
     * Refers to the layout's root itself, not a child found by id; it is the same FrameLayout
     * stored in root.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CustomTextView tvProIcon;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final ExoPlayerVideoView videoTop;
    /**
     * A nested binding for an included layout, built by ViewUploadAvatarBinding.bind on the view
     * with id view_avatar; the included layout's own views are reached through it.
     */
    @NonNull
    public final ViewUploadAvatarBinding viewAvatar;
    /**
     * Built the same way as viewAvatar, but from the view with id view_avatar_big through
     * ViewUploadAvatarBigBinding.bind.
     */
    @NonNull
    public final ViewUploadAvatarBigBinding viewAvatarBig;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, after every argument has been looked up and
     * checked.
     */
    private FragmentHomeDiyLabBinding(@NonNull FrameLayout rootView_, @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayout btnBilling, @NonNull ImageView btnUserProfile,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ImageView ivCover, @NonNull ImageView ivProIcon, @NonNull ConstraintLayout lyContent,
            @NonNull FrameLayout lyTablayout, @NonNull FrameLayout lyTitle, @NonNull FrameLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull CustomTextView tvProIcon, @NonNull CustomTextView tvTitle,
            @NonNull ExoPlayerVideoView videoTop, @NonNull ViewUploadAvatarBinding viewAvatar,
            @NonNull ViewUploadAvatarBigBinding viewAvatarBig, @NonNull ViewPager viewPager) {
        this.root = rootView_;
        this.appBarLayout = appBarLayout;
        this.btnBilling = btnBilling;
        this.btnUserProfile = btnUserProfile;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.ivCover = ivCover;
        this.ivProIcon = ivProIcon;
        this.lyContent = lyContent;
        this.lyTablayout = lyTablayout;
        this.lyTitle = lyTitle;
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvProIcon = tvProIcon;
        this.tvTitle = tvTitle;
        this.videoTop = videoTop;
        this.viewAvatar = viewAvatar;
        this.viewAvatarBig = viewAvatarBig;
        this.viewPager = viewPager;
    }

    /**
     * Satisfies ViewBinding with the narrower FrameLayout type, so callers get the root without
     * casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentHomeDiyLabBinding bind(@NonNull View rootView) {
        // Before each lookup, i is set to the id being looked up. When a lookup returns null, the
        // nesting falls through to the code after the ifs, and that code reports exactly this id.
        int i = R.id.app_bar_layout;
        // findChildViewById searches below the given root, and each result is cast to its expected
        // class. A view with the right id but a different class fails with ClassCastException
        // rather than taking the null path.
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
                            i = R.id.iv_cover;
                            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_cover);
                            if (ivCover != null) {
                                i = R.id.iv_pro_icon;
                                ImageView ivProIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_pro_icon);
                                if (ivProIcon != null) {
                                    i = R.id.ly_content;
                                    ConstraintLayout lyContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ly_content);
                                    if (lyContent != null) {
                                        i = R.id.ly_tablayout;
                                        FrameLayout lyTablayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ly_tablayout);
                                        if (lyTablayout != null) {
                                            i = R.id.ly_title;
                                            FrameLayout lyTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ly_title);
                                            if (lyTitle != null) {
                                                // The root itself is cast only after the ten earlier
                                                // lookups succeed. A root that is not a FrameLayout
                                                // therefore fails with ClassCastException, and only
                                                // once those views have all been found.
                                                FrameLayout rootView_ = (FrameLayout) rootView;
                                                i = R.id.tab_layout;
                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
                                                if (tabLayout != null) {
                                                    i = R.id.tv_pro_icon;
                                                    CustomTextView tvProIcon = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.tv_pro_icon);
                                                    if (tvProIcon != null) {
                                                        i = R.id.tv_title;
                                                        CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                        if (tvTitle != null) {
                                                            i = R.id.video_top;
                                                            ExoPlayerVideoView videoTop = (ExoPlayerVideoView) ViewBindings.findChildViewById(rootView, R.id.video_top);
                                                            if (videoTop != null) {
                                                                i = R.id.view_avatar;
                                                                // Included layouts are found as plain Views and
                                                                // handed to their binding's bind. That bind does its
                                                                // own lookups inside the included root and can throw
                                                                // for its own missing ids before this method goes
                                                                // on.
                                                                View viewAvatar = ViewBindings.findChildViewById(rootView, R.id.view_avatar);
                                                                if (viewAvatar != null) {
                                                                    ViewUploadAvatarBinding viewUploadAvatarBinding = ViewUploadAvatarBinding.bind(viewAvatar);
                                                                    i = R.id.view_avatar_big;
                                                                    View viewAvatarBig = ViewBindings.findChildViewById(rootView, R.id.view_avatar_big);
                                                                    if (viewAvatarBig != null) {
                                                                        // The second included layout gets the same
                                                                        // treatment, so a missing child inside it stops
                                                                        // binding here before view_pager is checked.
                                                                        ViewUploadAvatarBigBinding viewUploadAvatarBigBinding = ViewUploadAvatarBigBinding.bind(viewAvatarBig);
                                                                        i = R.id.view_pager;
                                                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager);
                                                                        if (viewPager != null) {
                                                                            // Reached only when all seventeen lookups have
                                                                            // succeeded. rootView_ is passed twice, once for the
                                                                            // private root and once for the public rootView
                                                                            // field.
                                                                            return new FragmentHomeDiyLabBinding(rootView_, appBarLayout, btnBilling, btnUserProfile, collapsingToolbarLayout, coordinatorLayout, ivCover, ivProIcon, lyContent, lyTablayout, lyTitle, rootView_, tabLayout, tvProIcon, tvTitle, videoTop, viewUploadAvatarBinding, viewUploadAvatarBigBinding, viewPager);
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
        // Every failed lookup lands here with i holding the missing id. For example, if
        // btn_user_profile is absent, i was set to R.id.btn_user_profile just before that lookup,
        // and getResourceName turns it into a full resource name ending in id/btn_user_profile.
        String resourceName = rootView.getResources().getResourceName(i);
        // The message is the decoded prefix followed by that resource name. Because the ifs are
        // nested, only the first missing view is reported, even when several are absent.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(resourceName));
    }

    /**
     * Convenience form with no parent, so the caller attaches the returned root itself.
     */
    @NonNull
    public static FragmentHomeDiyLabBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to build the root's layout parameters
        // for, so the caller must supply them when attaching.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeDiyLabBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root's layout attributes become layout parameters for that
        // parent's type. attach is always false here, so inflate returns the inflated root itself,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_home_diy_lab, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; the view is added before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so they check the inflated views exactly as a direct bind
        // call would.
        return bind(root);
    }
}

/*
 * Holds typed references to the views of the activity_generate_history_list layout: an
 * AppBarLayout, a CollapsingToolbarLayout and a CoordinatorLayout, a title bar with back button
 * and title text, a TabLayout and a ViewPager. Callers use inflate, which builds the tree and
 * passes it to bind, or call bind on an existing tree. bind resolves eight ids in order and throws
 * on the first one missing, so a returned instance never has a null field. rootContainer is the
 * root view itself.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityGenerateHistoryListBinding implements ViewBinding {
    /**
     * The outermost LinearLayout of the tree. getRoot returns it, and rootContainer holds the same
     * reference.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView btnBack;

    /**
     * Found by the collapsing_toolbar_layout id. A view of another type under that id makes bind
     * fail with a ClassCastException.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout lyTitle;

    /**
     * Set from the root view by cast in bind, not found by id.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores the views that bind has already resolved. It performs no lookups or checks itself.
     */
    private ActivityGenerateHistoryListBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout lyTitle,
            @NonNull LinearLayout rootContainer, @NonNull TabLayout tabLayout,
            @NonNull CustomTextView tvTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.lyTitle = lyTitle;
        this.rootContainer = rootContainer;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenerateHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachment off, so the caller decides later where the
        // returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenerateHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Passing false keeps the return value the
        // inflated root instead of the parent.
        View root = inflater.inflate(R.layout.activity_generate_history_list, parent, false);
        // Attachment happens only on request, and it needs a non-null parent because addView is
        // invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every view is resolved at once, so a layout missing an expected id fails at inflate
        // time.
        return bind(root);
    }

    @NonNull
    public static ActivityGenerateHistoryListBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block leaves id set to the lookup that failed. Falling out of the
        // block always ends in the exception below.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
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

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            // The root is cast directly because the child lookup starts below the root and cannot
            // return it. A ClassCastException follows if the root is not a LinearLayout.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view. rootView is passed twice, as the
            // root and as rootContainer.
            return new ActivityGenerateHistoryListBinding((LinearLayout) rootView, appBarLayout,
                    btnBack, collapsingToolbarLayout, coordinatorLayout, lyTitle, rootContainer,
                    tabLayout, tvTitle, viewPager);
        }
        // Example: if tab_layout is absent, the five earlier lookups have succeeded, id holds
        // R.id.tab_layout, and getResourceName returns that entry's full name.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the decoded string concatenated with the missing resource name. A
        // layout edit that drops or renames one of these ids surfaces here.
        throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
    }
}

/*
 * Holds typed references to the views of the fragment_home_ai_video2 layout, whose FrameLayout
 * root contains a coordinator layout with a collapsing app bar, a video banner, a tab layout and a
 * ViewPager. The inflate overloads inflate the layout and pass its root to bind, which resolves
 * nine children by id in a fixed order and stops at the first missing one. rootView1 is not looked
 * up but is the root itself, so two fields refer to the same FrameLayout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.ExoVideoRecycleBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeAiVideo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout lyContent;

  @NonNull
  public final FrameLayout lyTablayout;

  @NonNull
  public final ExoVideoRecycleBanner recycleBanner;

  /**
   * Same object as rootView, cast in bind rather than found by id; unlike rootView it is public.
   */
  @NonNull
  public final FrameLayout rootView1;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so bind accepts any view class carrying the view_guide_line id.
   */
  @NonNull
  public final View viewGuideLine;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeAiVideo2Binding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout lyContent,
      @NonNull FrameLayout lyTablayout, @NonNull ExoVideoRecycleBanner recycleBanner,
      @NonNull FrameLayout rootView1, @NonNull TabLayout tabLayout, @NonNull View viewGuideLine,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.lyContent = lyContent;
    this.lyTablayout = lyTablayout;
    this.recycleBanner = recycleBanner;
    this.rootView1 = rootView1;
    this.tabLayout = tabLayout;
    this.viewGuideLine = viewGuideLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAiVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the view is not attached and the root's XML layout attributes get
    // no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAiVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets it build the root's LayoutParams; the explicit
    // addView attaches only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_ai_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAiVideo2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves exactly the failing id behind
      // for the exception message.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.ly_content;
      ConstraintLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_tablayout;
      FrameLayout lyTablayout = ViewBindings.findChildViewById(rootView, id);
      if (lyTablayout == null) {
        break missingId;
      }

      id = R.id.recycle_banner;
      ExoVideoRecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanner == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not updated; if the layout root
      // is not a FrameLayout this cast throws ClassCastException before the remaining lookups run.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_guide_line;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Passes the root twice, once as the private rootView and once as the public rootView1.
      return new FragmentHomeAiVideo2Binding((FrameLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, lyContent, lyTablayout, recycleBanner, rootView1,
          tabLayout, viewGuideLine, viewPager);
    }
    // If view_pager is the only absent view, all eight earlier lookups succeed, id holds
    // R.id.view_pager when the block is left, and that id's resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "")
                .concat(missingId));
  }
}

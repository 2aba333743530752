/*
 * Binds the home discover fragment layout to typed fields: an app bar with a collapsing toolbar, a
 * profile button, a title container and two recycler views. The root is a CoordinatorLayout,
 * exposed both by getRoot and as rootLayout. The inflate methods inflate the layout and pass the
 * root to bind, which resolves each child id in turn or throws with the first missing id's
 * resource name. A returned binding therefore has no null field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentHomeDiscoverBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnUserProfile;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  @NonNull
  public final FrameLayout lyTitle;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView toolRecyclerView;

  /**
   * rootView_ fills the private root and rootView fills rootLayout, and bind passes the same cast
   * root for both, so the two fields always refer to one object.
   */
  private FragmentHomeDiscoverBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnUserProfile,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RecyclerView discoverRecyclerView, @NonNull FrameLayout lyTitle,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView toolRecyclerView) {
    this.rootView = rootView_;
    this.appBarLayout = appBarLayout;
    this.btnUserProfile = btnUserProfile;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.discoverRecyclerView = discoverRecyclerView;
    this.lyTitle = lyTitle;
    this.rootLayout = rootView;
    this.toolRecyclerView = toolRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only guides layout params; adding happens below when
    // attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order. A root that is not a CoordinatorLayout throws ClassCastException
   * at the rootLayout cast, after the first five ids were found and before tool_recycler_view is
   * checked.
   */
  @NonNull
  public static FragmentHomeDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_user_profile;
      ImageView btnUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUserProfile == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.discover_recycler_view;
      RecyclerView discoverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverRecyclerView == null) {
        break missingId;
      }

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The root is itself rootLayout, so it is cast rather than searched for among its children.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.tool_recycler_view;
      RecyclerView toolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (toolRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null.
      return new FragmentHomeDiscoverBinding((CoordinatorLayout) rootView, appBarLayout,
          btnUserProfile, collapsingToolbarLayout, discoverRecyclerView, lyTitle, rootLayout,
          toolRecyclerView);
    }
    // id still holds the id that failed. For example, if app_bar_layout through ly_title were
    // found but tool_recycler_view was missing, its resource name is appended to the string from
    // StringFogHelper.decode for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

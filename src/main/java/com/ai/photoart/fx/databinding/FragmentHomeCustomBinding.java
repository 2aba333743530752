/*
 * Binds the fragment_home_custom layout, which holds both an empty-state group and a list group
 * with its header, menu buttons, upload and delete buttons, and a video in a card. inflate
 * inflates it and passes the root to bind, which looks up fourteen children by ID in a fixed order
 * and constructs the instance only if all of them exist. Both groups are required whichever one is
 * shown, so a layout that drops either one fails in bind. The root must be a ConstraintLayout and
 * is stored as both rootView and rootLayout.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public final class FragmentHomeCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CustomTextView used as a button, while btnOpenMenu is an ImageView.
   */
  @NonNull
  public final CustomTextView btnCloseMenu;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEmptyUpload;

  @NonNull
  public final ImageView btnOpenMenu;

  @NonNull
  public final LinearLayout btnUpload;

  /**
   * A nested ConstraintLayout found by ID, separate from the root; the same holds for lyEmptyTop
   * and lyList.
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

  @NonNull
  public final FrameLayout lyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Private, so the only route to an instance is bind, which passes every view only after its
   * lookup succeeds.
   */
  private FragmentHomeCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnCloseMenu, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnEmptyUpload, @NonNull ImageView btnOpenMenu,
      @NonNull LinearLayout btnUpload, @NonNull ConstraintLayout lyEmpty,
      @NonNull LinearLayout lyEmptyBottom, @NonNull ConstraintLayout lyEmptyTop,
      @NonNull LinearLayout lyHeader, @NonNull ConstraintLayout lyList,
      @NonNull FrameLayout lyTitle, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull CardView videoContainer,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnCloseMenu = btnCloseMenu;
    this.btnDelete = btnDelete;
    this.btnEmptyUpload = btnEmptyUpload;
    this.btnOpenMenu = btnOpenMenu;
    this.btnUpload = btnUpload;
    this.lyEmpty = lyEmpty;
    this.lyEmptyBottom = lyEmptyBottom;
    this.lyEmptyTop = lyEmptyTop;
    this.lyHeader = lyHeader;
    this.lyList = lyList;
    this.lyTitle = lyTitle;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not set for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind needs; a given parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_home_custom, parent, false);
    if (attachToParent) {
      // Attached after inflation, so the root that bind receives is still the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCustomBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out with id holding the ID that failed, and later views are never
    // checked. For example, if btn_open_menu is missing, btn_close_menu, btn_delete and
    // btn_empty_upload pass first, id ends as R.id.btn_open_menu, and the message names that view.
    missingId: {
      id = R.id.btn_close_menu;
      // Searches the root's descendants and yields null when no view has this ID; a view of
      // another type fails the cast at this assignment.
      CustomTextView btnCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMenu == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_empty_upload;
      LinearLayout btnEmptyUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyUpload == null) {
        break missingId;
      }

      id = R.id.btn_open_menu;
      ImageView btnOpenMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMenu == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      LinearLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      // Found by ID like the other children, unlike rootLayout, so a missing empty-state group is
      // reported here.
      ConstraintLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.ly_empty_bottom;
      LinearLayout lyEmptyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyBottom == null) {
        break missingId;
      }

      id = R.id.ly_empty_top;
      ConstraintLayout lyEmptyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyTop == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.ly_list;
      ConstraintLayout lyList = ViewBindings.findChildViewById(rootView, id);
      if (lyList == null) {
        break missingId;
      }

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast rather than looked up, so no null check is needed, but a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.video_container;
      // The lookup result is cast to CardView, so the layout must use that type under this ID.
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views.
      return new FragmentHomeCustomBinding((ConstraintLayout) rootView, btnCloseMenu, btnDelete,
          btnEmptyUpload, btnOpenMenu, btnUpload, lyEmpty, lyEmptyBottom, lyEmptyTop, lyHeader,
          lyList, lyTitle, recyclerView, rootLayout, videoContainer, videoView);
    }
    // Converts the ID left by the failed lookup into its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view; the message ends with that view's resource
    // name.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

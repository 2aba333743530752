/*
 * Gives typed access to the view_tab_item layout: a ConstraintLayout root with paired selected and
 * unselected icons and titles plus a red_dot view. inflate builds the tree and passes the root to
 * bind. bind resolves all five children by id and returns a final holder for them. Both members of
 * each pair are held at once, so any switching between them is up to callers using these fields. A
 * missing child makes bind throw NullPointerException naming that id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ViewTabItemBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabIconSelected;

  @NonNull
  public final ImageView ivTabIconUnselect;

  @NonNull
  public final View redDot;

  @NonNull
  public final CustomTextView tvTabTitleSelected;

  @NonNull
  public final CustomTextView tvTabTitleUnselect;

  private ViewTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTabIconSelected, @NonNull ImageView ivTabIconUnselect,
      @NonNull View redDot, @NonNull CustomTextView tvTabTitleSelected,
      @NonNull CustomTextView tvTabTitleUnselect) {
    this.rootView = rootView;
    this.ivTabIconSelected = ivTabIconSelected;
    this.ivTabIconUnselect = ivTabIconUnselect;
    this.redDot = redDot;
    this.tvTabTitleSelected = tvTabTitleSelected;
    this.tvTabTitleUnselect = tvTabTitleUnselect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the tab item's own root, and attaching, if
    // asked for, follows separately.
    View root = inflater.inflate(R.layout.view_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // Lookups go selected icon, unselected icon, red dot, selected title, unselected title, and
    // the first null one decides the reported id.
    missingId: {
      id = R.id.iv_tab_icon_selected;
      ImageView ivTabIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIconSelected == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_unselect;
      ImageView ivTabIconUnselect = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIconUnselect == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_tab_title_selected;
      CustomTextView tvTabTitleSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitleSelected == null) {
        break missingId;
      }

      id = R.id.tv_tab_title_unselect;
      CustomTextView tvTabTitleUnselect = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitleUnselect == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child is found, and fails with
      // ClassCastException for a root of another type.
      return new ViewTabItemBinding((ConstraintLayout) rootView, ivTabIconSelected, ivTabIconUnselect, redDot, tvTabTitleSelected, tvTabTitleUnselect);
    }
    // id is still the lookup that broke out. For example, if only tv_tab_title_unselect is
    // missing, all earlier checks pass and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

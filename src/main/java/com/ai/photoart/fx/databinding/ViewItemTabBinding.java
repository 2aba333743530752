/*
 * Binds the tab item layout: a FrameLayout root holding a btn_tab FrameLayout and a tv_tab_title
 * TextView. Both inflate overloads inflate the layout and hand the root to bind. bind looks up
 * btn_tab first, then tv_tab_title, and throws a NullPointerException with the resource name of
 * the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class ViewItemTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout found by id under the root, separate from rootView.
   */
  @NonNull
  public final FrameLayout btnTab;

  @NonNull
  public final TextView tvTabTitle;

  private ViewItemTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnTab,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.btnTab = btnTab;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTabBinding bind(@NonNull View rootView) {
    int id;
    // If btn_tab is missing, tv_tab_title is never looked up and only btn_tab is named in the
    // exception.
    missingId: {
      FrameLayout btnTab = ViewBindings.findChildViewById(rootView, R.id.btn_tab);
      if (btnTab == null) {
        id = R.id.btn_tab;
        break missingId;
      }

      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, R.id.tv_tab_title);
      if (tvTabTitle == null) {
        id = R.id.tv_tab_title;
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new ViewItemTabBinding((FrameLayout) rootView, btnTab, tvTabTitle);
    }
    throw new NullPointerException(StringFogHelper.decode("","").concat(rootView.getResources().getResourceName(id)));
  }
}

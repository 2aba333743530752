/*
 * Binds the filter page's views to typed fields: a LinearLayout root with compare, done and extend
 * buttons, a FrameLayout container, a RecyclerView, a filter-level SeekBar and a title text view.
 * inflate creates the tree and always delegates to bind. bind looks up the seven children in
 * declaration order, stops at the first one not found and reports its resource name. On success
 * the caller gets an object whose fields stay fixed for its lifetime and whose getRoot is the view
 * to add to the screen.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

/**
 * Instances exist only after bind has found all seven views, so none of the public fields is ever
 * null.
 */
public final class ScrollPageViewFilterBinding implements ViewBinding {
  /**
   * The root is held privately and returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnExtend;

  /**
   * The layout's FrameLayout child, looked up by id like the other views.
   */
  @NonNull
  public final FrameLayout filterGroupContainer;

  @NonNull
  public final RecyclerView filterGroupRecyclerView;

  @NonNull
  public final SeekBar sbFilterLevel;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private constructor; bind is the only path that creates a binding.
   */
  private ScrollPageViewFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCompare,
      @NonNull ImageView btnDone, @NonNull ImageView btnExtend,
      @NonNull FrameLayout filterGroupContainer, @NonNull RecyclerView filterGroupRecyclerView,
      @NonNull SeekBar sbFilterLevel, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnCompare = btnCompare;
    this.btnDone = btnDone;
    this.btnExtend = btnExtend;
    this.filterGroupContainer = filterGroupContainer;
    this.filterGroupRecyclerView = filterGroupRecyclerView;
    this.sbFilterLevel = sbFilterLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by hand, and bind
    // then runs on that root in either case.
    View root = inflater.inflate(R.layout.scroll_page_view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The label marks the error exit: any null lookup breaks out with id set to the view just
    // tried. If btn_compare is absent, the very first check breaks and no other lookups run.
    missingId: {
      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_extend;
      ImageView btnExtend = ViewBindings.findChildViewById(rootView, id);
      if (btnExtend == null) {
        break missingId;
      }

      id = R.id.filter_group_container;
      FrameLayout filterGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupContainer == null) {
        break missingId;
      }

      id = R.id.filter_group_recycler_view;
      RecyclerView filterGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.sb_filter_level;
      SeekBar sbFilterLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbFilterLevel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; casting the root assumes the layout's top element is a
      // LinearLayout.
      return new ScrollPageViewFilterBinding((LinearLayout) rootView, btnCompare, btnDone,
          btnExtend, filterGroupContainer, filterGroupRecyclerView, sbFilterLevel, tvTitle);
    }
    // Converts the failing id into its resource name so the message can point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing required view by throwing NullPointerException, with the resource name at
    // the end of the message.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

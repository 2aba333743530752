/*
 * Gives typed access to the effects page's views: a LinearLayout root holding done, extend and
 * clear buttons, a RecyclerView, a TabLayout and a title text view. Inflation and binding follow
 * one path. inflate builds the tree, bind checks each of the six children by id and returns them
 * bundled, and getRoot hands back the root for the caller to show.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * All six public fields are non-null, since the only way to build an instance is through bind
 * after every lookup succeeds.
 */
public final class ScrollPageViewEffectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnExtend;

  @NonNull
  public final ImageView effectBtnClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvEffectTitle;

  /**
   * Private; bind is the sole caller and passes the views in field order.
   */
  private ScrollPageViewEffectsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDone,
      @NonNull ImageView btnExtend, @NonNull ImageView effectBtnClear,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView tvEffectTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnExtend = btnExtend;
    this.effectBtnClear = effectBtnClear;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvEffectTitle = tvEffectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind sees the layout's own root rather than the
    // parent; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.scroll_page_view_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewEffectsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first
    // absent view; with tab_layout missing, id is R.id.tab_layout and the error names it.
    missingId: {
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

      id = R.id.effect_btn_clear;
      ImageView effectBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (effectBtnClear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_effect_title;
      CustomTextView tvEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root must be a LinearLayout for this
      // cast.
      return new ScrollPageViewEffectsBinding((LinearLayout) rootView, btnDone, btnExtend,
          effectBtnClear, recyclerView, tabLayout, tvEffectTitle);
    }
    // Turns the numeric id back into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the resource name appended to the message, so the caller never receives a partly
    // filled binding.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

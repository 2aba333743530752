/*
 * Binds the views of the adjust page layout so callers reach them as typed fields instead of
 * looking them up. inflate builds the layout and hands the root to bind, which looks up each of
 * the fourteen child views by id. bind then either returns a binding holding all of them or throws
 * naming the first id it could not find. Every field is set once in the private constructor and
 * never changes, so a binding always refers to one view tree.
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
import com.ai.photoart.fx.adjust.ToneCurveView;
import com.ai.photoart.fx.widget.CenterSeekBar;

public final class ScrollPageViewAdjustBinding implements ViewBinding {
  /**
   * The root the layout was inflated to; bind casts the view it is given to LinearLayout, so a
   * root of another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final ImageView btnCurveDelete;

  @NonNull
  public final ImageView btnCurveDisplay;

  @NonNull
  public final ImageView btnOk;

  /**
   * Typed as plain View, so a view of any class under this id binds.
   */
  @NonNull
  public final View curveLayout;

  @NonNull
  public final View curveToolbar;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivWhite;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CenterSeekBar seekBar;

  @NonNull
  public final ToneCurveView toneCurveView;

  /**
   * Private, so bind is the only way to build one, and only after every view was found.
   */
  private ScrollPageViewAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel,
      @NonNull ImageView btnCompare,
      @NonNull ImageView btnCurveDelete,
      @NonNull ImageView btnCurveDisplay,
      @NonNull ImageView btnOk,
      @NonNull View curveLayout,
      @NonNull View curveToolbar,
      @NonNull ImageView ivBlue,
      @NonNull ImageView ivGreen,
      @NonNull ImageView ivRed,
      @NonNull ImageView ivWhite,
      @NonNull RecyclerView recyclerView,
      @NonNull CenterSeekBar seekBar,
      @NonNull ToneCurveView toneCurveView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCompare = btnCompare;
    this.btnCurveDelete = btnCurveDelete;
    this.btnCurveDisplay = btnCurveDisplay;
    this.btnOk = btnOk;
    this.curveLayout = curveLayout;
    this.curveToolbar = curveToolbar;
    this.ivBlue = ivBlue;
    this.ivGreen = ivGreen;
    this.ivRed = ivRed;
    this.ivWhite = ivWhite;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.toneCurveView = toneCurveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout params; attaching happens below with addView, and bind reads the same tree either
    // way.
    View root = inflater.inflate(R.layout.scroll_page_view_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewAdjustBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // Each lookup sets id before searching, so when the block is left early id holds the first
    // view that was missing. The lookups run in this order, not the field order, so with both
    // seek_bar and btn_ok absent the error names seek_bar.
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      CenterSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.curve_layout;
      View curveLayout = ViewBindings.findChildViewById(rootView, id);
      if (curveLayout == null) {
        break missingId;
      }

      id = R.id.curve_toolbar;
      View curveToolbar = ViewBindings.findChildViewById(rootView, id);
      if (curveToolbar == null) {
        break missingId;
      }

      id = R.id.tone_curve_view;
      ToneCurveView toneCurveView = ViewBindings.findChildViewById(rootView, id);
      if (toneCurveView == null) {
        break missingId;
      }

      id = R.id.btn_curve_display;
      ImageView btnCurveDisplay = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveDisplay == null) {
        break missingId;
      }

      id = R.id.btn_curve_delete;
      ImageView btnCurveDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveDelete == null) {
        break missingId;
      }

      id = R.id.iv_white;
      ImageView ivWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_green;
      ImageView ivGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ScrollPageViewAdjustBinding((LinearLayout) rootView, btnCancel, btnCompare, btnCurveDelete, btnCurveDisplay, btnOk, curveLayout, curveToolbar, ivBlue, ivGreen, ivRed, ivWhite, recyclerView, seekBar, toneCurveView);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Holds typed references to the views of the scroll_page_view_text layout: a LinearLayout root
 * with three RecyclerViews, six ImageView buttons and a CustomTextView title. Callers either use
 * one of the two inflate overloads, which both end in bind, or call bind on a view they already
 * inflated. bind resolves every child by id once, so later code reads the public final fields
 * instead of searching the view tree. Construction fails as a whole if any one of the ten views is
 * absent, so a binding never holds a null field.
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

public final class ScrollPageViewTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bgRecyclerView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnLibrary;

  @NonNull
  public final ImageView btnTextBg;

  @NonNull
  public final ImageView btnTextColor;

  @NonNull
  public final ImageView btnTextFont;

  @NonNull
  public final ImageView btnTextKeyboard;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final RecyclerView fontRecyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind after every view has been checked non-null; it only
   * stores the references.
   */
  private ScrollPageViewTextBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bgRecyclerView, @NonNull ImageView btnDone,
      @NonNull ImageView btnLibrary, @NonNull ImageView btnTextBg,
      @NonNull ImageView btnTextColor, @NonNull ImageView btnTextFont,
      @NonNull ImageView btnTextKeyboard, @NonNull RecyclerView colorRecyclerView,
      @NonNull RecyclerView fontRecyclerView, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.bgRecyclerView = bgRecyclerView;
    this.btnDone = btnDone;
    this.btnLibrary = btnLibrary;
    this.btnTextBg = btnTextBg;
    this.btnTextColor = btnTextColor;
    this.btnTextFont = btnTextFont;
    this.btnTextKeyboard = btnTextKeyboard;
    this.colorRecyclerView = colorRecyclerView;
    this.fontRecyclerView = fontRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the inflater would otherwise return the
    // parent instead of the new layout root that bind needs; the parent is still used to build
    // layout params.
    View root = inflater.inflate(R.layout.scroll_page_view_text, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewTextBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    // Example: if btn_done is absent, id holds R.id.btn_done when the break runs, the eight later
    // lookups are skipped, and the code after the block turns that id into its resource name for
    // the exception.
    missingId: {
      id = R.id.bg_recycler_view;
      // findChildViewById searches below rootView, not rootView itself; the result is not
      // type-checked there, so a view with the right id but another class fails with
      // ClassCastException on assignment.
      RecyclerView bgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bgRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_library;
      ImageView btnLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnLibrary == null) {
        break missingId;
      }

      id = R.id.btn_text_bg;
      ImageView btnTextBg = ViewBindings.findChildViewById(rootView, id);
      if (btnTextBg == null) {
        break missingId;
      }

      id = R.id.btn_text_color;
      ImageView btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.btn_text_font;
      ImageView btnTextFont = ViewBindings.findChildViewById(rootView, id);
      if (btnTextFont == null) {
        break missingId;
      }

      id = R.id.btn_text_keyboard;
      ImageView btnTextKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnTextKeyboard == null) {
        break missingId;
      }

      id = R.id.color_recycler_view;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.font_recycler_view;
      RecyclerView fontRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even when all children were found.
      return new ScrollPageViewTextBinding((LinearLayout) rootView, bgRecyclerView, btnDone,
          btnLibrary, btnTextBg, btnTextColor, btnTextFont, btnTextKeyboard, colorRecyclerView,
          fontRecyclerView, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, which is appended to the message prefix from StringFogHelper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Holds typed references to the crop page's views: a LinearLayout root with close, done, two flip
 * and reset buttons, a RecyclerView, a rotation SeekBar and a title text view. Both inflate
 * methods build the view tree and pass its root to bind. bind looks up each child by id in a fixed
 * order and either returns a binding holding all eight views or throws. Callers keep the binding,
 * reach the views through its final fields and use getRoot as the view to place on screen.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every public field is non-null once an instance exists, because bind builds one only after every
 * lookup has succeeded.
 */
public final class ScrollPageViewCropBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnFlipH;

  @NonNull
  public final ImageView btnFlipV;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar sbRotateLevel;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind, after all views have been found.
   */
  private ScrollPageViewCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnDone, @NonNull ImageView btnFlipH, @NonNull ImageView btnFlipV,
      @NonNull ImageView btnReset, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar sbRotateLevel, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnFlipH = btnFlipH;
    this.btnFlipV = btnFlipV;
    this.btnReset = btnReset;
    this.recyclerView = recyclerView;
    this.sbRotateLevel = sbRotateLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; a non-null parent still lets the inflater
    // build layout params for the root, so the added view keeps its XML width and height.
    View root = inflater.inflate(R.layout.scroll_page_view_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewCropBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labelled block lets each failed lookup jump past the return to the shared error path
    // below. id always holds the id tried last, so it names the missing view: if btn_flip_h is
    // absent, id is R.id.btn_flip_h when the break fires and the three views found before it are
    // discarded.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_flip_h;
      ImageView btnFlipH = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipH == null) {
        break missingId;
      }

      id = R.id.btn_flip_v;
      ImageView btnFlipV = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipV == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_rotate_level;
      SeekBar sbRotateLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbRotateLevel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new ScrollPageViewCropBinding((LinearLayout) rootView, btnClose, btnDone, btnFlipH,
          btnFlipV, btnReset, recyclerView, sbRotateLevel, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, ending in
    // id/btn_close for example, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported by throwing rather than by returning null; the message
    // ends with that resource name.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Binds the views of the brush page layout. inflate builds the layout and passes its root to bind,
 * which finds the ten child views by id and returns them as final fields, or throws naming the
 * first one missing. The views are image buttons, two CustomTextView buttons, a tab bar, a
 * RecyclerView and a platform SeekBar.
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
import com.google.android.material.tabs.TabLayout;

public final class ScrollPageViewBrushBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so only a layout with that root type binds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final CustomTextView btnGradient;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final CustomTextView btnSolid;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, after every lookup returned a view.
   */
  private ScrollPageViewBrushBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull ImageView btnDone,
      @NonNull CustomTextView btnGradient,
      @NonNull ImageView btnNext,
      @NonNull ImageView btnPrev,
      @NonNull ImageView btnReset,
      @NonNull CustomTextView btnSolid,
      @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBar,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnGradient = btnGradient;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnReset = btnReset;
    this.btnSolid = btnSolid;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params still apply; addView below attaches it
    // only on request.
    View root = inflater.inflate(R.layout.scroll_page_view_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewBrushBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // Lookups run in layout order, and the id set just before a failed lookup is what the error
    // below reports. For example, a layout lacking btn_reset fails there and names btn_reset even
    // if later views are also absent.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_solid;
      CustomTextView btnSolid = ViewBindings.findChildViewById(rootView, id);
      if (btnSolid == null) {
        break missingId;
      }

      id = R.id.btn_gradient;
      CustomTextView btnGradient = ViewBindings.findChildViewById(rootView, id);
      if (btnGradient == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // Typed as the platform SeekBar here, so a view of an unrelated class under seek_bar fails
      // with ClassCastException at this assignment.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a LinearLayout.
      return new ScrollPageViewBrushBinding((LinearLayout) rootView, btnClose, btnDone, btnGradient, btnNext, btnPrev, btnReset, btnSolid, recyclerView, seekBar, tabLayout);
    }
    // The full resource name of the missing id is appended to the message of the
    // NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

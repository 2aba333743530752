/*
 * Binds the activity_generate_record_detail layout to typed view fields. inflate loads the layout,
 * adds it to a parent only if asked, and passes the root to bind. bind looks up each required
 * child by id and either builds the binding or throws, naming the first id it could not find. The
 * root is a LinearLayout that holds three ImageViews, a title row, a bottom ConstraintLayout and a
 * ViewPager.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class ActivityGenerateRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * Same LinearLayout object as rootView_ and getRoot(), because bind passes the cast root for
   * both arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGenerateRecordDetailBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull ImageView btnSave,
      @NonNull ConstraintLayout lyBottom, @NonNull LinearLayout lyTitle,
      @NonNull LinearLayout rootView, @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.lyBottom = lyBottom;
    this.lyTitle = lyTitle;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityGenerateRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater can still use parent to build the root's layout
    // params without adding it. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_generate_record_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first child not
    // found. Lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout itself. Any other type throws ClassCastException here,
      // before view_pager is looked up.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGenerateRecordDetailBinding(rootView1, btnBack, btnDelete,
          btnSave, lyBottom, lyTitle, rootView1, viewPager);
    }
    // Reached only through a break. The message is the StringFogHelper.decode result followed by
    // the full resource name of id, so a missing btn_save gives a name ending in id/btn_save.
    String missingId = StringFogHelper.decode("", "");
    missingId = missingId.concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}

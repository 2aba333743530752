/*
 * Holds typed references to the views of the activity_guide_list_upload layout. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each required descendant
 * by id and passes them all to the private constructor at once. The first id with no matching view
 * ends the search with a NullPointerException naming it, so any binding returned has every field
 * set to a view of the tree it was bound from.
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

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.youth.banner.RecycleBanner;

public final class ActivityGuideListUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyMain;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final RecycleBanner recycleBanner;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvContinue;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityGuideListUploadBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnContinue, @NonNull ImageView ivMagic,
      @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout lyMain,
      @NonNull LinearLayout lyTitle, @NonNull RecycleBanner recycleBanner,
      @NonNull ConstraintLayout rootView, @NonNull CustomTextView tvContinue,
      @NonNull CustomTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.ivMagic = ivMagic;
    this.lyBottom = lyBottom;
    this.lyMain = lyMain;
    this.lyTitle = lyTitle;
    this.recycleBanner = recycleBanner;
    this.rootView = rootView;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGuideListUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideListUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with false lets it build layout parameters from parent without
    // attaching; the view is added by hand next, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide_list_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideListUploadBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path. id always
    // holds the last id tried, so after a break it identifies the missing view; lookups run in the
    // order shown and stop at the first null.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null when no descendant of rootView has the id; a match of
      // another class instead fails the cast to ImageView with ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_main;
      ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycle_banner;
      RecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanner == null) {
        break missingId;
      }

      // This cast leaves id unchanged; a root that is not a ConstraintLayout raises
      // ClassCastException here rather than the NullPointerException below.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_continue;
      CustomTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGuideListUploadBinding((ConstraintLayout) rootView, btnBack, btnContinue,
          ivMagic, lyBottom, lyMain, lyTitle, recycleBanner, rootView_, tvContinue, tvTitle);
    }
    // Example: with tv_title absent, id still holds R.id.tv_title, so getResourceName returns that
    // entry's full name, which is appended to the decoded prefix as the message.
    String missingId = StringFogHelper.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}

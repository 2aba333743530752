/*
 * Binds the views of the couple upload layout: a style list, a male and a female slot each with an
 * image and a check image, and a generate button. inflate builds the layout and gives its root to
 * bind. bind finds all eight views by id and returns them as final fields, or throws naming the
 * first id missing.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomButtonView;

public final class ViewAiCoupleUploadBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivFemaleCheck;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivMaleCheck;

  @NonNull
  public final FrameLayout layoutFemale;

  @NonNull
  public final FrameLayout layoutMale;

  @NonNull
  public final RecyclerView rvStyles;

  /**
   * Private; only bind creates it, with every view already found.
   */
  private ViewAiCoupleUploadBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButtonView btnGenerate,
      @NonNull ImageView ivFemale,
      @NonNull ImageView ivFemaleCheck,
      @NonNull ImageView ivMale,
      @NonNull ImageView ivMaleCheck,
      @NonNull FrameLayout layoutFemale,
      @NonNull FrameLayout layoutMale,
      @NonNull RecyclerView rvStyles) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.ivFemale = ivFemale;
    this.ivFemaleCheck = ivFemaleCheck;
    this.ivMale = ivMale;
    this.ivMaleCheck = ivMaleCheck;
    this.layoutFemale = layoutFemale;
    this.layoutMale = layoutMale;
    this.rvStyles = rvStyles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; addView below attaches only
    // when asked.
    View root = inflater.inflate(R.layout.view_ai_couple_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiCoupleUploadBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // Lookups go through the male slot before the female one, and id is set before each. So if
    // iv_male and iv_female are both absent, the error names iv_male.
    missingId: {
      id = R.id.rv_styles;
      // findChildViewById returns null when no view beneath rootView has this id, which leaves the
      // block.
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = R.id.layout_male;
      // Typed as FrameLayout, so the view under layout_male must be one or this assignment throws
      // ClassCastException.
      FrameLayout layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_male_check;
      ImageView ivMaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleCheck == null) {
        break missingId;
      }

      id = R.id.layout_female;
      FrameLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_female_check;
      ImageView ivFemaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleCheck == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      // Only reached when all eight views were found.
      return new ViewAiCoupleUploadBinding((FrameLayout) rootView, btnGenerate, ivFemale, ivFemaleCheck, ivMale, ivMaleCheck, layoutFemale, layoutMale, rvStyles);
    }
    // Turns the numeric id into its full resource name for the message of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

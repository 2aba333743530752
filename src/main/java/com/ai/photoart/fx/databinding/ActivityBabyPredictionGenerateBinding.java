/*
 * Holds typed, non-null references to the views of the baby-prediction result layout so callers
 * need not look each one up. Callers either call inflate, which inflates the layout and hands its
 * root to bind, or call bind on a root that is already inflated. bind looks up each required child
 * by id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * When every child is found, it passes all of them to the private constructor, and getRoot then
 * returns the LinearLayout root for attaching to a window or container.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityBabyPredictionGenerateBinding implements ViewBinding {
  /**
   * This is the same object as the public rootView field, because bind passes the one root in for
   * both; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView itemGenderFemale;

  @NonNull
  public final ImageView itemGenderMale;

  @NonNull
  public final ShapeableImageView ivFatherFace;

  @NonNull
  public final ShapeableImageView ivMotherFace;

  @NonNull
  public final ShapeableImageView ivResult;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final LinearLayout lySwitchGender;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The constructor is private so instances come only from bind, which has already null-checked
   * every argument.
   */
  private ActivityBabyPredictionGenerateBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView btnBack, @NonNull ImageView btnSave, @NonNull ImageView itemGenderFemale,
      @NonNull ImageView itemGenderMale, @NonNull ShapeableImageView ivFatherFace,
      @NonNull ShapeableImageView ivMotherFace, @NonNull ShapeableImageView ivResult,
      @NonNull LinearLayout lyLoading, @NonNull LinearLayout lySwitchGender,
      @NonNull LinearLayout lyTitle, @NonNull LinearLayout rootView,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.itemGenderFemale = itemGenderFemale;
    this.itemGenderMale = itemGenderMale;
    this.ivFatherFace = ivFatherFace;
    this.ivMotherFace = ivMotherFace;
    this.ivResult = ivResult;
    this.lyLoading = lyLoading;
    this.lySwitchGender = lySwitchGender;
    this.lyTitle = lyTitle;
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBabyPredictionGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictionGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false here: the inflater only uses the parent
    // to build the root's layout params, and the addView below does the attaching. The parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_baby_prediction_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictionGenerateBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out to the error code after the block and
    // skips the constructor. Reaching the return is the only way to succeed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.item_gender_female;
      ImageView itemGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderFemale == null) {
        break missingId;
      }

      id = R.id.item_gender_male;
      ImageView itemGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderMale == null) {
        break missingId;
      }

      id = R.id.iv_father_face;
      ShapeableImageView ivFatherFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherFace == null) {
        break missingId;
      }

      id = R.id.iv_mother_face;
      ShapeableImageView ivMotherFace = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherFace == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ShapeableImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      LinearLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_switch_gender;
      LinearLayout lySwitchGender = ViewBindings.findChildViewById(rootView, id);
      if (lySwitchGender == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // None of the lookups check this cast, which throws ClassCastException if the inflated root
      // is not a LinearLayout. The same object becomes both rootLayout and the public rootView.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBabyPredictionGenerateBinding((LinearLayout) rootView, btnBack, btnSave,
          itemGenderFemale, itemGenderMale, ivFatherFace, ivMotherFace, ivResult, lyLoading,
          lySwitchGender, lyTitle, root, tvDesc, tvTitle);
    }
    // This turns the numeric id into its resource name, such as package:id/tv_title, so the
    // exception tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

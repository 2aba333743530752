/*
 * Inflates the activity_ai_couple_generate layout and holds typed references to its buttons,
 * preview and portrait images, progress bar and text views. Both inflate overloads end in bind.
 * bind looks each view up among the root's descendants in a fixed order and throws on the first id
 * it can't find. The root must be a FrameLayout, since bind casts it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ActivityAiCoupleGenerateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnGallery;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvProgress;

  @NonNull
  public final CustomTextView tvTips;

  private ActivityAiCoupleGenerateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull LinearLayout btnGallery,
      @NonNull ImageView ivFemale,
      @NonNull ImageView ivMale,
      @NonNull ImageView ivPreview,
      @NonNull ProgressBar progressBar,
      @NonNull CustomTextView tvProgress,
      @NonNull CustomTextView tvTips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGallery = btnGallery;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivPreview = ivPreview;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCoupleGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML aren't turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoupleGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attaching is done by hand below,
    // so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_ai_couple_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoupleGenerateBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      LinearLayout btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order; ivFemale and ivMale share
      // a type, so swapping them would compile and bind the wrong images.
      return new ActivityAiCoupleGenerateBinding((FrameLayout) rootView, btnBack, btnGallery, ivFemale, ivMale, ivPreview, progressBar, tvProgress, tvTips);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

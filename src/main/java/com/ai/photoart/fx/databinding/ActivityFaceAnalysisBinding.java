/*
 * Binds the face-analysis layout, R.layout.activity_face_analysis, to typed view fields. inflate
 * builds the view tree and passes its root to bind. bind finds each required child by id and hands
 * them all to the private constructor. The object keeps only these references into one view tree
 * and has no other state. If any id is absent, bind throws NullPointerException naming that
 * resource, so callers never get a binding with a missing view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.camera.FaceImageUCropView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Holds one final reference per required view, each set once in the constructor and never
 * reassigned, so a binding stays tied to the single view tree it was built from.
 */
public final class ActivityFaceAnalysisBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed view to it. A root of any other type
   * fails with ClassCastException at the constructor call, which runs only after all child lookups
   * have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnSubmit;

  @NonNull
  public final FaceImageUCropView ivFace;

  @NonNull
  public final ImageView ivFaceBox;

  @NonNull
  public final ConstraintLayout layoutDetect;

  @NonNull
  public final CardView lottieContainer;

  @NonNull
  public final LottieAnimationView lottieFace;

  @NonNull
  public final LottieAnimationView lottieScan;

  @NonNull
  public final FrameLayout lyDetectBottom;

  @NonNull
  public final LinearLayout lyDetectTips;

  @NonNull
  public final LinearLayout lyErrorTips;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvDetectDesc;

  @NonNull
  public final CustomTextView tvErrorTips;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only stores references. Argument order must match the call in bind: several parameters share a
   * type, such as four CustomTextView and two LottieAnimationView, and swapping two of them would
   * still compile.
   */
  private ActivityFaceAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack, @NonNull CustomTextView btnSubmit,
      @NonNull FaceImageUCropView ivFace, @NonNull ImageView ivFaceBox,
      @NonNull ConstraintLayout layoutDetect, @NonNull CardView lottieContainer,
      @NonNull LottieAnimationView lottieFace, @NonNull LottieAnimationView lottieScan,
      @NonNull FrameLayout lyDetectBottom, @NonNull LinearLayout lyDetectTips,
      @NonNull LinearLayout lyErrorTips, @NonNull FrameLayout lyLoading,
      @NonNull SeekBar progressBar, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView tvDetectDesc, @NonNull CustomTextView tvErrorTips,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.ivFace = ivFace;
    this.ivFaceBox = ivFaceBox;
    this.layoutDetect = layoutDetect;
    this.lottieContainer = lottieContainer;
    this.lottieFace = lottieFace;
    this.lottieScan = lottieScan;
    this.lyDetectBottom = lyDetectBottom;
    this.lyDetectTips = lyDetectTips;
    this.lyErrorTips = lyErrorTips;
    this.lyLoading = lyLoading;
    this.progressBar = progressBar;
    this.topLayout = topLayout;
    this.tvDetectDesc = tvDetectDesc;
    this.tvErrorTips = tvErrorTips;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root passed to bind, whose subtree holds every other field, so this is the view to
   * show or attach.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes from the XML produce no layout
   * parameters until the view is added to a parent.
   */
  @NonNull
  public static ActivityFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching and adds the view by hand afterwards. This way inflate
    // returns the layout's own root instead of the parent, while the parent is still used to build
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_face_analysis, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id among the descendants of rootView, not rootView itself, checking in field
   * order. It builds the binding only when all nineteen ids are found.
   */
  @NonNull
  public static ActivityFaceAnalysisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each step writes id before searching, so at a break id still holds the lookup that failed.
      // For example, if both btn_back and tv_title are absent, the error names btn_back because it
      // is checked earlier.
      id = R.id.ad_container;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CustomTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_face;
      FaceImageUCropView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_face_box;
      ImageView ivFaceBox = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceBox == null) {
        break missingId;
      }

      id = R.id.layout_detect;
      ConstraintLayout layoutDetect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetect == null) {
        break missingId;
      }

      id = R.id.lottie_container;
      CardView lottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (lottieContainer == null) {
        break missingId;
      }

      id = R.id.lottie_face;
      LottieAnimationView lottieFace = ViewBindings.findChildViewById(rootView, id);
      if (lottieFace == null) {
        break missingId;
      }

      id = R.id.lottie_scan;
      LottieAnimationView lottieScan = ViewBindings.findChildViewById(rootView, id);
      if (lottieScan == null) {
        break missingId;
      }

      id = R.id.ly_detect_bottom;
      FrameLayout lyDetectBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyDetectBottom == null) {
        break missingId;
      }

      id = R.id.ly_detect_tips;
      LinearLayout lyDetectTips = ViewBindings.findChildViewById(rootView, id);
      if (lyDetectTips == null) {
        break missingId;
      }

      id = R.id.ly_error_tips;
      LinearLayout lyErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorTips == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_detect_desc;
      CustomTextView tvDetectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      CustomTextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast of rootView to RelativeLayout happens
      // here.
      return new ActivityFaceAnalysisBinding((RelativeLayout) rootView, adContainer, bannerView,
          btnBack, btnSubmit, ivFace, ivFaceBox, layoutDetect, lottieContainer, lottieFace,
          lottieScan, lyDetectBottom, lyDetectTips, lyErrorTips, lyLoading, progressBar, topLayout,
          tvDetectDesc, tvErrorTips, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, and that name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the helper's result with the resource name appended. A missing view always
    // ends in this exception, never in a null binding or a null field.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

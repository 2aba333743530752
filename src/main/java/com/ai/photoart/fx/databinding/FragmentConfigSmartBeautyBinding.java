/*
 * Binds the fragment_config_smart_beauty layout to one object holding its ConstraintLayout root
 * and twenty-two child views found by id. inflate builds the tree and passes the layout root to
 * bind; bind checks every child in a fixed order and builds the binding only when all are found.
 * The children include four SeekBar fields, and each has two CustomTextView fields whose names
 * share its suffix (tv and tvTitle), so code that works on one slider has matching text fields to
 * update. Every field is final, set once by the private constructor, and non-null after bind
 * returns.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.manager.AdBannerView;

public final class FragmentConfigSmartBeautyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind never looks it up, because findChildViewById searches
   * only below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnContinue;

  @NonNull
  public final CustomTextView btnReset;

  @NonNull
  public final ShapeableImageView ivOriginImg;

  @NonNull
  public final LinearLayout lyBottom;

  /**
   * A separate ConstraintLayout inside the root. It cannot be the root itself, since the lookup
   * starts beneath the root.
   */
  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final SeekBar sbEyeEnlarge;

  @NonNull
  public final SeekBar sbFaceLifting;

  @NonNull
  public final SeekBar sbSmoothing;

  @NonNull
  public final SeekBar sbWhitening;

  @NonNull
  public final CustomTextView tvEyeEnlarge;

  @NonNull
  public final CustomTextView tvFaceLifting;

  @NonNull
  public final CustomTextView tvSmoothing;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTitleEyeEnlarge;

  @NonNull
  public final CustomTextView tvTitleFaceLifting;

  @NonNull
  public final CustomTextView tvTitleSmoothing;

  @NonNull
  public final CustomTextView tvTitleWhitening;

  @NonNull
  public final CustomTextView tvWhitening;

  private FragmentConfigSmartBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView, @NonNull ImageView btnBack,
      @NonNull CustomTextView btnContinue, @NonNull CustomTextView btnReset,
      @NonNull ShapeableImageView ivOriginImg, @NonNull LinearLayout lyBottom,
      @NonNull ConstraintLayout lyContainer, @NonNull LinearLayout lyTitle,
      @NonNull SeekBar sbEyeEnlarge, @NonNull SeekBar sbFaceLifting, @NonNull SeekBar sbSmoothing,
      @NonNull SeekBar sbWhitening, @NonNull CustomTextView tvEyeEnlarge,
      @NonNull CustomTextView tvFaceLifting, @NonNull CustomTextView tvSmoothing,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTitleEyeEnlarge,
      @NonNull CustomTextView tvTitleFaceLifting, @NonNull CustomTextView tvTitleSmoothing,
      @NonNull CustomTextView tvTitleWhitening, @NonNull CustomTextView tvWhitening) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnReset = btnReset;
    this.ivOriginImg = ivOriginImg;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyTitle = lyTitle;
    this.sbEyeEnlarge = sbEyeEnlarge;
    this.sbFaceLifting = sbFaceLifting;
    this.sbSmoothing = sbSmoothing;
    this.sbWhitening = sbWhitening;
    this.tvEyeEnlarge = tvEyeEnlarge;
    this.tvFaceLifting = tvFaceLifting;
    this.tvSmoothing = tvSmoothing;
    this.tvTitle = tvTitle;
    this.tvTitleEyeEnlarge = tvTitleEyeEnlarge;
    this.tvTitleFaceLifting = tvTitleFaceLifting;
    this.tvTitleSmoothing = tvTitleSmoothing;
    this.tvTitleWhitening = tvTitleWhitening;
    this.tvWhitening = tvWhitening;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigSmartBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The root is left unattached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigSmartBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the layout root, not the parent, so bind
    // gets the right tree. The parent is still used for layout params, and attaching is done by
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_config_smart_beauty, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigSmartBeautyBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-two lookups share this exit: each sets id first, so breaking out leaves id on the
    // first missing child in this order. With both btn_reset and tv_whitening missing, for
    // example, only btn_reset is reported.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById returns null both when no view beneath the root has this id and when
      // rootView has no children to search, and either case ends up at the throw below.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btn_continue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      CustomTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_origin_img;
      ShapeableImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImg == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The four SeekBar lookups run before their text views, so a missing slider is reported
      // ahead of a missing label.
      id = R.id.sb_eye_enlarge;
      SeekBar sbEyeEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (sbEyeEnlarge == null) {
        break missingId;
      }

      id = R.id.sb_face_lifting;
      SeekBar sbFaceLifting = ViewBindings.findChildViewById(rootView, id);
      if (sbFaceLifting == null) {
        break missingId;
      }

      id = R.id.sb_smoothing;
      SeekBar sbSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (sbSmoothing == null) {
        break missingId;
      }

      id = R.id.sb_whitening;
      SeekBar sbWhitening = ViewBindings.findChildViewById(rootView, id);
      if (sbWhitening == null) {
        break missingId;
      }

      id = R.id.tv_eye_enlarge;
      CustomTextView tvEyeEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeEnlarge == null) {
        break missingId;
      }

      id = R.id.tv_face_lifting;
      CustomTextView tvFaceLifting = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceLifting == null) {
        break missingId;
      }

      id = R.id.tv_smoothing;
      CustomTextView tvSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothing == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_eye_enlarge;
      CustomTextView tvTitleEyeEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEyeEnlarge == null) {
        break missingId;
      }

      id = R.id.tv_title_face_lifting;
      CustomTextView tvTitleFaceLifting = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFaceLifting == null) {
        break missingId;
      }

      id = R.id.tv_title_smoothing;
      CustomTextView tvTitleSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmoothing == null) {
        break missingId;
      }

      id = R.id.tv_title_whitening;
      CustomTextView tvTitleWhitening = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWhitening == null) {
        break missingId;
      }

      id = R.id.tv_whitening;
      CustomTextView tvWhitening = ViewBindings.findChildViewById(rootView, id);
      if (tvWhitening == null) {
        break missingId;
      }

      // The return is reached only when no lookup broke out. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentConfigSmartBeautyBinding((ConstraintLayout) rootView, adContainer,
          bannerView, btnBack, btnContinue, btnReset, ivOriginImg, lyBottom, lyContainer, lyTitle,
          sbEyeEnlarge, sbFaceLifting, sbSmoothing, sbWhitening, tvEyeEnlarge, tvFaceLifting,
          tvSmoothing, tvTitle, tvTitleEyeEnlarge, tvTitleFaceLifting, tvTitleSmoothing,
          tvTitleWhitening, tvWhitening);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception instead of a partial binding. The message is the value from
    // StringFogHelper.decode followed by the missing child's resource name.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

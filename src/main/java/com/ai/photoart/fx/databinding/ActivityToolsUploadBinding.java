/*
 * Binds the tools upload activity layout, which has an ad container, a banner view, back, crop and
 * submit buttons, an image area and a title bar, to typed fields. The inflate methods inflate the
 * layout and pass the root to bind, and bind can also run alone on a root inflated elsewhere. bind
 * fills every field or throws with the name of the first missing view, so a returned binding never
 * holds a null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

/**
 * Every field is final and is set once by the private constructor, which bind calls only after all
 * lookups succeed.
 */
public final class ActivityToolsUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCrop;

  @NonNull
  public final CustomTextView btnSubmit;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityToolsUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCrop, @NonNull CustomTextView btnSubmit,
      @NonNull ConstraintLayout imageContainer, @NonNull ShapeableImageView imageView,
      @NonNull RelativeLayout titleLayout, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnCrop = btnCrop;
    this.btnSubmit = btnSubmit;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make fitting layout params; passing false keeps
    // the view detached until the check below adds it.
    View root = inflater.inflate(R.layout.activity_tools_upload, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the listed order and stops at the first one not found under rootView. This
   * layout has no rootLayout field, so the root is cast only in the constructor call. A wrong root
   * type therefore surfaces only after every id was found.
   */
  @NonNull
  public static ActivityToolsUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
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

      id = R.id.btn_crop;
      ImageView btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CustomTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root tag is of
      // another type.
      return new ActivityToolsUploadBinding((ConstraintLayout) rootView, adContainer, bannerView,
          btnBack, btnCrop, btnSubmit, imageContainer, imageView, titleLayout, tvTitle);
    }
    // id still holds the id that failed. For example, if ad_container and banner_view were found
    // but btn_back was missing, the name of R.id.btn_back goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's resource name is appended to the string from StringFogHelper.decode.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

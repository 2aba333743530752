/*
 * Inflates the activity_config_hd_upscale layout and holds typed references to its back and
 * continue buttons, a container, an original-image frame with its image, three text views and an
 * ad banner view. Both inflate overloads funnel into bind. bind checks nine child ids in a fixed
 * order and throws on the first missing one, so every field of a returned binding is non-null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.manager.AdBannerView;

public final class ActivityConfigHdUpscaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnContinue;

  @NonNull
  public final ImageView ivOriginImg;

  @NonNull
  public final FrameLayout lyContainer;

  @NonNull
  public final FrameLayout lyOriginImg;

  @NonNull
  public final CustomTextView tvOriginMime;

  @NonNull
  public final CustomTextView tvOriginSize;

  @NonNull
  public final CustomTextView tvOriginWh;

  /**
   * Constructor parameters are alphabetical after the root; bind must pass its lookups in this
   * order, not in lookup order.
   */
  private ActivityConfigHdUpscaleBinding(@NonNull FrameLayout rootView,
      @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack,
      @NonNull CustomTextView btnContinue,
      @NonNull ImageView ivOriginImg,
      @NonNull FrameLayout lyContainer,
      @NonNull FrameLayout lyOriginImg,
      @NonNull CustomTextView tvOriginMime,
      @NonNull CustomTextView tvOriginSize,
      @NonNull CustomTextView tvOriginWh) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.ivOriginImg = ivOriginImg;
    this.lyContainer = lyContainer;
    this.lyOriginImg = lyOriginImg;
    this.tvOriginMime = tvOriginMime;
    this.tvOriginSize = tvOriginSize;
    this.tvOriginWh = tvOriginWh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigHdUpscaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no LayoutParams from its XML
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigHdUpscaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; if the inflater attached the root it would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_config_hd_upscale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigHdUpscaleBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Each find searches below rootView, excluding rootView itself, and the generic result is
      // cast to the declared type at this assignment.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ly_container;
      FrameLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_origin_img;
      FrameLayout lyOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (lyOriginImg == null) {
        break missingId;
      }

      id = R.id.iv_origin_img;
      ImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImg == null) {
        break missingId;
      }

      // tvOriginMime, tvOriginWh and tvOriginSize share one type and sit next to each other in the
      // constructor, so their order in the call below is something the compiler can't check.
      id = R.id.tv_origin_mime;
      CustomTextView tvOriginMime = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginMime == null) {
        break missingId;
      }

      id = R.id.tv_origin_wh;
      CustomTextView tvOriginWh = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginWh == null) {
        break missingId;
      }

      id = R.id.tv_origin_size;
      CustomTextView tvOriginSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginSize == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The order mirrors the constructor: bannerView first, then btnBack through tvOriginWh; the
      // root is cast to FrameLayout.
      return new ActivityConfigHdUpscaleBinding((FrameLayout) rootView, bannerView, btnBack, btnContinue, ivOriginImg, lyContainer, lyOriginImg, tvOriginMime, tvOriginSize, tvOriginWh);
    }
    // Reached after a break, with id set to the missing view, whose resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

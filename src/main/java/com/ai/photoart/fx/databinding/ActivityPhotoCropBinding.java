/*
 * Binds the views of the photo crop screen layout into one holder, so callers reach each widget
 * through a final field instead of repeated id lookups. Callers use inflate to create the layout
 * from its resource, or bind to wrap a hierarchy that already exists; inflate always ends in bind.
 * bind looks up every view by id in a fixed sequence and stops at the first one that is absent,
 * throwing a NullPointerException that carries its resource name. The five ratio buttons are
 * included layouts, so each is wrapped in its own LayoutCropRatioBinding rather than stored as a
 * plain view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.manager.AdBannerView;
import com.yalantis.ucrop.view.UCropView;

/**
 * Holds one reference per bound view, and every field is final and set once by the private
 * constructor, so a binding never changes after bind returns it.
 */
public final class ActivityPhotoCropBinding implements ViewBinding {
  /**
   * Root of the hierarchy that bind received, kept private and exposed only through getRoot as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOk;

  /**
   * Nested binding for an included ratio layout; the widgets inside the include are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutCropRatioBinding btnRatio11;

  @NonNull
  public final LayoutCropRatioBinding btnRatio34;

  @NonNull
  public final LayoutCropRatioBinding btnRatio43;

  @NonNull
  public final LayoutCropRatioBinding btnRatio45;

  @NonNull
  public final LayoutCropRatioBinding btnRatio54;

  @NonNull
  public final ConstraintLayout cropLayout;

  @NonNull
  public final LinearLayout lyRatioContainer;

  @NonNull
  public final CustomTextView tipsText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final CustomTextView tvCropTip;

  @NonNull
  public final FrameLayout ucropFrame;

  @NonNull
  public final UCropView ucropView;

  /**
   * Private, so instances come only from bind, which passes a value for every argument only after
   * each lookup has returned non-null.
   */
  private ActivityPhotoCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack, @NonNull ImageView btnOk, @NonNull LayoutCropRatioBinding btnRatio11,
      @NonNull LayoutCropRatioBinding btnRatio34, @NonNull LayoutCropRatioBinding btnRatio43,
      @NonNull LayoutCropRatioBinding btnRatio45, @NonNull LayoutCropRatioBinding btnRatio54,
      @NonNull ConstraintLayout cropLayout, @NonNull LinearLayout lyRatioContainer,
      @NonNull CustomTextView tipsText, @NonNull RelativeLayout titleLayout,
      @NonNull CustomTextView tvCropTip, @NonNull FrameLayout ucropFrame,
      @NonNull UCropView ucropView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.btnRatio11 = btnRatio11;
    this.btnRatio34 = btnRatio34;
    this.btnRatio43 = btnRatio43;
    this.btnRatio45 = btnRatio45;
    this.btnRatio54 = btnRatio54;
    this.cropLayout = cropLayout;
    this.lyRatioContainer = lyRatioContainer;
    this.tipsText = tipsText;
    this.titleLayout = titleLayout;
    this.tvCropTip = tvCropTip;
    this.ucropFrame = ucropFrame;
    this.ucropView = ucropView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // generated against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand, because
    // LayoutInflater returns the parent rather than the new view when it attaches itself, and bind
    // needs the layout's own top view.
    View root = inflater.inflate(R.layout.activity_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches the descendants of rootView, so an id placed on the root view
      // itself would not be matched here.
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

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ratio11;
      View btnRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio11 == null) {
        break missingId;
      }
      // The include's top view is handed to the nested binding, which resolves the included
      // layout's own ids beneath it; this happens before the next lookup, so its failures come
      // first.
      LayoutCropRatioBinding binding_btnRatio11 = LayoutCropRatioBinding.bind(btnRatio11);

      id = R.id.btn_ratio_34;
      View btnRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio34 == null) {
        break missingId;
      }
      LayoutCropRatioBinding binding_btnRatio34 = LayoutCropRatioBinding.bind(btnRatio34);

      id = R.id.btn_ratio_43;
      View btnRatio43 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio43 == null) {
        break missingId;
      }
      LayoutCropRatioBinding binding_btnRatio43 = LayoutCropRatioBinding.bind(btnRatio43);

      id = R.id.btn_ratio_45;
      View btnRatio45 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio45 == null) {
        break missingId;
      }
      LayoutCropRatioBinding binding_btnRatio45 = LayoutCropRatioBinding.bind(btnRatio45);

      id = R.id.btn_ratio_54;
      View btnRatio54 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio54 == null) {
        break missingId;
      }
      LayoutCropRatioBinding binding_btnRatio54 = LayoutCropRatioBinding.bind(btnRatio54);

      id = R.id.crop_layout;
      ConstraintLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = R.id.ly_ratio_container;
      LinearLayout lyRatioContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyRatioContainer == null) {
        break missingId;
      }

      id = R.id.tips_text;
      CustomTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_crop_tip;
      CustomTextView tvCropTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCropTip == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      id = R.id.ucrop_view;
      UCropView ucropView = ViewBindings.findChildViewById(rootView, id);
      if (ucropView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root view
      // makes this throw ClassCastException once all lookups have succeeded.
      return new ActivityPhotoCropBinding((ConstraintLayout) rootView, adContainer, bannerView,
          btnBack, btnOk, binding_btnRatio11, binding_btnRatio34, binding_btnRatio43,
          binding_btnRatio45, binding_btnRatio54, cropLayout, lyRatioContainer, tipsText,
          titleLayout, tvCropTip, ucropFrame, ucropView);
    }
    // Reached only through a break, so id still holds the first missing view's id; getResourceName
    // turns it into a package:type/entry string, for example one ending in id/btn_ok when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the helper's decoded prefix followed by the missing resource name, so the
    // name always appears at the end of the text.
    throw new NullPointerException(StringFogHelper.decode("", ""
        ).concat(missingId));
  }
}

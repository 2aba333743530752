/*
 * Binds the views of the photo editor save screen layout into one holder of final fields, covering
 * the result image, title bar, save and watermark controls, a share list and several ad views.
 * inflate creates the layout from its resource and always passes the result to bind, while bind
 * can also wrap a hierarchy that already exists. bind resolves every id in a fixed order and stops
 * at the first absent view, throwing a NullPointerException naming that resource, so a returned
 * binding has every field non-null. No field here wraps an included layout; each is a plain view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.ad.view.NativeView;

/**
 * All fields are final and assigned once in the private constructor, so the binding is a fixed
 * snapshot of the views found when bind ran.
 */
public final class ActivityPhotoEditorSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two separate ad containers are bound, each by its own id, so the layout must provide both for
   * bind to succeed.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainerTop;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final FrameLayout btnWatermark;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final NativeView nativeView;

  /**
   * Only the list view itself is bound here; a RecyclerView shows no items until the caller gives
   * it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so callers must go through bind, which supplies a found, non-null view for every
   * parameter.
   */
  private ActivityPhotoEditorSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerTop,
      @NonNull AdBannerView bannerView, @NonNull ImageView btnBack, @NonNull ImageView btnHome,
      @NonNull LinearLayout btnSave, @NonNull FrameLayout btnWatermark, @NonNull ImageView ivResultImg,
      @NonNull CardView lyResult, @NonNull LinearLayout lyTitle, @NonNull NativeView nativeView,
      @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerTop = adContainerTop;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnSave = btnSave;
    this.btnWatermark = btnWatermark;
    this.ivResultImg = ivResultImg;
    this.lyResult = lyResult;
    this.lyTitle = lyTitle;
    this.nativeView = nativeView;
    this.shareRecyclerView = shareRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoEditorSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached and its layout params are not
    // generated against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditorSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the root is added by hand, because LayoutInflater would
    // otherwise return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_photo_editor_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoEditorSaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ad_container;
      // Lookups run in field order; when several views are missing, only the first one in this
      // sequence is reported.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_top;
      FrameLayout adContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (adContainerTop == null) {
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

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_watermark;
      FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.native_view;
      NativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a ConstraintLayout; any other root throws
      // ClassCastException here after every lookup has passed.
      return new ActivityPhotoEditorSaveBinding((ConstraintLayout) rootView, adContainer,
          adContainerTop, bannerView, btnBack, btnHome, btnSave, btnWatermark, ivResultImg,
          lyResult, lyTitle, nativeView, shareRecyclerView, tvTitle);
    }
    // Only a break reaches this line, so id is the first missing view's id, and getResourceName
    // renders it as a package:type/entry string such as one ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the helper's decoded prefix with the missing resource name appended
    // last.
    throw new NullPointerException(StringFogHelper.decode("", ""
        ).concat(missingId));
  }
}

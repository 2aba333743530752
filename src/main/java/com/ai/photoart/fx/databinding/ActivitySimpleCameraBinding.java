/*
 * Binds the camera screen layout, giving typed access to its preview surface, capture controls, ad
 * slot and an included permission panel. The inflate overloads build the tree and hand it to bind,
 * which resolves each id in order and stops at the first absent one, throwing with that id's
 * resource name. The permission panel is not stored as a plain view; it is wrapped in its own
 * nested binding. The root view ends up stored twice, once for getRoot and once as a public field.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null once
 * a caller holds one.
 */
public final class ActivitySimpleCameraBinding implements ViewBinding {
  /**
   * The same ConstraintLayout as the public rootView field; bind passes the one root, cast twice,
   * to both parameters.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCamAlbum;

  @NonNull
  public final ImageView btnCamCapture;

  @NonNull
  public final ImageView btnCamSwitch;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final LinearLayout lyCameraPanel;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final FrameLayout permissionContainer;

  @NonNull
  public final PreviewView previewView;

  /**
   * Refers to the same object that getRoot returns, exposed as a public field alongside the
   * private one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding over the included permission layout, so its inner views are reached through
   * this object rather than through fields of this class.
   */
  @NonNull
  public final ItemCameraPermissionBinding viewPermission;

  private ActivitySimpleCameraBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCamAlbum, @NonNull ImageView btnCamCapture,
      @NonNull ImageView btnCamSwitch, @NonNull ImageView btnHelp,
      @NonNull LinearLayout lyCameraPanel, @NonNull LinearLayout lyTips,
      @NonNull LinearLayout lyTitle, @NonNull FrameLayout permissionContainer,
      @NonNull PreviewView previewView, @NonNull ConstraintLayout rootView,
      @NonNull ItemCameraPermissionBinding viewPermission) {
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnCamAlbum = btnCamAlbum;
    this.btnCamCapture = btnCamCapture;
    this.btnCamSwitch = btnCamSwitch;
    this.btnHelp = btnHelp;
    this.lyCameraPanel = lyCameraPanel;
    this.lyTips = lyTips;
    this.lyTitle = lyTitle;
    this.permissionContainer = permissionContainer;
    this.previewView = previewView;
    this.rootView = rootView;
    this.viewPermission = viewPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySimpleCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, parent is used only for layout params, and attaching is done
    // explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_simple_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing: the first null in this
   * sequence ends the search, and its id is the one thrown.
   */
  @NonNull
  public static ActivitySimpleCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.btn_cam_album;
      ImageView btnCamAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnCamAlbum == null) {
        break missingId;
      }

      id = R.id.btn_cam_capture;
      ImageView btnCamCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCamCapture == null) {
        break missingId;
      }

      id = R.id.btn_cam_switch;
      ImageView btnCamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnCamSwitch == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.ly_camera_panel;
      LinearLayout lyCameraPanel = ViewBindings.findChildViewById(rootView, id);
      if (lyCameraPanel == null) {
        break missingId;
      }

      id = R.id.ly_tips;
      LinearLayout lyTips = ViewBindings.findChildViewById(rootView, id);
      if (lyTips == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.permission_container;
      FrameLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionContainer == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Cast here, before the view_permission lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before that last child is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.view_permission;
      // Looked up as a plain View because only the included layout's root is needed here; its own
      // children are resolved by the nested bind below.
      View viewPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewPermission == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind, so the included layout's inner views are
      // checked there, not in this method.
      ItemCameraPermissionBinding binding_viewPermission = ItemCameraPermissionBinding.bind(viewPermission);

      // The root is passed twice, once cast for rootLayout and once as rootView_, which is why
      // getRoot and the rootView field always hold the same object.
      return new ActivitySimpleCameraBinding((ConstraintLayout) rootView, adContainer, bannerView,
          btnBack, btnCamAlbum, btnCamCapture, btnCamSwitch, btnHelp, lyCameraPanel, lyTips, lyTitle,
          permissionContainer, previewView, rootView_, binding_viewPermission);
    }
    // Reached only through a break, with id still holding the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined with the resource name, so the exception message shows which
    // view was absent.
    throw new NullPointerException(StringFogHelper.decode("", "")
        .concat(missingId));
  }
}

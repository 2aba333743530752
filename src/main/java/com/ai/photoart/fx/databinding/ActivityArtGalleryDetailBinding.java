/*
 * Binds the activity_art_gallery_detail layout in the same way. inflate turns the layout into a
 * view tree and passes its root to bind, which checks each required child by id in a fixed order
 * and builds the binding only when all are present. Alongside the buttons and containers, it
 * exposes an image view, an ExoPlayerVideoView and a VideoControlView. The root appears twice: as
 * the private rootView behind getRoot and as the public field rootView_. A missing child ends bind
 * with a NullPointerException naming its id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;

public final class ActivityArtGalleryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ImageView photoView;

  /**
   * Holds the same LinearLayout as rootView. bind takes it from a cast instead of a lookup, so it
   * can never be the reported missing view.
   */
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Private, and called only from bind once every lookup has succeeded, so no field of a returned
   * instance is null.
   */
  private ActivityArtGalleryDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull ImageView btnSave, @NonNull ConstraintLayout lyBottom,
      @NonNull ConstraintLayout lyContainer, @NonNull CardView lyResult,
      @NonNull LinearLayout lyTitle, @NonNull ImageView photoView, @NonNull LinearLayout rootView_,
      @NonNull VideoControlView videoControlView, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.lyTitle = lyTitle;
    this.photoView = photoView;
    this.rootView_ = rootView_;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand, so the layout root is what gets
    // bound. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_art_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtGalleryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // The first null lookup in this order is the one reported. findChildViewById searches only
      // below the root.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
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

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is taken by casting because findChildViewById never returns the root itself. A
      // root that is not a LinearLayout fails here with ClassCastException, before the video views
      // are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The first and tenth arguments are the same root object.
      return new ActivityArtGalleryDetailBinding((LinearLayout) rootView, btnBack, btnDelete,
          btnSave, lyBottom, lyContainer, lyResult, lyTitle, photoView, rootView_,
          videoControlView, videoView);
    }
    // Reached only through a break. id then holds the id whose lookup failed, and its resource
    // name is appended to the decoded text to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Binds the activity_generate_record_save layout to typed view fields. inflate loads the layout,
 * adds it to a parent only if asked, and passes the root to bind. bind resolves thirteen required
 * children, or throws naming the first one absent. The layout must contain an ImageView photo_view
 * and an ExoPlayerVideoView video_view with its VideoControlView, as well as a RecyclerView share
 * list, a CardView result frame and a CustomTextView title.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;

/**
 * Instances come only from bind, because the constructor is private, so every field is checked
 * non-null before the object exists.
 */
public final class ActivityGenerateRecordSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ImageView photoView;

  /**
   * Refers to the same LinearLayout as rootView_, since bind passes one cast root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private ActivityGenerateRecordSaveBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull ImageView btnReport,
      @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout lyContainer,
      @NonNull CardView lyResult, @NonNull LinearLayout lyTitle, @NonNull ImageView photoView,
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView tvTitle,
      @NonNull VideoControlView videoControlView, @NonNull ExoPlayerVideoView videoView) {
    this.rootView_ = rootView_;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnReport = btnReport;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.lyTitle = lyTitle;
    this.photoView = photoView;
    this.rootView = rootView;
    this.shareRecyclerView = shareRecyclerView;
    this.tvTitle = tvTitle;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityGenerateRecordSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateRecordSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. attachToRoot stays false so that
    // addView below is the single place the root is attached.
    View root = inflater.inflate(R.layout.activity_generate_record_save, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateRecordSaveBinding bind(@NonNull View rootView) {
    int id;
    // Each check writes id before searching and breaks on a null result. id therefore names the
    // first missing child in declaration order, and later children are not searched.
    missingId: {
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

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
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

      // photo_view and video_view are both required, so a layout variant that leaves either one
      // out fails in bind, not later.
      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. This happens before
      // share_recycler_view and the later views are checked.
      LinearLayout rootView1 = (LinearLayout) rootView;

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

      // rootView1 fills both the rootView_ and rootView slots.
      return new ActivityGenerateRecordSaveBinding(rootView1, btnBack, btnHome,
          btnReport, lyBottom, lyContainer, lyResult, lyTitle, photoView, rootView1,
          shareRecyclerView, tvTitle, videoControlView, videoView);
    }
    // Failure path: the message is the StringFogHelper.decode result joined with
    // getResourceName(id). If video_view alone is absent, the name ends in id/video_view and a
    // NullPointerException is thrown instead of a partial binding.
    String missingId = StringFogHelper.decode("", "");
    missingId = missingId.concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}

/*
 * Binds the activity_new_feature_guide layout to typed view fields, with a ConstraintLayout as the
 * root. inflate loads the layout, adds it to a parent only if asked, and calls bind. bind checks
 * eight required children in a fixed order and builds the binding only when all of them exist.
 * Otherwise it throws with the resource name of the first missing one.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public final class ActivityNewFeatureGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView btnClose;

  /**
   * A CustomTextView, not an ImageView. Click handling is attached to it directly, as with
   * btnTryNow.
   */
  @NonNull
  public final CustomTextView btnMaybeLater;

  @NonNull
  public final CustomTextView btnTryNow;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * Same ConstraintLayout instance as rootView_ returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ExoPlayerVideoView found under the id video_top. Its field name comes from that id, not
   * from its type.
   */
  @NonNull
  public final ExoPlayerVideoView videoTop;

  private ActivityNewFeatureGuideBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView btnClose, @NonNull CustomTextView btnMaybeLater,
      @NonNull CustomTextView btnTryNow, @NonNull ImageView ivCover,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyContent,
      @NonNull LinearLayout lyTitle, @NonNull ConstraintLayout rootView,
      @NonNull ExoPlayerVideoView videoTop) {
    this.rootView_ = rootView_;
    this.btnClose = btnClose;
    this.btnMaybeLater = btnMaybeLater;
    this.btnTryNow = btnTryNow;
    this.ivCover = ivCover;
    this.lyBottom = lyBottom;
    this.lyContent = lyContent;
    this.lyTitle = lyTitle;
    this.rootView = rootView;
    this.videoTop = videoTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityNewFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching is left to the
    // attachToParent branch below.
    View root = inflater.inflate(R.layout.activity_new_feature_guide, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFeatureGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break from any check leaves id naming exactly the
    // child that was missing. No further lookups run after that.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_maybe_later;
      CustomTextView btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnMaybeLater == null) {
        break missingId;
      }

      id = R.id.btn_try_now;
      CustomTextView btnTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // before video_top is checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.video_top;
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      return new ActivityNewFeatureGuideBinding(rootView1, btnClose,
          btnMaybeLater, btnTryNow, ivCover, lyBottom, lyContent, lyTitle, rootView1, videoTop);
    }
    // The exception text is the StringFogHelper.decode result followed by getResourceName(id). For
    // example, a missing iv_cover yields a name ending in id/iv_cover.
    String missingId = StringFogHelper.decode("", "");
    missingId = missingId.concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}

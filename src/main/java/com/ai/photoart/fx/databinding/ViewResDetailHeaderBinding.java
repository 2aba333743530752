/*
 * Binds the view_res_detail_header layout to seven typed child references under a FrameLayout
 * root. The children are a download FrameLayout, a RoundImageView, two ImageView flags and three
 * text views. inflate creates the tree and defers to bind, which finds each child by id in a fixed
 * order and builds the holder only when all seven exist. Otherwise it throws NullPointerException
 * with the resource name of the first child it could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.velritia.collage.view.RoundImageView;

public final class ViewResDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnDownload;

  @NonNull
  public final RoundImageView ivMainView;

  @NonNull
  public final ImageView ivNewFlag;

  @NonNull
  public final ImageView ivRateFlag;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final CustomTextView tvName;

  /**
   * Reachable only from bind, so each field is known to be non-null once an instance exists.
   */
  private ViewResDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnDownload, @NonNull RoundImageView ivMainView,
      @NonNull ImageView ivNewFlag, @NonNull ImageView ivRateFlag, @NonNull CustomTextView tvCount,
      @NonNull TextView tvDownload, @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivMainView = ivMainView;
    this.ivNewFlag = ivNewFlag;
    this.ivRateFlag = ivRateFlag;
    this.tvCount = tvCount;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's root, and
    // attachment, when requested, is a separate addView.
    View root = inflater.inflate(R.layout.view_res_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // Seven lookups run from btn_download to tv_name. The first missing child ends the block, so
    // later ids are never checked in that call.
    missingId: {
      id = R.id.btn_download;
      FrameLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_main_view;
      // The generic findChildViewById is typed by the variable, so a view with this id of an
      // unrelated class throws ClassCastException instead of reaching the missing-id path.
      RoundImageView ivMainView = ViewBindings.findChildViewById(rootView, id);
      if (ivMainView == null) {
        break missingId;
      }

      id = R.id.iv_new_flag;
      ImageView ivNewFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFlag == null) {
        break missingId;
      }

      id = R.id.iv_rate_flag;
      ImageView ivRateFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRateFlag == null) {
        break missingId;
      }

      id = R.id.tv_count;
      CustomTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step and throws ClassCastException if the root passed to
      // bind is another type.
      return new ViewResDetailHeaderBinding((FrameLayout) rootView, btnDownload, ivMainView,
          ivNewFlag, ivRateFlag, tvCount, tvDownload, tvName);
    }
    // id holds the last lookup attempted. For example, if btn_download and iv_main_view resolve
    // but iv_new_flag is null, the message ends with the resource name of R.id.iv_new_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

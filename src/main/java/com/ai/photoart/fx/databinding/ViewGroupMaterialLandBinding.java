/*
 * Holds typed references to the views of the landscape material group layout. Under a FrameLayout
 * root sit a download button, a main round image, new and rate flag images, and count, download
 * and name text views. inflate builds the view tree unattached, adds it to the parent on request
 * and passes it to bind. bind looks up the seven children by id in declaration order. It throws a
 * NullPointerException with the resource name of the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.velritia.collage.view.RoundImageView;

public final class ViewGroupMaterialLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final RoundImageView ivMainView;

  @NonNull
  public final ImageView ivNewFlag;

  @NonNull
  public final ImageView ivRateFlag;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final CustomTextView tvDownload;

  @NonNull
  public final CustomTextView tvName;

  private ViewGroupMaterialLandBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnDownload, @NonNull RoundImageView ivMainView,
      @NonNull ImageView ivNewFlag, @NonNull ImageView ivRateFlag, @NonNull CustomTextView tvCount,
      @NonNull CustomTextView tvDownload, @NonNull CustomTextView tvName) {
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
  public static ViewGroupMaterialLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupMaterialLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_group_material_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupMaterialLandBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks to the throw after the block. For example, if
    // both iv_new_flag and tv_name are missing, only iv_new_flag is reported.
    missingId: {
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, R.id.btn_download);
      if (btnDownload == null) {
        id = R.id.btn_download;
        break missingId;
      }

      RoundImageView ivMainView = ViewBindings.findChildViewById(rootView, R.id.iv_main_view);
      if (ivMainView == null) {
        id = R.id.iv_main_view;
        break missingId;
      }

      ImageView ivNewFlag = ViewBindings.findChildViewById(rootView, R.id.iv_new_flag);
      if (ivNewFlag == null) {
        id = R.id.iv_new_flag;
        break missingId;
      }

      ImageView ivRateFlag = ViewBindings.findChildViewById(rootView, R.id.iv_rate_flag);
      if (ivRateFlag == null) {
        id = R.id.iv_rate_flag;
        break missingId;
      }

      CustomTextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
      if (tvCount == null) {
        id = R.id.tv_count;
        break missingId;
      }

      CustomTextView tvDownload = ViewBindings.findChildViewById(rootView, R.id.tv_download);
      if (tvDownload == null) {
        id = R.id.tv_download;
        break missingId;
      }

      CustomTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new ViewGroupMaterialLandBinding((FrameLayout) rootView, btnDownload, ivMainView,
          ivNewFlag, ivRateFlag, tvCount, tvDownload, tvName);
    }
    // Reached only through a break, so id always holds the id whose lookup failed.
    throw new NullPointerException(StringFogHelper.decode("","").concat(rootView.getResources().getResourceName(id)));
  }
}

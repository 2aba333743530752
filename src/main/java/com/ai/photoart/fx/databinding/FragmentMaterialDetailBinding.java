/*
 * Holds typed references to the views of the fragment_material_detail layout: a RecyclerView and a
 * download control made of a frame, a progress bar and a text. inflate builds the layout and
 * passes its root to bind, which looks up the four children by id and constructs the binding only
 * when all of them exist. Otherwise bind throws a NullPointerException naming the first missing
 * id. The root RelativeLayout is exposed only through getRoot; there is no public root field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class FragmentMaterialDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout btnDownloadGroup;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomTextView tvDownload;

  private FragmentMaterialDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnDownloadGroup, @NonNull ProgressBar pbDownload,
      @NonNull RecyclerView recycleView, @NonNull CustomTextView tvDownload) {
    this.root = rootView;
    this.btnDownloadGroup = btnDownloadGroup;
    this.pbDownload = pbDownload;
    this.recycleView = recycleView;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root while parent still supplies layout
    // params. addView attaches it afterwards and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error below can name it.
    int id;
    // Any null lookup breaks out with id naming that view and skips the constructor. Lookups
    // follow declaration order, so the first missing view is the one reported.
    missingId: {
      id = R.id.btn_download_group;
      FrameLayout btnDownloadGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadGroup == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      // The layout id is recycle_view, and the field keeps that spelling.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      CustomTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new FragmentMaterialDetailBinding((RelativeLayout) rootView, btnDownloadGroup,
          pbDownload, recycleView, tvDownload);
    }
    // Reached only after a break. The resource name of the failed id is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

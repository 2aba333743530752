/*
 * Gives typed access to the views of the view_item_text_font layout. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up the five required children by id, in
 * a fixed order, and stores them with the FrameLayout root in final fields. Callers then reach the
 * children through the public fields and the root through getRoot. If a child is absent, no
 * binding is created and a NullPointerException names the first id that failed.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class ViewItemTextFontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvTextFont;

  @NonNull
  public final View viewSelectFlag;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ViewItemTextFontBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivOnline,
      @NonNull ImageView ivPreview, @NonNull ProgressBar pbDownload, @NonNull TextView tvTextFont,
      @NonNull View viewSelectFlag) {
    this.rootView = rootView;
    this.ivOnline = ivOnline;
    this.ivPreview = ivPreview;
    this.pbDownload = pbDownload;
    this.tvTextFont = tvTextFont;
    this.viewSelectFlag = viewSelectFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent, which bind needs. When attaching is asked for, the parent still supplies
    // layout params and the root is added separately just below.
    View root = inflater.inflate(R.layout.view_item_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTextFontBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      id = R.id.iv_online;
      // findChildViewById searches the views below rootView, not rootView itself, so the id must
      // belong to a descendant.
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_text_font;
      TextView tvTextFont = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFont == null) {
        break missingId;
      }

      id = R.id.view_select_flag;
      View viewSelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectFlag == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A view of another type passed to bind
      // gets past every lookup and then fails here with ClassCastException.
      return new ViewItemTextFontBinding((FrameLayout) rootView, ivOnline, ivPreview, pbDownload,
          tvTextFont, viewSelectFlag);
    }
    // Reached only by a break, and id still holds the lookup that failed. For example, if
    // iv_online is found but iv_preview is not, id stays at R.id.iv_preview and that resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

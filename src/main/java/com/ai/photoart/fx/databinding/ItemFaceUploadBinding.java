/*
 * View binding for the item_face_upload layout: a ConstraintLayout root with three
 * ShapeableImageViews (origin, placeholder, stroke) and one FaceClipImageView (preview). inflate
 * inflates without attaching, adds the view to the parent when asked, and passes the root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only if all four are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.FaceClipImageView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemFaceUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivOrigin;

  @NonNull
  public final ShapeableImageView ivPlaceholder;

  @NonNull
  public final FaceClipImageView ivPreview;

  @NonNull
  public final ShapeableImageView ivStroke;

  private ItemFaceUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivOrigin, @NonNull ShapeableImageView ivPlaceholder,
      @NonNull FaceClipImageView ivPreview, @NonNull ShapeableImageView ivStroke) {
    this.rootView = rootView;
    this.ivOrigin = ivOrigin;
    this.ivPlaceholder = ivPlaceholder;
    this.ivPreview = ivPreview;
    this.ivStroke = ivStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching is then done by
    // hand with addView.
    View root = inflater.inflate(R.layout.item_face_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceUploadBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first missing view. For example, if iv_placeholder is absent, id
    // still holds R.id.iv_placeholder when the block is left, and iv_preview and iv_stroke are
    // never searched.
    missingId: {
      id = R.id.iv_origin;
      ShapeableImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ShapeableImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      // findChildViewById is generic, so the result is typed as FaceClipImageView without a cast;
      // a view of another type under this id would fail at this assignment.
      FaceClipImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_stroke;
      ShapeableImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ItemFaceUploadBinding((ConstraintLayout) rootView, ivOrigin, ivPlaceholder,
          ivPreview, ivStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "") + missingId);
  }
}

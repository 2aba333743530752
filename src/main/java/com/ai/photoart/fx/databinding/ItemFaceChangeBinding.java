/*
 * View binding for the item_face_change layout, whose ConstraintLayout root holds one
 * ShapeableImageView with id iv_origin. inflate inflates without attaching, adds the view to the
 * parent itself if asked, and then hands the view to bind. bind looks up the child by id and
 * builds the binding, or else throws a NullPointerException whose message ends with the missing
 * id's resource name.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemFaceChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivOrigin;

  private ItemFaceChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivOrigin) {
    this.rootView = rootView;
    this.ivOrigin = ivOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_face_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceChangeBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the labeled block breaks out while id still holds the id that was
    // missing, so the code after it can name that resource.
    missingId: {
      id = R.id.iv_origin;
      ShapeableImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      return new ItemFaceChangeBinding((ConstraintLayout) rootView, ivOrigin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "") + missingId);
  }
}

/*
 * Gives typed access to a RelativeLayout item layout that contains a single ShapeableImageView.
 * inflate creates the view tree, attaches it if asked and calls bind, which throws a
 * NullPointerException naming iv_image when that child is absent.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewHolderResItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  private ViewHolderResItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderResItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderResItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root itself; the optional addView happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_res_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderResItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the labelled block still sends the failure to the single throw
    // below.
    missingId: {
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new ViewHolderResItemBinding((RelativeLayout) rootView, ivImage);
    }
    throw new NullPointerException(StringFogHelper.decode("","").concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Plain view binding for item_layout, with no observable variables. inflate builds the view tree,
 * and bind then looks up the image and title children by id. bind returns a holder with direct
 * references or throws naming the first id it could not find. getRoot returns the RelativeLayout
 * that bind was given.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringFogHelper;
import com.aging.ai.toonme.R;

public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  private ItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so this call returns the layout's own root and not the
    // parent. The root is added to the parent afterwards when requested.
    View root = inflater.inflate(com.aging.ai.toonme.R.layout.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path was taken, bind receives the inflated root.
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; a missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup skip the return; id still holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must be a RelativeLayout, otherwise the
      // cast throws ClassCastException.
      return new ItemLayoutBinding((RelativeLayout) rootView, imageView, titleView);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("","").concat(missingId));
  }
}

/*
 * View binding for image_collage, whose FrameLayout root holds a FrameLayout, an ImageView and a
 * TRoundImageViewLayout, each found by id. bind checks the three children in order and throws a
 * NullPointerException naming the first id not found. The root is exposed twice, through getRoot()
 * and as rootFrameLayout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.velritia.collage.view.imagezoom.TRoundImageViewLayout;

public final class ImageCollageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout collageLayout;

  /**
   * Not looked up by id: this is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final TRoundImageViewLayout troundImageViewLayout;

  private ImageCollageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout collageLayout,
      @NonNull FrameLayout rootFrameLayout, @NonNull ImageView imageBackground,
      @NonNull TRoundImageViewLayout troundImageViewLayout) {
    this.rootView = rootView;
    this.collageLayout = collageLayout;
    this.rootFrameLayout = rootFrameLayout;
    this.imageBackground = imageBackground;
    this.troundImageViewLayout = troundImageViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: the layout is inflated detached, and addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCollageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order CollageLayout, imageBackground, troundimageviewlayout; the
      // first missing one is the id reported.
      id = R.id.CollageLayout;
      FrameLayout collageLayout = ViewBindings.findChildViewById(rootView, id);
      if (collageLayout == null) {
        break missingId;
      }

      // Assigned between lookups with no null check, since the root cannot be absent. A root that
      // is not a FrameLayout fails here with ClassCastException.
      FrameLayout rootFrameLayout = (FrameLayout) rootView;

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.troundimageviewlayout;
      // findChildViewById is generic, so the result is cast to TRoundImageViewLayout by
      // assignment; a view of another type under that id throws ClassCastException.
      TRoundImageViewLayout troundImageViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (troundImageViewLayout == null) {
        break missingId;
      }

      return new ImageCollageBinding((FrameLayout) rootView, collageLayout, rootFrameLayout,
          imageBackground, troundImageViewLayout);
    }
    // id holds whichever lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "") + missingId);
  }
}

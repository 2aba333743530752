/*
 * Binds the view_poster_compose layout, a FrameLayout root holding two FrameLayout containers and
 * two ImageViews. inflate creates the tree and forwards its root to bind. bind fetches each child
 * by id and wraps them all in an immutable holder that getRoot and the public fields expose. A
 * missing child stops the process with a NullPointerException carrying that child's resource name,
 * and no partial binding is returned.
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

public final class ViewPosterComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout decorateContainer;

  @NonNull
  public final FrameLayout maskContainer;

  @NonNull
  public final ImageView viewBackground;

  @NonNull
  public final ImageView viewForeground;

  /**
   * Private so that every instance comes from bind, whose checks guarantee that all four child
   * references are non-null.
   */
  private ViewPosterComposeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout decorateContainer, @NonNull FrameLayout maskContainer,
      @NonNull ImageView viewBackground, @NonNull ImageView viewForeground) {
    this.rootView = rootView;
    this.decorateContainer = decorateContainer;
    this.maskContainer = maskContainer;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passed. The result is therefore the inflated
    // root itself, and attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.view_poster_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterComposeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      // The lookups run in declaration order, so when several children are missing, only the first
      // of them, starting with decorate_container, is reported.
      id = R.id.decorate_container;
      FrameLayout decorateContainer = ViewBindings.findChildViewById(rootView, id);
      if (decorateContainer == null) {
        break missingId;
      }

      id = R.id.mask_container;
      FrameLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
      if (maskContainer == null) {
        break missingId;
      }

      id = R.id.view_background;
      ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      ImageView viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found, so a root of
      // another type surfaces as ClassCastException rather than the missing-id error.
      return new ViewPosterComposeBinding((FrameLayout) rootView, decorateContainer, maskContainer,
          viewBackground, viewForeground);
    }
    // id is the last id assigned before the break. For example, if mask_container alone is absent,
    // id is R.id.mask_container, and getResourceName turns it into the text appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

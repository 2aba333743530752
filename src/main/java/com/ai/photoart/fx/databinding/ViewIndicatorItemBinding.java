/*
 * Holds references to an indicator item layout: a FrameLayout root with a selected view and an
 * unselected view. Both inflate overloads delegate to bind, which looks up each child by ID and
 * throws if either is absent.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class ViewIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout mRootView;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselect;

  private ViewIndicatorItemBinding(@NonNull FrameLayout rootView, @NonNull View viewSelected,
      @NonNull View viewUnselect) {
    this.mRootView = rootView;
    this.viewSelected = viewSelected;
    this.viewUnselect = viewUnselect;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static ViewIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent; when
    // attaching is requested, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndicatorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID that was not found, so the error
    // names the first missing child.
    missingId: {
      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.view_unselect;
      View viewUnselect = ViewBindings.findChildViewById(rootView, id);
      if (viewUnselect == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException.
      return new ViewIndicatorItemBinding((FrameLayout) rootView, viewSelected, viewUnselect);
    }
    // The exception message ends with the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "")
        .concat(missingId));
  }
}

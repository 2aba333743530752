/*
 * Binds the decorate_view layout's image and text views to fields. inflate creates the tree and
 * hands it to bind, which looks up both children by id and throws NullPointerException naming the
 * first one it cannot find. The root is treated as a FrameLayout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class DecorateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView contentTextView;

  /**
   * Reached only from bind, after both children were found, so neither field is ever null.
   */
  private DecorateViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView contentImageView,
      @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that fit that
    // parent. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.decorate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    // The image view is checked before the text view. If both ids are absent, the exception names
    // contentImageView.
    missingId: {
      id = R.id.contentImageView;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DecorateViewBinding((FrameLayout) rootView, contentImageView, contentTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failing id is appended to whatever decode returns.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

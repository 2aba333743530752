/*
 * Wraps the frame item layout: a LinearLayout root holding an icon ImageView, an inner
 * LinearLayout container and a CollageTemplateView. inflate builds the view tree unattached,
 * optionally adds it to the parent, and then calls bind. bind looks up each child by id in a fixed
 * order. The first lookup that returns null stops the search, and that id's resource name goes
 * into the thrown NullPointerException.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.velritia.collage.view.compose.frames.CollageTemplateView;

public final class ViewFrameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CollageTemplateView tempView;

  private ViewFrameItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull CollageTemplateView tempView) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.container = container;
    this.tempView = tempView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewFrameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_frame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFrameItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup record its id and jump to the single throw below.
    // Only a complete set of three views reaches the return.
    missingId: {
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (icon == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.ly_container);
      if (container == null) {
        id = R.id.ly_container;
        break missingId;
      }

      CollageTemplateView tempView = ViewBindings.findChildViewById(rootView, R.id.temp_view);
      if (tempView == null) {
        id = R.id.temp_view;
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewFrameItemBinding((LinearLayout) rootView, icon, container, tempView);
    }
    // Reached only through a break, so id holds the first id whose lookup failed; for example, a
    // missing iv_icon is reported even if the other ids are missing too.
    throw new NullPointerException(StringFogHelper.decode("","").concat(rootView.getResources().getResourceName(id)));
  }
}

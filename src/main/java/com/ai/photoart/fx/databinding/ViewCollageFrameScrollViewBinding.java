/*
 * Inflates the collage frame scroll layout and holds typed references to its root FrameLayout and
 * the style RecyclerView inside it. Both inflate overloads end in bind, which looks up the child
 * view by id and throws if it is absent.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class ViewCollageFrameScrollViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind casts the root to FrameLayout and passes it for both
   * parameters.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView styleRecycleView;

  private ViewCollageFrameScrollViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView styleRecycleView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.styleRecycleView = styleRecycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollageFrameScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollageFrameScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. Calling with
    // attachToParent true and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_collage_frame_scroll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollageFrameScrollViewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) rootView;

    RecyclerView styleRecycleView = ViewBindings.findChildViewById(rootView, R.id.style_recycle_view);
    // A missing style_recycle_view stops binding with a NullPointerException whose message ends
    // with that id's resource name.
    if (styleRecycleView == null) {
      throw new NullPointerException(StringFogHelper.decode("","").concat(rootView.getResources().getResourceName(R.id.style_recycle_view)));
    }

    return new ViewCollageFrameScrollViewBinding((FrameLayout) rootView, frameLayout,
        styleRecycleView);
  }
}

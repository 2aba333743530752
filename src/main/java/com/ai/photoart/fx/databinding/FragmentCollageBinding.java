/*
 * Wraps the fragment_collage layout so callers reach its views through typed fields instead of
 * repeated lookups. inflate builds the view tree and hands the root to bind, which finds the two
 * required children by id and stores them with the root. A missing child makes bind throw, so it
 * never returns a partly filled binding.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.velritia.collage.view.ImageCollageView;

public final class FragmentCollageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutCollage;

  @NonNull
  public final ImageCollageView imageCollageView;

  private FragmentCollageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutCollage, @NonNull ImageCollageView imageCollageView) {
    this.rootView = rootView;
    this.frameLayoutCollage = frameLayoutCollage;
    this.imageCollageView = imageCollageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while attachToParent false makes inflate
    // return the layout root rather than the parent, which bind needs. Attaching is done
    // separately below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: each lookup stores its id before searching, so a
    // break leaves id naming the first child not found, in lookup order.
    missingId: {
      id = R.id.frameLayout_Collage;
      FrameLayout frameLayoutCollage = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutCollage == null) {
        break missingId;
      }

      id = R.id.imageCollageView;
      ImageCollageView imageCollageView = ViewBindings.findChildViewById(rootView, id);
      if (imageCollageView == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's RelativeLayout root; any other view type throws
      // ClassCastException.
      return new FragmentCollageBinding((RelativeLayout) rootView, frameLayoutCollage,
          imageCollageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

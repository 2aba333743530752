/*
 * Binds the scroll_view_sticker layout: a FrameLayout root holding a FrameLayout named btnMore, a
 * HorizontalScrollView with a LinearLayout, and a sticker RecyclerView. The inflate overloads
 * create the view and pass it to bind, which looks up the four children by id in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first id not found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class ScrollViewStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final HorizontalScrollView hsvCategory;

  @NonNull
  public final LinearLayout lyCategory;

  @NonNull
  public final RecyclerView stickerRecyclerView;

  /**
   * Arguments are positional: the fifth, found under the id sticker_recycleview, is stored in
   * stickerRecyclerView.
   */
  private ScrollViewStickerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnMore,
      @NonNull HorizontalScrollView hsvCategory, @NonNull LinearLayout lyCategory,
      @NonNull RecyclerView stickerRecycleview) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.hsvCategory = hsvCategory;
    this.lyCategory = lyCategory;
    this.stickerRecyclerView = stickerRecycleview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollViewStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollViewStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects; attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_view_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollViewStickerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    // Lookup order is btn_more, hsv_category, ly_category, sticker_recycleview; when several are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_more;
      FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.hsv_category;
      HorizontalScrollView hsvCategory = ViewBindings.findChildViewById(rootView, id);
      if (hsvCategory == null) {
        break missingId;
      }

      id = R.id.ly_category;
      LinearLayout lyCategory = ViewBindings.findChildViewById(rootView, id);
      if (lyCategory == null) {
        break missingId;
      }

      id = R.id.sticker_recycleview;
      RecyclerView stickerRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (stickerRecycleview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new ScrollViewStickerBinding((FrameLayout) rootView, btnMore, hsvCategory, lyCategory,
          stickerRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

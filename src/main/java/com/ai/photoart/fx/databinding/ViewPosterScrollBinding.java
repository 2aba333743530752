/*
 * Wraps the view_poster_scroll layout, whose root is a LinearLayout with two ImageView buttons, a
 * RecyclerView and a CustomTextView title. inflate builds the views and passes the root to bind,
 * which resolves each child by id and returns them in one final holder. Any absent child aborts
 * bind with a NullPointerException naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ViewPosterScrollBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and callers need no cast of their own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnLib;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private ViewPosterScrollBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDone,
      @NonNull ImageView btnLib, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLib = btnLib;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root, which bind requires. The optional
    // attach is done separately with addView.
    View root = inflater.inflate(R.layout.view_poster_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterScrollBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      // The four lookups run in this order: btn_done, btn_lib, recycler_view, tv_title. The order
      // decides which id is named when more than one is missing.
      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_lib;
      ImageView btnLib = ViewBindings.findChildViewById(rootView, id);
      if (btnLib == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if bind was given a root
      // of another type.
      return new ViewPosterScrollBinding((LinearLayout) rootView, btnDone, btnLib, recyclerView,
          tvTitle);
    }
    // Only a break reaches here, with id left at the failed lookup. For instance, if recycler_view
    // is missing, the two buttons pass, and R.id.recycler_view's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

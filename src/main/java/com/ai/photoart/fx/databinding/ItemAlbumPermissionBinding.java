/*
 * Binds a layout whose FrameLayout root holds one required text view, btnAllowAccess. Both inflate
 * overloads end in bind, which looks the child up by id and either builds the binding or throws a
 * NullPointerException naming the missing id. No data variables or dirty tracking are involved;
 * the binding only holds view references.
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
import com.ai.photoart.fx.widget.CustomTextView;

public final class ItemAlbumPermissionBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView btnAllowAccess;

  private ItemAlbumPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView btnAllowAccess) {
    this.rootView = rootView;
    this.btnAllowAccess = btnAllowAccess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so attaching happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_album_permission, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPermissionBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      id = R.id.btn_allow_access;
      CustomTextView btnAllowAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowAccess == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemAlbumPermissionBinding((FrameLayout) rootView, btnAllowAccess);
    }
    // Turns the missing id into its resource name so the exception message identifies which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Inflates the camera permission item layout and checks that its three required child views exist,
 * returning a holder with final references to them and to the root. bind looks up the ids one at a
 * time inside a labeled block. The first lookup that returns null breaks out, and the id last
 * assigned is turned into its resource name for a NullPointerException message. A full match casts
 * the root to FrameLayout, so the layout's root must be one.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;

public final class ItemCameraPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout allowButton;

  @NonNull
  public final ImageView manageAccessIcon;

  @NonNull
  public final LinearLayout permissionLayout;

  private ItemCameraPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout allowButton, @NonNull ImageView manageAccessIcon,
      @NonNull LinearLayout permissionLayout) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.manageAccessIcon = manageAccessIcon;
    this.permissionLayout = permissionLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root and not the parent.
    // Attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_camera_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraPermissionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so after a break the variable names exactly the view
    // that was not found. The order is btn_allow, then iv_manage_access, then ly_permission.
    missingId: {
      id = R.id.btn_allow;
      LinearLayout allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.iv_manage_access;
      ImageView manageAccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageAccessIcon == null) {
        break missingId;
      }

      id = R.id.ly_permission;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new ItemCameraPermissionBinding((FrameLayout) rootView, allowButton,
          manageAccessIcon, permissionLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the value returned by StringFogHelper.decode with the missing view's resource
    // name appended.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Binds the view_permission_access layout, whose root is a FrameLayout, to typed fields for five
 * views found below that root. inflate creates the hierarchy and passes its root to bind. bind
 * looks up each child in order and returns a binding only when every one is present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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
import com.ai.photoart.fx.widget.CustomTextView;

public final class ViewPermissionAccessBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is separate from the five children, which are searched for only below
   * it.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Declared as LinearLayout, so the view under btn_allow must be a LinearLayout, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnAllow;

  @NonNull
  public final ImageView ivManageAccess;

  @NonNull
  public final LinearLayout lyPermission;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so callers obtain instances only through bind or inflate.
   */
  private ViewPermissionAccessBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout btnAllow, @NonNull ImageView ivManageAccess,
      @NonNull LinearLayout lyPermission, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnAllow = btnAllow;
    this.ivManageAccess = ivManageAccess;
    this.lyPermission = lyPermission;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewPermissionAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root is returned rather than the parent.
    View root = inflater.inflate(R.layout.view_permission_access, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionAccessBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // Checks run in field order, and the first null result breaks out with id pointing at that
    // view.
    missingId: {
      id = R.id.btn_allow;
      LinearLayout btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.iv_manage_access;
      ImageView ivManageAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivManageAccess == null) {
        break missingId;
      }

      id = R.id.ly_permission;
      LinearLayout lyPermission = ViewBindings.findChildViewById(rootView, id);
      if (lyPermission == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed, so a wrong root type fails
      // here with a ClassCastException.
      return new ViewPermissionAccessBinding((FrameLayout) rootView, btnAllow, ivManageAccess,
          lyPermission, tvDesc, tvTitle);
    }
    // Converts the failing id to its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Binds the dialog_album_permission layout's three named views, two LinearLayouts and an
 * ImageView, under a FrameLayout root. inflate creates the tree and delegates to bind. bind either
 * returns an object whose fields are all non-null or throws NullPointerException naming the first
 * missing id.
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

public final class DialogAlbumPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAllow;

  @NonNull
  public final ImageView ivManageAccess;

  @NonNull
  public final LinearLayout lyPermission;

  /**
   * Private so that instances exist only after bind has found all three views.
   */
  private DialogAlbumPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAllow, @NonNull ImageView ivManageAccess,
      @NonNull LinearLayout lyPermission) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivManageAccess = ivManageAccess;
    this.lyPermission = lyPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout params from the XML are not applied against a container,
   * and the result is not attached anywhere.
   */
  @NonNull
  public static DialogAlbumPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false yields parent-typed layout params on a detached root.
    View root = inflater.inflate(R.layout.dialog_album_permission, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    // The order btn_allow, iv_manage_access, ly_permission decides which id is reported. If all
    // three are missing, the error names btn_allow.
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

      // This cast requires a FrameLayout root. Any other top-level type throws ClassCastException.
      return new DialogAlbumPermissionBinding((FrameLayout) rootView, btnAllow, ivManageAccess,
          lyPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's full resource name is appended to decode's result to form the message.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

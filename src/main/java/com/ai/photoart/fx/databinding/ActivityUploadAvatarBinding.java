/*
 * Binds the upload avatar activity layout to typed fields, namely a continue button with its
 * label, an image view, two linear containers and the root itself. The inflate methods inflate the
 * layout and call bind, and bind resolves each child id or throws with the first missing one's
 * name. The root must be a ConstraintLayout, and it is exposed both by getRoot and as rootLayout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ActivityUploadAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final LinearLayout lyBg;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView tvContinue;

  /**
   * bind passes the same root view for rootView_ and rootView, so the private root and the public
   * rootLayout are one object.
   */
  private ActivityUploadAvatarBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout btnContinue, @NonNull ImageView ivMagic, @NonNull LinearLayout lyBg,
      @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvContinue) {
    this.rootView = rootView_;
    this.btnContinue = btnContinue;
    this.ivMagic = ivMagic;
    this.lyBg = lyBg;
    this.lyBottom = lyBottom;
    this.rootLayout = rootView;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is used only to build layout params; the view is added below, and only
    // when asked.
    View root = inflater.inflate(R.layout.activity_upload_avatar, parent, false);
    // attachToParent true with a null parent fails in addView, so callers pass a parent whenever
    // they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btn_continue, iv_magic, ly_bg, ly_bottom and tv_continue in that order, and a null
   * from any lookup ends the search with its id kept.
   */
  @NonNull
  public static ActivityUploadAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.ly_bg;
      LinearLayout lyBg = ViewBindings.findChildViewById(rootView, id);
      if (lyBg == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      // The root is rootLayout, so it is cast rather than looked up. This cast comes before the
      // tv_continue lookup, so a wrong root type fails here first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_continue;
      CustomTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      return new ActivityUploadAvatarBinding((ConstraintLayout) rootView, btnContinue, ivMagic,
          lyBg, lyBottom, rootLayout, tvContinue);
    }
    // The resource name of the id that was not found is appended to the string from
    // StringFogHelper.decode for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

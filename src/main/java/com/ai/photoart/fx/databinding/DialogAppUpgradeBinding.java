/*
 * Binds the dialog_app_upgrade layout's ten named views to typed fields under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which resolves each id in a fixed order. If
 * any id has no view, bind throws NullPointerException naming the first such id; otherwise it
 * returns an object holding all ten references. Two fields are typed only as View, so any view
 * class under those ids is accepted.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CustomTextView btnQuit;

  @NonNull
  public final CustomTextView btnUpgrade;

  @NonNull
  public final LinearLayout lyBtn;

  @NonNull
  public final CardView lyContent;

  /**
   * Typed as plain View, so the lookup for ly_empty_top succeeds whatever view class the layout
   * places there.
   */
  @NonNull
  public final View lyEmptyTop;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvNewVersion;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewTopBg;

  /**
   * Callable only from bind, after every lookup succeeded; none of the eleven fields can be null.
   */
  private DialogAppUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull CustomTextView btnQuit, @NonNull CustomTextView btnUpgrade,
      @NonNull LinearLayout lyBtn, @NonNull CardView lyContent, @NonNull View lyEmptyTop,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvNewVersion,
      @NonNull CustomTextView tvTitle, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnQuit = btnQuit;
    this.btnUpgrade = btnUpgrade;
    this.lyBtn = lyBtn;
    this.lyContent = lyContent;
    this.lyEmptyTop = lyEmptyTop;
    this.tvDesc = tvDesc;
    this.tvNewVersion = tvNewVersion;
    this.tvTitle = tvTitle;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached tree whose root ignores its XML layout params for lack of a parent. The
   * caller must attach getRoot().
   */
  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout-param type; the root is not yet attached.
    View root = inflater.inflate(R.layout.dialog_app_upgrade, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; otherwise NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    // Ten lookups run top to bottom and stop at the first miss. If both btn_quit and view_top_bg
    // are absent, only btn_quit is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      // A view under btn_quit that is not a CustomTextView causes ClassCastException at this
      // assignment, not a null result.
      CustomTextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CustomTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.ly_btn;
      LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyBtn == null) {
        break missingId;
      }

      id = R.id.ly_content;
      CardView lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_empty_top;
      View lyEmptyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyTop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      CustomTextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      // As with ly_empty_top, the View type means only absence, not class, can fail this step.
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // If the top element is not a ConstraintLayout, this cast throws ClassCastException even
      // after all ten lookups succeed.
      return new DialogAppUpgradeBinding((ConstraintLayout) rootView, btnClose, btnQuit, btnUpgrade,
          lyBtn, lyContent, lyEmptyTop, tvDesc, tvNewVersion, tvTitle, viewTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is decode's output followed by the full resource name of the first missing id.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

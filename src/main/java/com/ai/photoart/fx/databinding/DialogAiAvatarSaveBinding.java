/*
 * Binds the dialog_ai_avatar_save layout's eleven named views to typed fields under a FrameLayout
 * root. inflate creates the tree from the layout and calls bind. bind resolves each id in turn and
 * either returns a fully populated object or throws naming the first id it could not find. A
 * successful result therefore never has a null field. The binding does no work beyond these
 * lookups.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogAiAvatarSaveBinding implements ViewBinding {
  /**
   * The layout's top-level view as handed to bind. It is a different object from rootLayout, even
   * though the names are alike.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final FrameLayout btnWatermark;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final LinearLayout lyButton;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  /**
   * Holds the LinearLayout with id root_view found inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private; every argument has already been null-checked by bind, so all twelve references are
   * set and non-null.
   */
  private DialogAiAvatarSaveBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnEdit, @NonNull LinearLayout btnSave,
      @NonNull FrameLayout btnWatermark, @NonNull ImageView ivResultImg,
      @NonNull LinearLayout lyButton, @NonNull ConstraintLayout lyContainer,
      @NonNull CardView lyResult, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.btnWatermark = btnWatermark;
    this.ivResultImg = ivResultImg;
    this.lyButton = lyButton;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.rootLayout = rootLayout;
    this.shareRecyclerView = shareRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent to resolve the root's XML layout params. The caller
   * attaches getRoot() later.
   */
  @NonNull
  public static DialogAiAvatarSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiAvatarSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params match it, but false defers attaching until the check
    // below.
    View root = inflater.inflate(R.layout.dialog_ai_avatar_save, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiAvatarSaveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    // The eleven lookups run in declaration order and stop at the first failure. For example, if
    // both btn_save and tv_title are absent, only btn_save is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_watermark;
      FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.ly_button;
      LinearLayout lyButton = ViewBindings.findChildViewById(rootView, id);
      if (lyButton == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      // The id root_view is looked up below the root. Whether it exists is decided by the layout,
      // so a missing one fails like any other view.
      id = R.id.root_view;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The generic lookup casts to CustomTextView at assignment. A view of another class under
      // tv_title throws ClassCastException instead of taking the missing-view path.
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the layout's top element is not a FrameLayout, this cast throws ClassCastException.
      return new DialogAiAvatarSaveBinding((FrameLayout) rootView, btnClose, btnEdit, btnSave,
          btnWatermark, ivResultImg, lyButton, lyContainer, lyResult, rootLayout, shareRecyclerView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The final message is decode's result with the missing id's full resource name concatenated
    // after it.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

/*
 * Gives typed access to the nineteen id-bearing child views of the activity_photo_style_save
 * layout, whose root is a LinearLayout, so callers use fields instead of repeated findViewById
 * calls. Both inflate overloads build the view tree and hand its root to bind. bind resolves every
 * id in a fixed order and only then runs the private constructor, so a binding never holds a null
 * view. A tree lacking any of the ids makes bind throw rather than return.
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
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

public final class ActivityPhotoStyleSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAiRepair;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final FrameLayout btnWatermark;

  @NonNull
  public final ImageView ivAiRepair;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyResultAction;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ExoPlayerVideoView resultVideo;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView tvAiRepair;

  @NonNull
  public final CustomTextView tvEdit;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only reached once every lookup in bind has succeeded, so each argument is non-null; it stores
   * them as given and checks nothing itself.
   */
  private ActivityPhotoStyleSaveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAiRepair, @NonNull ImageView btnBack, @NonNull LinearLayout btnEdit,
      @NonNull ImageView btnHome, @NonNull ImageView btnReport, @NonNull FrameLayout btnWatermark,
      @NonNull ImageView ivAiRepair, @NonNull ImageView ivEdit, @NonNull ImageView ivResultImg,
      @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout lyContainer,
      @NonNull CardView lyResult, @NonNull LinearLayout lyResultAction,
      @NonNull LinearLayout lyTitle, @NonNull ExoPlayerVideoView resultVideo,
      @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView tvAiRepair,
      @NonNull CustomTextView tvEdit, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnAiRepair = btnAiRepair;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnHome = btnHome;
    this.btnReport = btnReport;
    this.btnWatermark = btnWatermark;
    this.ivAiRepair = ivAiRepair;
    this.ivEdit = ivEdit;
    this.ivResultImg = ivResultImg;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.lyResultAction = lyResultAction;
    this.lyTitle = lyTitle;
    this.resultVideo = resultVideo;
    this.shareRecyclerView = shareRecyclerView;
    this.tvAiRepair = tvAiRepair;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoStyleSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_* attributes get no
    // parent-generated LayoutParams; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoStyleSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching is requested, keeps the return value the layout's
    // own root instead of parent, while parent, if given, still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_photo_style_save, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly; the root becomes parent's last child.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, not only one inflated here; each id is searched among
   * the root's descendants, and the first miss ends the search.
   */
  @NonNull
  public static ActivityPhotoStyleSaveBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path with id still set; the block cannot finish normally because it ends in return.
    missingId: {
      // id is overwritten before each lookup so that a break leaves it naming the view that was
      // absent; for example, if btn_back is missing, id equals R.id.btn_back and no later id is
      // tried.
      id = R.id.btn_ai_repair;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment:
      // a view with this id but another class throws ClassCastException instead of reaching the
      // error path.
      LinearLayout btnAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRepair == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_watermark;
      FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.iv_ai_repair;
      ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRepair == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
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

      id = R.id.ly_result_action;
      LinearLayout lyResultAction = ViewBindings.findChildViewById(rootView, id);
      if (lyResultAction == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.result_video;
      ExoPlayerVideoView resultVideo = ViewBindings.findChildViewById(rootView, id);
      if (resultVideo == null) {
        break missingId;
      }

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ai_repair;
      CustomTextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRepair == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      CustomTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nineteen lookups succeed, so a missing
      // child is reported before a wrong root type could raise ClassCastException.
      return new ActivityPhotoStyleSaveBinding((LinearLayout) rootView, btnAiRepair, btnBack,
          btnEdit, btnHome, btnReport, btnWatermark, ivAiRepair, ivEdit, ivResultImg, lyBottom,
          lyContainer, lyResult, lyResultAction, lyTitle, resultVideo, shareRecyclerView, tvAiRepair,
          tvEdit, tvTitle);
    }
    // Turns the numeric id into its package:type/entry resource name; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to whatever StringFogHelper.decode returns, and the failure is
    // raised as NullPointerException for the absent view.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

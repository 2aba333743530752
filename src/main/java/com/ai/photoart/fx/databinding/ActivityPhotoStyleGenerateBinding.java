/*
 * Binds the views of the activity_photo_style_generate layout to typed final fields, so callers
 * use them without findViewById calls or casts. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each id in a fixed order under the root. At the first id it cannot find, it
 * stops and throws a NullPointerException naming that id, so an instance exists only with every
 * field filled. The root must be a FrameLayout; getRoot returns it and rootFrame also stores it,
 * so both reach the same view object.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.aging.ai.toonme.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPhotoStyleGenerateBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. It is the same object as rootFrame,
   * kept private so that callers reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout btnAiRepair;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBoost;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final FrameLayout btnChangeOrigin;

  @NonNull
  public final FrameLayout btnCustom;

  @NonNull
  public final LinearLayout btnRedraw;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final CustomTextView btnReward;

  @NonNull
  public final ImageView btnRewardCancel;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final CustomTextView btnStep1;

  @NonNull
  public final CustomTextView btnStep2;

  @NonNull
  public final CustomTextView btnStep3;

  @NonNull
  public final CustomTextView btnStep4;

  @NonNull
  public final LinearLayout btnSubs;

  @NonNull
  public final ImageView btnVideoControl;

  /**
   * A ConstraintLayout Flow helper. It is a virtual layout that arranges the views it references
   * inside its parent ConstraintLayout instead of holding them as children. It is a View subclass,
   * so it is found by id like the other fields.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivAiRepair;

  /**
   * Material ShapeableImageView, so its shape and corners can be changed in code, unlike the plain
   * ImageView fields.
   */
  @NonNull
  public final ShapeableImageView ivLoading;

  @NonNull
  public final ImageView ivOriginImg;

  @NonNull
  public final ImageView ivPreviewBlur;

  @NonNull
  public final ImageView ivPreviewImg;

  @NonNull
  public final ImageView ivPreviewMask;

  @NonNull
  public final ImageView ivRedraw;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final ImageView ivWatchAd;

  @NonNull
  public final CardView lyBlur;

  @NonNull
  public final ConstraintLayout lyBottomLoading;

  /**
   * Held as a plain View, so only View methods such as visibility, background and alpha are
   * available on it without a cast.
   */
  @NonNull
  public final View lyBottomMask;

  @NonNull
  public final FrameLayout lyButton;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final ConstraintLayout lyFace;

  @NonNull
  public final FrameLayout lyFixCustom;

  @NonNull
  public final ConstraintLayout lyLoading;

  @NonNull
  public final ConstraintLayout lyMain;

  @NonNull
  public final CardView lyOrigin;

  @NonNull
  public final FrameLayout lyPreview;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyResultAction;

  @NonNull
  public final CardView lyResultPanel;

  @NonNull
  public final LinearLayout lyRewardInters;

  @NonNull
  public final LinearLayout lyStepTest;

  @NonNull
  public final ConstraintLayout lyStyleList;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final LinearLayout lyUnlockButton;

  @NonNull
  public final LinearLayout lyVideoControl;

  /**
   * Typed as SeekBar, so it accepts drags and a change listener, and it also inherits the
   * ProgressBar progress and max methods.
   */
  @NonNull
  public final SeekBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * App widget from the widget package. Like every other field, it is only stored here and gets no
   * setup.
   */
  @NonNull
  public final ExoPlayerVideoView resultVideo;

  /**
   * Same object as rootLayout. It comes from casting the root rather than from a lookup, because
   * the child search in bind never tests the root's own id.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SeekBar sbVideoProgress;

  /**
   * Material TabLayout. No tabs are added here; the field only holds the view from the layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvAiRepair;

  @NonNull
  public final CustomTextView tvAppOpenTip;

  @NonNull
  public final CustomTextView tvFastChannel;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvRedraw;

  @NonNull
  public final CustomTextView tvRewardInters;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvVideoProgress;

  @NonNull
  public final CustomTextView tvVideoProgressSize;

  @NonNull
  public final CustomTextView tvWatchAd;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view; that is what makes the NonNull marks on the public fields
   * hold. The parameter order must match the argument list in bind exactly, because many
   * neighbouring parameters share a type and a swapped pair would still compile.
   */
  private ActivityPhotoStyleGenerateBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout btnAiRepair, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnBoost, @NonNull ImageView btnCancel,
      @NonNull FrameLayout btnChangeOrigin, @NonNull FrameLayout btnCustom,
      @NonNull LinearLayout btnRedraw, @NonNull ImageView btnReport,
      @NonNull CustomTextView btnReward, @NonNull ImageView btnRewardCancel,
      @NonNull ImageView btnSave, @NonNull CustomTextView btnStep1,
      @NonNull CustomTextView btnStep2, @NonNull CustomTextView btnStep3,
      @NonNull CustomTextView btnStep4, @NonNull LinearLayout btnSubs,
      @NonNull ImageView btnVideoControl, @NonNull Flow flow, @NonNull ImageView ivAiRepair,
      @NonNull ShapeableImageView ivLoading, @NonNull ImageView ivOriginImg,
      @NonNull ImageView ivPreviewBlur, @NonNull ImageView ivPreviewImg,
      @NonNull ImageView ivPreviewMask, @NonNull ImageView ivRedraw, @NonNull ImageView ivResultImg,
      @NonNull ImageView ivWatchAd, @NonNull CardView lyBlur,
      @NonNull ConstraintLayout lyBottomLoading, @NonNull View lyBottomMask,
      @NonNull FrameLayout lyButton, @NonNull ConstraintLayout lyContainer,
      @NonNull ConstraintLayout lyFace, @NonNull FrameLayout lyFixCustom,
      @NonNull ConstraintLayout lyLoading, @NonNull ConstraintLayout lyMain,
      @NonNull CardView lyOrigin, @NonNull FrameLayout lyPreview, @NonNull CardView lyResult,
      @NonNull LinearLayout lyResultAction, @NonNull CardView lyResultPanel,
      @NonNull LinearLayout lyRewardInters, @NonNull LinearLayout lyStepTest,
      @NonNull ConstraintLayout lyStyleList, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout lyUnlock, @NonNull LinearLayout lyUnlockButton,
      @NonNull LinearLayout lyVideoControl, @NonNull SeekBar pbLoading,
      @NonNull RecyclerView recyclerView, @NonNull ExoPlayerVideoView resultVideo,
      @NonNull FrameLayout rootView, @NonNull SeekBar sbVideoProgress,
      @NonNull TabLayout tabLayout, @NonNull CustomTextView tvAiRepair,
      @NonNull CustomTextView tvAppOpenTip, @NonNull CustomTextView tvFastChannel,
      @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvRedraw,
      @NonNull CustomTextView tvRewardInters, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvVideoProgress, @NonNull CustomTextView tvVideoProgressSize,
      @NonNull CustomTextView tvWatchAd) {
    // Plain assignments with no setup, listeners or copying. Each field refers to the very view
    // inside the inflated hierarchy, so changes made through a field show on screen.
    this.rootLayout = rootLayout;
    this.btnAiRepair = btnAiRepair;
    this.btnBack = btnBack;
    this.btnBoost = btnBoost;
    this.btnCancel = btnCancel;
    this.btnChangeOrigin = btnChangeOrigin;
    this.btnCustom = btnCustom;
    this.btnRedraw = btnRedraw;
    this.btnReport = btnReport;
    this.btnReward = btnReward;
    this.btnRewardCancel = btnRewardCancel;
    this.btnSave = btnSave;
    this.btnStep1 = btnStep1;
    this.btnStep2 = btnStep2;
    this.btnStep3 = btnStep3;
    this.btnStep4 = btnStep4;
    this.btnSubs = btnSubs;
    this.btnVideoControl = btnVideoControl;
    this.flow = flow;
    this.ivAiRepair = ivAiRepair;
    this.ivLoading = ivLoading;
    this.ivOriginImg = ivOriginImg;
    this.ivPreviewBlur = ivPreviewBlur;
    this.ivPreviewImg = ivPreviewImg;
    this.ivPreviewMask = ivPreviewMask;
    this.ivRedraw = ivRedraw;
    this.ivResultImg = ivResultImg;
    this.ivWatchAd = ivWatchAd;
    this.lyBlur = lyBlur;
    this.lyBottomLoading = lyBottomLoading;
    this.lyBottomMask = lyBottomMask;
    this.lyButton = lyButton;
    this.lyContainer = lyContainer;
    this.lyFace = lyFace;
    this.lyFixCustom = lyFixCustom;
    this.lyLoading = lyLoading;
    this.lyMain = lyMain;
    this.lyOrigin = lyOrigin;
    this.lyPreview = lyPreview;
    this.lyResult = lyResult;
    this.lyResultAction = lyResultAction;
    this.lyResultPanel = lyResultPanel;
    this.lyRewardInters = lyRewardInters;
    this.lyStepTest = lyStepTest;
    this.lyStyleList = lyStyleList;
    this.lyTitle = lyTitle;
    this.lyUnlock = lyUnlock;
    this.lyUnlockButton = lyUnlockButton;
    this.lyVideoControl = lyVideoControl;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.resultVideo = resultVideo;
    // The parameter named rootView goes into rootFrame, not rootLayout; bind passes the same
    // FrameLayout for both.
    this.rootFrame = rootView;
    this.sbVideoProgress = sbVideoProgress;
    this.tabLayout = tabLayout;
    this.tvAiRepair = tvAiRepair;
    this.tvAppOpenTip = tvAppOpenTip;
    this.tvFastChannel = tvFastChannel;
    this.tvLoading = tvLoading;
    this.tvRedraw = tvRedraw;
    this.tvRewardInters = tvRewardInters;
    this.tvTitle = tvTitle;
    this.tvVideoProgress = tvVideoProgress;
    this.tvVideoProgressSize = tvVideoProgressSize;
    this.tvWatchAd = tvWatchAd;
  }

  /**
   * Returns the outer FrameLayout that was given to bind. Callers hand it to setContentView or add
   * it to a container. The narrowed FrameLayout return type is a covariant override of the
   * ViewBinding method.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes do not become layout params until a
   * container takes the view. This suits Activity.setContentView.
   */
  @NonNull
  public static ActivityPhotoStyleGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below fails with a
   * NullPointerException; when it is false, parent may be null.
   */
  @NonNull
  public static ActivityPhotoStyleGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view by hand. A non-null parent still
    // shapes the root's layout params this way, while the call returns the layout's own root;
    // inflating with true would return the parent instead, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_photo_style_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a missing id throws with the view already attached to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it succeeds only when that view is a FrameLayout holding a descendant
   * for every id below, each of the expected class.
   */
  @NonNull
  public static ActivityPhotoStyleGenerateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and names the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, and control falls through
    // to the error path; only a run that finds every id reaches the return. Example: if
    // btn_ai_repair is found but btn_back is not, id holds R.id.btn_back at the break, and later
    // ids are never looked up, so only the first missing id in this order is reported.
    missingId: {
      id = R.id.btn_ai_repair;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. Its generic result is cast to the local variable's type, so a view
      // with a matching id but a different class throws ClassCastException here instead of taking
      // the missing-id path.
      LinearLayout btnAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRepair == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_boost;
      LinearLayout btnBoost = ViewBindings.findChildViewById(rootView, id);
      if (btnBoost == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_origin;
      FrameLayout btnChangeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeOrigin == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      FrameLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_redraw;
      LinearLayout btnRedraw = ViewBindings.findChildViewById(rootView, id);
      if (btnRedraw == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      CustomTextView btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btn_reward_cancel;
      ImageView btnRewardCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The four step views are looked up one by one; any one of them missing stops bind just like
      // any other view.
      id = R.id.btn_step1;
      CustomTextView btnStep1 = ViewBindings.findChildViewById(rootView, id);
      if (btnStep1 == null) {
        break missingId;
      }

      id = R.id.btn_step2;
      CustomTextView btnStep2 = ViewBindings.findChildViewById(rootView, id);
      if (btnStep2 == null) {
        break missingId;
      }

      id = R.id.btn_step3;
      CustomTextView btnStep3 = ViewBindings.findChildViewById(rootView, id);
      if (btnStep3 == null) {
        break missingId;
      }

      id = R.id.btn_step4;
      CustomTextView btnStep4 = ViewBindings.findChildViewById(rootView, id);
      if (btnStep4 == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      LinearLayout btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.btn_video_control;
      ImageView btnVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoControl == null) {
        break missingId;
      }

      id = R.id.flow;
      // The same null check applies to the helper, so a layout without the flow id fails here even
      // though Flow draws nothing itself.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_ai_repair;
      // If an id occurs more than once in the hierarchy, the first match of the depth-first child
      // search is the one bound.
      ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRepair == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ShapeableImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_origin_img;
      ImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImg == null) {
        break missingId;
      }

      id = R.id.iv_preview_blur;
      ImageView ivPreviewBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBlur == null) {
        break missingId;
      }

      id = R.id.iv_preview_img;
      ImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      id = R.id.iv_preview_mask;
      ImageView ivPreviewMask = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewMask == null) {
        break missingId;
      }

      id = R.id.iv_redraw;
      ImageView ivRedraw = ViewBindings.findChildViewById(rootView, id);
      if (ivRedraw == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.iv_watch_ad;
      ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAd == null) {
        break missingId;
      }

      id = R.id.ly_blur;
      CardView lyBlur = ViewBindings.findChildViewById(rootView, id);
      if (lyBlur == null) {
        break missingId;
      }

      id = R.id.ly_bottom_loading;
      ConstraintLayout lyBottomLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomLoading == null) {
        break missingId;
      }

      id = R.id.ly_bottom_mask;
      // Looked up as a plain View, so any view class with this id passes; no ClassCastException is
      // possible for this field.
      View lyBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomMask == null) {
        break missingId;
      }

      id = R.id.ly_button;
      FrameLayout lyButton = ViewBindings.findChildViewById(rootView, id);
      if (lyButton == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_face;
      ConstraintLayout lyFace = ViewBindings.findChildViewById(rootView, id);
      if (lyFace == null) {
        break missingId;
      }

      id = R.id.ly_fix_custom;
      FrameLayout lyFixCustom = ViewBindings.findChildViewById(rootView, id);
      if (lyFixCustom == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      ConstraintLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_main;
      ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_origin;
      CardView lyOrigin = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigin == null) {
        break missingId;
      }

      id = R.id.ly_preview;
      FrameLayout lyPreview = ViewBindings.findChildViewById(rootView, id);
      if (lyPreview == null) {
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

      id = R.id.ly_result_panel;
      CardView lyResultPanel = ViewBindings.findChildViewById(rootView, id);
      if (lyResultPanel == null) {
        break missingId;
      }

      id = R.id.ly_reward_inters;
      LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (lyRewardInters == null) {
        break missingId;
      }

      id = R.id.ly_step_test;
      LinearLayout lyStepTest = ViewBindings.findChildViewById(rootView, id);
      if (lyStepTest == null) {
        break missingId;
      }

      id = R.id.ly_style_list;
      ConstraintLayout lyStyleList = ViewBindings.findChildViewById(rootView, id);
      if (lyStyleList == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_unlock;
      ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
        break missingId;
      }

      id = R.id.ly_unlock_button;
      LinearLayout lyUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlockButton == null) {
        break missingId;
      }

      id = R.id.ly_video_control;
      LinearLayout lyVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoControl == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // If the view with this id is not a SeekBar or a subclass of it, this line throws
      // ClassCastException rather than breaking out of the block.
      SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_video;
      ExoPlayerVideoView resultVideo = ViewBindings.findChildViewById(rootView, id);
      if (resultVideo == null) {
        break missingId;
      }

      // The cast sits between lookups, so it throws ClassCastException only after every earlier
      // lookup has succeeded. A non-FrameLayout root with an earlier missing id reports that id
      // instead. No null check is needed because rootView is the argument itself.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.sb_video_progress;
      SeekBar sbVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbVideoProgress == null) {
        break missingId;
      }

      // Each lookup from here on still leaves through the same labeled break, so the order above
      // decides which id is named.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_repair;
      CustomTextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRepair == null) {
        break missingId;
      }

      id = R.id.tv_app_open_tip;
      CustomTextView tvAppOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAppOpenTip == null) {
        break missingId;
      }

      id = R.id.tv_fast_channel;
      CustomTextView tvFastChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChannel == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_redraw;
      CustomTextView tvRedraw = ViewBindings.findChildViewById(rootView, id);
      if (tvRedraw == null) {
        break missingId;
      }

      id = R.id.tv_reward_inters;
      CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInters == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_progress;
      CustomTextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_progress_size;
      CustomTextView tvVideoProgressSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgressSize == null) {
        break missingId;
      }

      // The last lookup; passing this check is the only way to reach the constructor call.
      id = R.id.tv_watch_ad;
      CustomTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      // Passes the cast root twice, once as rootLayout for getRoot and once as rootFrame. The
      // argument order mirrors the constructor's parameter list one to one.
      return new ActivityPhotoStyleGenerateBinding((FrameLayout) rootView, btnAiRepair, btnBack,
          btnBoost, btnCancel, btnChangeOrigin, btnCustom, btnRedraw, btnReport, btnReward,
          btnRewardCancel, btnSave, btnStep1, btnStep2, btnStep3, btnStep4, btnSubs, btnVideoControl,
          flow, ivAiRepair, ivLoading, ivOriginImg, ivPreviewBlur, ivPreviewImg, ivPreviewMask,
          ivRedraw, ivResultImg, ivWatchAd, lyBlur, lyBottomLoading, lyBottomMask, lyButton,
          lyContainer, lyFace, lyFixCustom, lyLoading, lyMain, lyOrigin, lyPreview, lyResult,
          lyResultAction, lyResultPanel, lyRewardInters, lyStepTest, lyStyleList, lyTitle, lyUnlock,
          lyUnlockButton, lyVideoControl, pbLoading, recyclerView, resultVideo, rootFrame,
          sbVideoProgress, tabLayout, tvAiRepair, tvAppOpenTip, tvFastChannel, tvLoading, tvRedraw,
          tvRewardInters, tvTitle, tvVideoProgress, tvVideoProgressSize, tvWatchAd);
    }
    // Reached only through a break, with id set to the id that failed. getResourceName returns the
    // full package:type/entry form, so the example above yields a name ending in id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // The message starts with whatever StringFogHelper.decode returns for these arguments,
    // followed by the resource name. Throwing instead of returning null means a caller never
    // receives a partly filled binding.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

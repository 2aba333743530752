/*
 * Ties the views of the activity_photo_generate_list layout to typed final fields, so callers
 * reach each one without repeated lookups. Both inflate overloads build the layout and hand its
 * root to bind. bind looks up every child by resource id in a fixed order and stops at the first
 * one it cannot find. When all children resolve, the private constructor stores them once and the
 * instance never changes after that. A missing child makes bind throw NullPointerException naming
 * that resource, so no partly filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.TabListView;
import com.aging.ai.toonme.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements ViewBinding, so generic code can take getRoot from it without knowing the concrete
 * field set; every public field is final and set once in the constructor.
 */
public final class ActivityPhotoGenerateListBinding implements ViewBinding {
  /**
   * Object returned by getRoot. The trailing underscore keeps it apart from the public rootView
   * field; when the instance is built through bind, both hold the same layout root.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout btnAiRepair;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBoost;

  @NonNull
  public final FrameLayout btnChangeOrigin;

  @NonNull
  public final LinearLayout btnCustom;

  @NonNull
  public final FrameLayout btnCustomContainer;

  @NonNull
  public final ImageView btnLibrary;

  @NonNull
  public final FrameLayout btnLibraryContainer;

  @NonNull
  public final LinearLayout btnRedraw;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final CustomTextView btnReward;

  @NonNull
  public final ImageView btnRewardIntersCancel;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final LinearLayout btnSkipAd;

  @NonNull
  public final LinearLayout btnUnlockPro;

  @NonNull
  public final CreditView creditView;

  /**
   * A ConstraintLayout helper is itself a View in the hierarchy, which is why bind can find it by
   * id like any ordinary child.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivAiRepair;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final ShapeableImageView ivLoadingOrigin;

  @NonNull
  public final ShapeableImageView ivLoadingPreview;

  @NonNull
  public final ImageView ivPreviewBlur;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final FrameLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyFace;

  @NonNull
  public final LinearLayout lyLoadingBottom;

  @NonNull
  public final LinearLayout lyLoadingMain;

  @NonNull
  public final CardView lyMain;

  @NonNull
  public final LinearLayout lyResultAction;

  @NonNull
  public final ConstraintLayout lyResultPanel;

  @NonNull
  public final LinearLayout lyRewardInters;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout lyUnlockPro;

  @NonNull
  public final LinearLayout lyWatchAd;

  /**
   * Declared as SeekBar, so callers get the SeekBar progress API on it directly.
   */
  @NonNull
  public final SeekBar pbLoading;

  /**
   * Not found by id: bind fills it by casting the root it was given, so it is the same object as
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabListView tabList;

  @NonNull
  public final CustomTextView tvAiRepair;

  @NonNull
  public final CustomTextView tvFastChannel;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvRewardInters;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private, so instances come only from bind, which passes non-null views for all 43 parameters.
   * The argument order must stay in step with the call in bind, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityPhotoGenerateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAiRepair, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnBoost, @NonNull FrameLayout btnChangeOrigin,
      @NonNull LinearLayout btnCustom, @NonNull FrameLayout btnCustomContainer,
      @NonNull ImageView btnLibrary, @NonNull FrameLayout btnLibraryContainer,
      @NonNull LinearLayout btnRedraw, @NonNull ImageView btnReport,
      @NonNull CustomTextView btnReward, @NonNull ImageView btnRewardIntersCancel,
      @NonNull ImageView btnSave, @NonNull LinearLayout btnSkipAd,
      @NonNull LinearLayout btnUnlockPro, @NonNull CreditView creditView, @NonNull Flow flow,
      @NonNull ImageView ivAiRepair, @NonNull ImageView ivCompare,
      @NonNull ShapeableImageView ivLoadingOrigin,
      @NonNull ShapeableImageView ivLoadingPreview, @NonNull ImageView ivPreviewBlur,
      @NonNull ImageView ivResult, @NonNull FrameLayout lyBottom,
      @NonNull ConstraintLayout lyFace, @NonNull LinearLayout lyLoadingBottom,
      @NonNull LinearLayout lyLoadingMain, @NonNull CardView lyMain,
      @NonNull LinearLayout lyResultAction, @NonNull ConstraintLayout lyResultPanel,
      @NonNull LinearLayout lyRewardInters, @NonNull LinearLayout lyTitle,
      @NonNull LinearLayout lyUnlockPro, @NonNull LinearLayout lyWatchAd,
      @NonNull SeekBar pbLoading, @NonNull ConstraintLayout root, @NonNull TabListView tabList,
      @NonNull CustomTextView tvAiRepair, @NonNull CustomTextView tvFastChannel,
      @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvRewardInters,
      @NonNull View viewMask) {
    // Holds the same root as the later rootView assignment; the two fields differ only in name.
    this.rootView_ = rootView;
    this.btnAiRepair = btnAiRepair;
    this.btnBack = btnBack;
    this.btnBoost = btnBoost;
    this.btnChangeOrigin = btnChangeOrigin;
    this.btnCustom = btnCustom;
    this.btnCustomContainer = btnCustomContainer;
    this.btnLibrary = btnLibrary;
    this.btnLibraryContainer = btnLibraryContainer;
    this.btnRedraw = btnRedraw;
    this.btnReport = btnReport;
    this.btnReward = btnReward;
    this.btnRewardIntersCancel = btnRewardIntersCancel;
    this.btnSave = btnSave;
    this.btnSkipAd = btnSkipAd;
    this.btnUnlockPro = btnUnlockPro;
    this.creditView = creditView;
    this.flow = flow;
    this.ivAiRepair = ivAiRepair;
    this.ivCompare = ivCompare;
    this.ivLoadingOrigin = ivLoadingOrigin;
    this.ivLoadingPreview = ivLoadingPreview;
    this.ivPreviewBlur = ivPreviewBlur;
    this.ivResult = ivResult;
    this.lyBottom = lyBottom;
    this.lyFace = lyFace;
    this.lyLoadingBottom = lyLoadingBottom;
    this.lyLoadingMain = lyLoadingMain;
    this.lyMain = lyMain;
    this.lyResultAction = lyResultAction;
    this.lyResultPanel = lyResultPanel;
    this.lyRewardInters = lyRewardInters;
    this.lyTitle = lyTitle;
    this.lyUnlockPro = lyUnlockPro;
    this.lyWatchAd = lyWatchAd;
    this.pbLoading = pbLoading;
    this.rootView = root;
    this.tabList = tabList;
    this.tvAiRepair = tvAiRepair;
    this.tvFastChannel = tvFastChannel;
    this.tvLoading = tvLoading;
    this.tvRewardInters = tvRewardInters;
    this.viewMask = viewMask;
  }

  /**
   * Returns the root passed to bind, which is the view an activity would hand to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout holding all 41 child ids, or this throws
   * instead of returning.
   */
  @NonNull
  public static ActivityPhotoGenerateListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The block can be left in two ways: by the return at its end, or by a break that jumps to the
    // error path below it.
    missingId: {
      id = R.id.btn_ai_repair;
      // findChildViewById searches rootView's descendants by id. Its generic result is cast to the
      // declared type at this assignment, so a view of another class under this id throws
      // ClassCastException here rather than being reported as missing.
      LinearLayout btnAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRepair == null) {
        break missingId;
      }

      // Each later lookup overwrites id before searching, so the error path always names the first
      // id that failed, not a later one.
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

      id = R.id.btn_change_origin;
      FrameLayout btnChangeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeOrigin == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_custom_container;
      FrameLayout btnCustomContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomContainer == null) {
        break missingId;
      }

      id = R.id.btn_library;
      ImageView btnLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnLibrary == null) {
        break missingId;
      }

      id = R.id.btn_library_container;
      FrameLayout btnLibraryContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnLibraryContainer == null) {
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

      id = R.id.btn_reward_inters_cancel;
      ImageView btnRewardIntersCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardIntersCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_skip_ad;
      LinearLayout btnSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipAd == null) {
        break missingId;
      }

      id = R.id.btn_unlock_pro;
      LinearLayout btnUnlockPro = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockPro == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.flow;
      // Fetched through the same generic lookup and checked like the other children, so a layout
      // without it fails bind as well.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_ai_repair;
      ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRepair == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.iv_loading_origin;
      ShapeableImageView ivLoadingOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingOrigin == null) {
        break missingId;
      }

      id = R.id.iv_loading_preview;
      ShapeableImageView ivLoadingPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_blur;
      ImageView ivPreviewBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBlur == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_face;
      ConstraintLayout lyFace = ViewBindings.findChildViewById(rootView, id);
      if (lyFace == null) {
        break missingId;
      }

      id = R.id.ly_loading_bottom;
      LinearLayout lyLoadingBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyLoadingBottom == null) {
        break missingId;
      }

      id = R.id.ly_loading_main;
      LinearLayout lyLoadingMain = ViewBindings.findChildViewById(rootView, id);
      if (lyLoadingMain == null) {
        break missingId;
      }

      id = R.id.ly_main;
      CardView lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_result_action;
      LinearLayout lyResultAction = ViewBindings.findChildViewById(rootView, id);
      if (lyResultAction == null) {
        break missingId;
      }

      id = R.id.ly_result_panel;
      ConstraintLayout lyResultPanel = ViewBindings.findChildViewById(rootView, id);
      if (lyResultPanel == null) {
        break missingId;
      }

      id = R.id.ly_reward_inters;
      LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (lyRewardInters == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_unlock_pro;
      LinearLayout lyUnlockPro = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlockPro == null) {
        break missingId;
      }

      id = R.id.ly_watch_ad;
      LinearLayout lyWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (lyWatchAd == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // The 35th lookup; the root cast comes next, before the remaining six children are searched.
      SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, after the first
      // 35 children have already been found. Such a failure never reaches the missing-id message
      // below.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tab_list;
      TabListView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tv_ai_repair;
      CustomTextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRepair == null) {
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

      id = R.id.tv_reward_inters;
      CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInters == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // Last of the 41 lookups; execution reaches the return only when none of them broke out of
      // the block.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The same root is cast again for the first argument, so rootView_ and root end up as one
      // object. Any new field needs matching changes here, in the constructor and in the lookup
      // sequence above.
      return new ActivityPhotoGenerateListBinding((ConstraintLayout) rootView, btnAiRepair, btnBack,
          btnBoost, btnChangeOrigin, btnCustom, btnCustomContainer, btnLibrary,
          btnLibraryContainer, btnRedraw, btnReport, btnReward, btnRewardIntersCancel, btnSave,
          btnSkipAd, btnUnlockPro, creditView, flow, ivAiRepair, ivCompare, ivLoadingOrigin,
          ivLoadingPreview, ivPreviewBlur, ivResult, lyBottom, lyFace, lyLoadingBottom,
          lyLoadingMain, lyMain, lyResultAction, lyResultPanel, lyRewardInters, lyTitle,
          lyUnlockPro, lyWatchAd, pbLoading, root, tabList, tvAiRepair, tvFastChannel, tvLoading,
          tvRewardInters, viewMask);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, a
    // missing R.id.btn_back gives a name ending in id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringFogHelper.decode result with the resource name appended. It is
    // thrown as NullPointerException, so a mismatch between layout and binding fails at bind time,
    // not at a later field access.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityPhotoGenerateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoGenerateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach. This makes inflate return the layout root rather than the
    // parent, which bind needs as its argument. The parent, when given, is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_photo_generate_list, parent, false);
    // Attaching is done by hand here. With attachToParent true and a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the inflated tree and throws if any expected child is absent. The view may
    // already have been added to parent when that happens.
    return bind(root);
  }
}

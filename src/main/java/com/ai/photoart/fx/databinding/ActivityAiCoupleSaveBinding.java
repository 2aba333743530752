/*
 * Inflates the activity_ai_couple_save layout and keeps typed references to eighteen child views
 * plus the root. These include a title bar with icons, a credit view, the result card and images,
 * action buttons, an upload view and a share sheet with its mask and list. inflate ends in bind,
 * which checks every child id in a fixed order and throws on the first missing one, so a returned
 * binding never holds a null field. The root is exposed twice: as the private rootView behind
 * getRoot and as the public rootLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;

public final class ActivityAiCoupleSaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final CardView cardResult;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSaveIcon;

  @NonNull
  public final FrameLayout layoutShareContent;

  @NonNull
  public final FrameLayout layoutShareSheet;

  @NonNull
  public final FrameLayout layoutTitle;

  /**
   * Same object as rootView; bind passes the root for both, because its child search never returns
   * the root itself.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final AiCoupleUploadView uploadView;

  @NonNull
  public final CreditView viewCredit;

  /**
   * Typed as plain View, so whatever view class the layout uses under this id will bind.
   */
  @NonNull
  public final View viewSheetMask;

  /**
   * Private: instances come only from bind, which has already null-checked every argument.
   */
  private ActivityAiCoupleSaveBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnDownload,
      @NonNull LinearLayout btnSave,
      @NonNull LinearLayout btnShare,
      @NonNull CardView cardResult,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivFemale,
      @NonNull ImageView ivHome,
      @NonNull ImageView ivMale,
      @NonNull ImageView ivResult,
      @NonNull ImageView ivSaveIcon,
      @NonNull FrameLayout layoutShareContent,
      @NonNull FrameLayout layoutShareSheet,
      @NonNull FrameLayout layoutTitle,
      @NonNull FrameLayout rootLayout,
      @NonNull RecyclerView rvShare,
      @NonNull CustomTextView tvSave,
      @NonNull AiCoupleUploadView uploadView,
      @NonNull CreditView viewCredit,
      @NonNull View viewSheetMask) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.cardResult = cardResult;
    this.ivClose = ivClose;
    this.ivFemale = ivFemale;
    this.ivHome = ivHome;
    this.ivMale = ivMale;
    this.ivResult = ivResult;
    this.ivSaveIcon = ivSaveIcon;
    this.layoutShareContent = layoutShareContent;
    this.layoutShareSheet = layoutShareSheet;
    this.layoutTitle = layoutTitle;
    this.rootLayout = rootLayout;
    this.rvShare = rvShare;
    this.tvSave = tvSave;
    this.uploadView = uploadView;
    this.viewCredit = viewCredit;
    this.viewSheetMask = viewSheetMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Always a FrameLayout, since bind casts the root before constructing the binding.
    return rootView;
  }

  @NonNull
  public static ActivityAiCoupleSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes aren't applied as LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoupleSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater returns the root rather than the parent.
    // When attaching is requested, the root is added afterwards, still carrying LayoutParams built
    // from that parent.
    View root = inflater.inflate(R.layout.activity_ai_couple_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoupleSaveBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Lookups search only below the root, in this order; when several ids are absent, the
      // earliest one in this sequence is the one reported.
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.view_credit;
      CreditView viewCredit = ViewBindings.findChildViewById(rootView, id);
      if (viewCredit == null) {
        break missingId;
      }

      id = R.id.card_result;
      CardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_save_icon;
      ImageView ivSaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveIcon == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.upload_view;
      // The found view is cast to AiCoupleUploadView at this assignment, so a view of another
      // class under upload_view throws ClassCastException instead of reaching the null check.
      AiCoupleUploadView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      id = R.id.view_sheet_mask;
      View viewSheetMask = ViewBindings.findChildViewById(rootView, id);
      if (viewSheetMask == null) {
        break missingId;
      }

      id = R.id.layout_share_sheet;
      FrameLayout layoutShareSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareSheet == null) {
        break missingId;
      }

      id = R.id.layout_share_content;
      FrameLayout layoutShareContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareContent == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      // Arguments must match the constructor's alphabetical parameter order. Many neighbours share
      // a type (three LinearLayouts, six ImageViews, four FrameLayouts), so a misplaced one
      // compiles and silently wires the wrong view.
      return new ActivityAiCoupleSaveBinding((FrameLayout) rootView, btnDownload, btnSave, btnShare, cardResult, ivClose, ivFemale, ivHome, ivMale, ivResult, ivSaveIcon, layoutShareContent, layoutShareSheet, layoutTitle, (FrameLayout) rootView, rvShare, tvSave, uploadView, viewCredit, viewSheetMask);
    }
    // Reached only through a break, so id names the view that was not found; the exception message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

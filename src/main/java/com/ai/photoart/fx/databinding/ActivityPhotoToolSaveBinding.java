/*
 * Gives typed access to the views of the activity_photo_tool_save layout, so callers skip their
 * own lookups. Either inflate overload creates the layout and passes its root to bind. bind finds
 * each of 27 child views by id and hands them, with the root cast to FrameLayout, to the private
 * constructor. Every field is final and set once there, so a returned binding always holds a fully
 * found view tree. If an id is absent, bind throws a NullPointerException naming that id, and no
 * binding is returned.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Implements ViewBinding, so generic code can reach the inflated tree through getRoot without
 * knowing which layout it came from.
 */
public final class ActivityPhotoToolSaveBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot. bind casts it to
   * FrameLayout before storing it, which is why getRoot can declare that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up last in bind, so its id is reported as missing only after the other 26 views were
   * found.
   */
  @NonNull
  public final AdBannerView bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnSave;

  /**
   * btnToolFirst, ivToolFirst and tvToolFirst are fetched back to back in bind, and so are the
   * Second and Third triples.
   */
  @NonNull
  public final LinearLayout btnToolFirst;

  @NonNull
  public final LinearLayout btnToolSecond;

  @NonNull
  public final LinearLayout btnToolThird;

  @NonNull
  public final LinearLayout btnUnlock;

  @NonNull
  public final CardView cardPreview;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivToolFirst;

  @NonNull
  public final ImageView ivToolSecond;

  @NonNull
  public final ImageView ivToolThird;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final FrameLayout layoutImageInfo;

  @NonNull
  public final RecyclerView rvShare;

  /**
   * The six tvOrigin and tvResult text views are found in bind as two runs of resolution, size and
   * format, though the fields here are declared in name order.
   */
  @NonNull
  public final CustomTextView tvOriginFormat;

  @NonNull
  public final CustomTextView tvOriginResolution;

  @NonNull
  public final CustomTextView tvOriginSize;

  @NonNull
  public final CustomTextView tvResultFormat;

  @NonNull
  public final CustomTextView tvResultResolution;

  @NonNull
  public final CustomTextView tvResultSize;

  @NonNull
  public final CustomTextView tvToolFirst;

  @NonNull
  public final CustomTextView tvToolSecond;

  @NonNull
  public final CustomTextView tvToolThird;

  /**
   * Parameters follow alphabetical field order, not bind's lookup order, so each view must be
   * passed in its position. Views of the same type, such as btnBack and btnCompare, would still
   * compile if swapped and would bind the wrong views.
   */
  private ActivityPhotoToolSaveBinding(@NonNull FrameLayout rootView,
      @NonNull AdBannerView bannerAdView,
      @NonNull ImageView btnBack,
      @NonNull ImageView btnCompare,
      @NonNull ImageView btnHome,
      @NonNull LinearLayout btnSave,
      @NonNull LinearLayout btnToolFirst,
      @NonNull LinearLayout btnToolSecond,
      @NonNull LinearLayout btnToolThird,
      @NonNull LinearLayout btnUnlock,
      @NonNull CardView cardPreview,
      @NonNull ImageView ivOrigin,
      @NonNull ImageView ivResult,
      @NonNull ImageView ivToolFirst,
      @NonNull ImageView ivToolSecond,
      @NonNull ImageView ivToolThird,
      @NonNull ImageView ivWatermark,
      @NonNull FrameLayout layoutImageInfo,
      @NonNull RecyclerView rvShare,
      @NonNull CustomTextView tvOriginFormat,
      @NonNull CustomTextView tvOriginResolution,
      @NonNull CustomTextView tvOriginSize,
      @NonNull CustomTextView tvResultFormat,
      @NonNull CustomTextView tvResultResolution,
      @NonNull CustomTextView tvResultSize,
      @NonNull CustomTextView tvToolFirst,
      @NonNull CustomTextView tvToolSecond,
      @NonNull CustomTextView tvToolThird) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnCompare = btnCompare;
    this.btnHome = btnHome;
    this.btnSave = btnSave;
    this.btnToolFirst = btnToolFirst;
    this.btnToolSecond = btnToolSecond;
    this.btnToolThird = btnToolThird;
    this.btnUnlock = btnUnlock;
    this.cardPreview = cardPreview;
    this.ivOrigin = ivOrigin;
    this.ivResult = ivResult;
    this.ivToolFirst = ivToolFirst;
    this.ivToolSecond = ivToolSecond;
    this.ivToolThird = ivToolThird;
    this.ivWatermark = ivWatermark;
    this.layoutImageInfo = layoutImageInfo;
    this.rvShare = rvShare;
    this.tvOriginFormat = tvOriginFormat;
    this.tvOriginResolution = tvOriginResolution;
    this.tvOriginSize = tvOriginSize;
    this.tvResultFormat = tvResultFormat;
    this.tvResultResolution = tvResultResolution;
    this.tvResultSize = tvResultSize;
    this.tvToolFirst = tvToolFirst;
    this.tvToolSecond = tvToolSecond;
    this.tvToolThird = tvToolThird;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout. This holds because a binding is only
   * built after the root has been cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not
   * attached; the caller must add getRoot somewhere itself.
   */
  @NonNull
  public static ActivityPhotoToolSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoToolSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the root from parent
    // while putting off attachment until the step below.
    View root = inflater.inflate(R.layout.activity_photo_tool_save, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child view is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. rootView must be a FrameLayout holding all 27 ids, or
   * the final cast throws ClassCastException, or a missing id throws NullPointerException.
   */
  @NonNull
  public static ActivityPhotoToolSaveBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    // Each step stores the id before its lookup, so when a break leaves this block, id still holds
    // the id that failed. The return at the block's end is the only way to skip the exception.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException on this assignment instead of taking the missing-id path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        // Lookups stop at the first absent view: if both btn_back and btn_home are absent, only
        // btn_back is named in the exception.
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.card_preview;
      CardView cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.layout_image_info;
      FrameLayout layoutImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_resolution;
      CustomTextView tvOriginResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginResolution == null) {
        break missingId;
      }

      id = R.id.tv_origin_size;
      CustomTextView tvOriginSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginSize == null) {
        break missingId;
      }

      id = R.id.tv_origin_format;
      CustomTextView tvOriginFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginFormat == null) {
        break missingId;
      }

      id = R.id.tv_result_resolution;
      CustomTextView tvResultResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResultResolution == null) {
        break missingId;
      }

      id = R.id.tv_result_size;
      CustomTextView tvResultSize = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSize == null) {
        break missingId;
      }

      id = R.id.tv_result_format;
      CustomTextView tvResultFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvResultFormat == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      LinearLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.btn_tool_first;
      LinearLayout btnToolFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnToolFirst == null) {
        break missingId;
      }

      id = R.id.iv_tool_first;
      ImageView ivToolFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivToolFirst == null) {
        break missingId;
      }

      id = R.id.tv_tool_first;
      CustomTextView tvToolFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvToolFirst == null) {
        break missingId;
      }

      id = R.id.btn_tool_second;
      LinearLayout btnToolSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnToolSecond == null) {
        break missingId;
      }

      id = R.id.iv_tool_second;
      ImageView ivToolSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivToolSecond == null) {
        break missingId;
      }

      id = R.id.tv_tool_second;
      CustomTextView tvToolSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvToolSecond == null) {
        break missingId;
      }

      id = R.id.btn_tool_third;
      LinearLayout btnToolThird = ViewBindings.findChildViewById(rootView, id);
      if (btnToolThird == null) {
        break missingId;
      }

      id = R.id.iv_tool_third;
      ImageView ivToolThird = ViewBindings.findChildViewById(rootView, id);
      if (ivToolThird == null) {
        break missingId;
      }

      id = R.id.tv_tool_third;
      CustomTextView tvToolThird = ViewBindings.findChildViewById(rootView, id);
      if (tvToolThird == null) {
        break missingId;
      }

      id = R.id.banner_ad_view;
      AdBannerView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      // Arguments are reordered from lookup order into the constructor's alphabetical order. The
      // root cast needs rootView to be a FrameLayout.
      return new ActivityPhotoToolSaveBinding((FrameLayout) rootView, bannerAdView, btnBack, btnCompare, btnHome, btnSave, btnToolFirst, btnToolSecond, btnToolThird, btnUnlock, cardPreview, ivOrigin, ivResult, ivToolFirst, ivToolSecond, ivToolThird, ivWatermark, layoutImageInfo, rvShare, tvOriginFormat, tvOriginResolution, tvOriginSize, tvResultFormat, tvResultResolution, tvResultSize, tvToolFirst, tvToolSecond, tvToolThird);
    }
    // getResourceName returns the full name in package:type/entry form, so an absent iv_result is
    // reported with a name ending in id/iv_result.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text returned by StringFogHelper.decode followed by the resource name;
    // NullPointerException is what callers see for any absent view.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

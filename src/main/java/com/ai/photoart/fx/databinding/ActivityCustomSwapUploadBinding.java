/*
 * Inflates the activity_custom_swap_upload layout and keeps typed references to twenty-five child
 * views. They cover back navigation, credits, a preview with image and video playback, three face
 * thumbnails, add-face hints and a generate button with its cost. Both inflate overloads end in
 * bind, which looks up each of those ids in a fixed order and throws on the first missing one, so
 * no field of a returned binding is null. None of these fields is the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityCustomSwapUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAddFace;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnGenerate;

  @NonNull
  public final CardView cardSwapImage;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ImageView ivAddFaceBubble;

  @NonNull
  public final ImageView ivAddFaceTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCreditIcon;

  /**
   * ivFace1 to ivFace3 are ShapeableImageView, a Material ImageView subclass; a layout that uses a
   * plain ImageView for them fails in bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ShapeableImageView ivFace3;

  @NonNull
  public final ImageView ivGenerate;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivScrollGuide;

  @NonNull
  public final ImageView ivSwapImage;

  @NonNull
  public final FrameLayout layoutBottom;

  /**
   * Here layoutContent is a real child found by its own id, not the root as in some other
   * bindings.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutCredits;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final CustomTextView tvCost;

  @NonNull
  public final CustomTextView tvCreditsLeft;

  @NonNull
  public final CustomTextView tvGenerate;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Private and reached only from bind; parameters are alphabetical after the root, so their order
   * differs from the lookup sequence.
   */
  private ActivityCustomSwapUploadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnAddFace,
      @NonNull ImageView btnBack,
      @NonNull LinearLayout btnGenerate,
      @NonNull CardView cardSwapImage,
      @NonNull CreditView creditView,
      @NonNull ImageView ivAddFaceBubble,
      @NonNull ImageView ivAddFaceTip,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivCreditIcon,
      @NonNull ShapeableImageView ivFace1,
      @NonNull ShapeableImageView ivFace2,
      @NonNull ShapeableImageView ivFace3,
      @NonNull ImageView ivGenerate,
      @NonNull ImageView ivPreview,
      @NonNull ImageView ivScrollGuide,
      @NonNull ImageView ivSwapImage,
      @NonNull FrameLayout layoutBottom,
      @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout layoutCredits,
      @NonNull FrameLayout layoutPreview,
      @NonNull CustomTextView tvCost,
      @NonNull CustomTextView tvCreditsLeft,
      @NonNull CustomTextView tvGenerate,
      @NonNull VideoControlView videoControlView,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnAddFace = btnAddFace;
    this.btnBack = btnBack;
    this.btnGenerate = btnGenerate;
    this.cardSwapImage = cardSwapImage;
    this.creditView = creditView;
    this.ivAddFaceBubble = ivAddFaceBubble;
    this.ivAddFaceTip = ivAddFaceTip;
    this.ivBack = ivBack;
    this.ivCreditIcon = ivCreditIcon;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivFace3 = ivFace3;
    this.ivGenerate = ivGenerate;
    this.ivPreview = ivPreview;
    this.ivScrollGuide = ivScrollGuide;
    this.ivSwapImage = ivSwapImage;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutCredits = layoutCredits;
    this.layoutPreview = layoutPreview;
    this.tvCost = tvCost;
    this.tvCreditsLeft = tvCreditsLeft;
    this.tvGenerate = tvGenerate;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that bind cast to FrameLayout, not one of the child frames.
    return rootView;
  }

  @NonNull
  public static ActivityCustomSwapUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes give it no LayoutParams and
    // it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root; the manual addView that follows
    // keeps the LayoutParams built from the parent.
    View root = inflater.inflate(R.layout.activity_custom_swap_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapUploadBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a view is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The search covers rootView's descendants but not rootView, and each result is cast at
      // assignment to the type on the left.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Both btn_back and iv_back are required; if either is missing, bind stops.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.credit_view;
      // credit_view is bound separately from the layout_credits group looked up near the end; both
      // are required.
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.card_swap_image;
      CardView cardSwapImage = ViewBindings.findChildViewById(rootView, id);
      if (cardSwapImage == null) {
        break missingId;
      }

      id = R.id.iv_swap_image;
      ImageView ivSwapImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapImage == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The video player and its controls are required ids too; a layout without them fails bind.
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.iv_scroll_guide;
      ImageView ivScrollGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollGuide == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.iv_face1;
      // Exactly three face slots are bound: extra face views in a layout get no field, and a
      // layout with fewer fails here.
      ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace1 == null) {
        break missingId;
      }

      id = R.id.iv_face2;
      ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace2 == null) {
        break missingId;
      }

      id = R.id.iv_face3;
      ShapeableImageView ivFace3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace3 == null) {
        break missingId;
      }

      id = R.id.btn_add_face;
      ImageView btnAddFace = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFace == null) {
        break missingId;
      }

      id = R.id.iv_add_face_tip;
      ImageView ivAddFaceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFaceTip == null) {
        break missingId;
      }

      id = R.id.iv_add_face_bubble;
      ImageView ivAddFaceBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFaceBubble == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      // btnGenerate is typed LinearLayout; tv_generate and iv_generate are separate fields, found
      // by their own ids.
      LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      CustomTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.iv_generate;
      ImageView ivGenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerate == null) {
        break missingId;
      }

      id = R.id.layout_credits;
      // The credit counter views come last, so a layout that also lacks an earlier view reports
      // that earlier id instead.
      FrameLayout layoutCredits = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredits == null) {
        break missingId;
      }

      id = R.id.tv_credits_left;
      CustomTextView tvCreditsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsLeft == null) {
        break missingId;
      }

      id = R.id.iv_credit_icon;
      ImageView ivCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditIcon == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      CustomTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      // Twenty-five views plus the root go in constructor order. The ten ImageViews, three
      // ShapeableImageViews, four FrameLayouts and three CustomTextViews each have same-typed
      // neighbours, so a swap compiles and binds the wrong view.
      return new ActivityCustomSwapUploadBinding((FrameLayout) rootView, btnAddFace, btnBack, btnGenerate, cardSwapImage, creditView, ivAddFaceBubble, ivAddFaceTip, ivBack, ivCreditIcon, ivFace1, ivFace2, ivFace3, ivGenerate, ivPreview, ivScrollGuide, ivSwapImage, layoutBottom, layoutContent, layoutCredits, layoutPreview, tvCost, tvCreditsLeft, tvGenerate, videoControlView, videoView);
    }
    // Only a break lands here; id holds the lookup that returned null, and its resource name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

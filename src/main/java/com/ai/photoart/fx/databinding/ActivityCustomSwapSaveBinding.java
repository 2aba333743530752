/*
 * Binds the activity_custom_swap_save layout to typed references for thirty-one child views under
 * a ConstraintLayout root. The inflate overloads inflate the layout and hand the root to bind.
 * bind resolves each id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. The root is held twice: once privately for getRoot and once as the
 * public rootView field. All fields are final and assigned once by the private constructor, which
 * bind calls only after every lookup has succeeded.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityCustomSwapSaveBinding implements ViewBinding {
  /**
   * Returned by getRoot. The trailing underscore keeps it apart from the public rootView field
   * below, though bind gives both the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Field names do not follow the ids: addFaceButton comes from btn_add_face and saveImage from
   * iv_save. bind is the only place that maps ids to fields, so a renamed id must be changed
   * there.
   */
  @NonNull
  public final FrameLayout addFaceButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout changeOriginButton;

  @NonNull
  public final LinearLayout customSwapButton;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView reportButton;

  @NonNull
  public final LinearLayout saveButton;

  @NonNull
  public final CreditView creditView;

  /**
   * faceImage0, faceImage1 and faceImage2 are bound from iv_face0, iv_face1 and iv_face2. Each
   * must be present in the layout, or bind throws.
   */
  @NonNull
  public final ShapeableImageView faceImage0;

  @NonNull
  public final ShapeableImageView faceImage1;

  @NonNull
  public final ShapeableImageView faceImage2;

  @NonNull
  public final ShapeableImageView originImage;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final ConstraintLayout addBubbleLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout creditsLayout;

  @NonNull
  public final LinearLayout faceLayout;

  @NonNull
  public final CardView resultLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ConstraintLayout uploadLayout;

  @NonNull
  public final CoordinatorLayout uploadMaskLayout;

  @NonNull
  public final ImageView photoView;

  /**
   * Same object as rootView_, because bind passes the cast root for both constructor parameters;
   * rootView and getRoot() always refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView creditsText;

  @NonNull
  public final CustomTextView customSwapText;

  @NonNull
  public final CustomTextView saveText;

  @NonNull
  public final CustomTextView selectFaceText;

  @NonNull
  public final VideoControlView videoControlView;

  /**
   * Typed as ExoPlayerVideoView here, while the id video_view binds as an ImageView in the
   * generate layout. The same id name resolves to a different class in each layout, and a mismatch
   * would fail with a ClassCastException in bind.
   */
  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Parameter order must match the argument order in bind's return exactly. Many adjacent
   * parameters share a type, so swapping two of them would compile but bind the wrong views.
   */
  private ActivityCustomSwapSaveBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout addFaceButton, @NonNull ImageView backButton,
      @NonNull FrameLayout changeOriginButton, @NonNull LinearLayout customSwapButton,
      @NonNull ImageView homeButton, @NonNull ImageView reportButton,
      @NonNull LinearLayout saveButton, @NonNull CreditView creditView,
      @NonNull ShapeableImageView faceImage0, @NonNull ShapeableImageView faceImage1,
      @NonNull ShapeableImageView faceImage2, @NonNull ShapeableImageView originImage,
      @NonNull ImageView saveImage, @NonNull ConstraintLayout addBubbleLayout,
      @NonNull LinearLayout bottomLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout creditsLayout, @NonNull LinearLayout faceLayout,
      @NonNull CardView resultLayout, @NonNull LinearLayout titleLayout,
      @NonNull ConstraintLayout uploadLayout, @NonNull CoordinatorLayout uploadMaskLayout,
      @NonNull ImageView photoView, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView creditsText,
      @NonNull CustomTextView customSwapText, @NonNull CustomTextView saveText,
      @NonNull CustomTextView selectFaceText, @NonNull VideoControlView videoControlView,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView_ = rootView_;
    this.addFaceButton = addFaceButton;
    this.backButton = backButton;
    this.changeOriginButton = changeOriginButton;
    this.customSwapButton = customSwapButton;
    this.homeButton = homeButton;
    this.reportButton = reportButton;
    this.saveButton = saveButton;
    this.creditView = creditView;
    this.faceImage0 = faceImage0;
    this.faceImage1 = faceImage1;
    this.faceImage2 = faceImage2;
    this.originImage = originImage;
    this.saveImage = saveImage;
    this.addBubbleLayout = addBubbleLayout;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.creditsLayout = creditsLayout;
    this.faceLayout = faceLayout;
    this.resultLayout = resultLayout;
    this.titleLayout = titleLayout;
    this.uploadLayout = uploadLayout;
    this.uploadMaskLayout = uploadMaskLayout;
    this.photoView = photoView;
    this.rootView = rootView;
    this.shareRecyclerView = shareRecyclerView;
    this.creditsText = creditsText;
    this.customSwapText = customSwapText;
    this.saveText = saveText;
    this.selectFaceText = selectFaceText;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the private root; this is the view to pass to setContentView or to add to a
    // container.
    return rootView_;
  }

  @NonNull
  public static ActivityCustomSwapSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root rather than parent. The
    // parent, when given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_custom_swap_save, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapSaveBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so on a break it names the view that was not found. Only
    // the return at the end exits the block normally.
    missingId: {
      id = R.id.btn_add_face;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. That null is what triggers the break.
      FrameLayout addFaceButton = ViewBindings.findChildViewById(rootView, id);
      if (addFaceButton == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_change_origin;
      FrameLayout changeOriginButton = ViewBindings.findChildViewById(rootView, id);
      if (changeOriginButton == null) {
        break missingId;
      }

      id = R.id.btn_custom_swap;
      LinearLayout customSwapButton = ViewBindings.findChildViewById(rootView, id);
      if (customSwapButton == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.iv_face0;
      ShapeableImageView faceImage0 = ViewBindings.findChildViewById(rootView, id);
      if (faceImage0 == null) {
        break missingId;
      }

      id = R.id.iv_face1;
      ShapeableImageView faceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (faceImage1 == null) {
        break missingId;
      }

      id = R.id.iv_face2;
      ShapeableImageView faceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (faceImage2 == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      ShapeableImageView originImage = ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.ly_add_bubble;
      ConstraintLayout addBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBubbleLayout == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.ly_credits;
      LinearLayout creditsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditsLayout == null) {
        break missingId;
      }

      id = R.id.ly_face;
      LinearLayout faceLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ly_upload;
      ConstraintLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.ly_upload_mask;
      CoordinatorLayout uploadMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadMaskLayout == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast sits among the lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException here. That happens after the first twenty lookups and before the
      // remaining ones.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      CustomTextView creditsText = ViewBindings.findChildViewById(rootView, id);
      if (creditsText == null) {
        break missingId;
      }

      id = R.id.tv_custom_swap;
      CustomTextView customSwapText = ViewBindings.findChildViewById(rootView, id);
      if (customSwapText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_select_face;
      CustomTextView selectFaceText = ViewBindings.findChildViewById(rootView, id);
      if (selectFaceText == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-one ids were found.
      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast root goes in first as rootView_ and again as rootView_ in the rootView parameter
      // slot, which makes the two root fields identical.
      return new ActivityCustomSwapSaveBinding((ConstraintLayout) rootView, addFaceButton,
          backButton, changeOriginButton, customSwapButton, homeButton, reportButton, saveButton,
          creditView, faceImage0, faceImage1, faceImage2, originImage, saveImage, addBubbleLayout,
          bottomLayout, containerLayout, creditsLayout, faceLayout, resultLayout, titleLayout,
          uploadLayout, uploadMaskLayout, photoView, rootView_, shareRecyclerView, creditsText,
          customSwapText, saveText, selectFaceText, videoControlView, videoView);
    }
    // Converts the failing numeric id to its full resource name, for example package:id/photo_view
    // when photo_view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringFogHelper.decode's result followed by the resource name. The
    // NullPointerException is thrown at bind time, so no partially filled binding is ever
    // returned.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

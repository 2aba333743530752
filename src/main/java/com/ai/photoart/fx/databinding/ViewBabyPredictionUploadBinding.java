/*
 * Wraps the inflated view_baby_prediction_upload layout, holding typed references to the twelve
 * child views it looks up plus the root itself, so callers reach them without repeated lookups.
 * Both inflate overloads inflate the layout and hand its root to bind. bind searches for every
 * child by id in a fixed order and builds the instance only when all are found. If any lookup
 * fails, bind throws a NullPointerException whose message ends with the resource name of the first
 * missing id. The root must be a ConstraintLayout, because bind casts it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewBabyPredictionUploadBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the one root view into both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnChangeFather;

  @NonNull
  public final ImageView btnChangeMother;

  @NonNull
  public final CustomButtonView btnNext;

  @NonNull
  public final ImageView ivAddFather;

  @NonNull
  public final ImageView ivAddMother;

  @NonNull
  public final ShapeableImageView ivFatherPhoto;

  @NonNull
  public final ShapeableImageView ivMotherPhoto;

  @NonNull
  public final ConstraintLayout lyAddFather;

  @NonNull
  public final ConstraintLayout lyAddMother;

  /**
   * Not filled by a lookup. bind stores the root view cast to ConstraintLayout here, so it is the
   * same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvFatherPhoto;

  @NonNull
  public final CustomTextView tvMotherPhoto;

  @NonNull
  public final CustomTextView tvSubtitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ViewBabyPredictionUploadBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btnChangeFather, @NonNull ImageView btnChangeMother,
      @NonNull CustomButtonView btnNext, @NonNull ImageView ivAddFather,
      @NonNull ImageView ivAddMother, @NonNull ShapeableImageView ivFatherPhoto,
      @NonNull ShapeableImageView ivMotherPhoto, @NonNull ConstraintLayout lyAddFather,
      @NonNull ConstraintLayout lyAddMother, @NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvFatherPhoto, @NonNull CustomTextView tvMotherPhoto,
      @NonNull CustomTextView tvSubtitle) {
    this.rootLayout = rootLayout;
    this.btnChangeFather = btnChangeFather;
    this.btnChangeMother = btnChangeMother;
    this.btnNext = btnNext;
    this.ivAddFather = ivAddFather;
    this.ivAddMother = ivAddMother;
    this.ivFatherPhoto = ivFatherPhoto;
    this.ivMotherPhoto = ivMotherPhoto;
    this.lyAddFather = lyAddFather;
    this.lyAddMother = lyAddMother;
    this.rootView = rootView;
    this.tvFatherPhoto = tvFatherPhoto;
    this.tvMotherPhoto = tvMotherPhoto;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. A given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.view_baby_prediction_upload, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the children in the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ViewBabyPredictionUploadBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id just tried.
    // Ids are therefore checked in this order, and only the first missing one is reported. For
    // example, if btn_next and tv_subtitle are both absent, the error names btn_next.
    missingId: {
      id = R.id.btn_change_father;
      // findChildViewById searches the views beneath rootView and returns null when none of them
      // carries the id.
      ImageView btnChangeFather = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFather == null) {
        break missingId;
      }

      id = R.id.btn_change_mother;
      ImageView btnChangeMother = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMother == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomButtonView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_add_father;
      ImageView ivAddFather = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFather == null) {
        break missingId;
      }

      id = R.id.iv_add_mother;
      ImageView ivAddMother = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMother == null) {
        break missingId;
      }

      id = R.id.iv_father_photo;
      ShapeableImageView ivFatherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherPhoto == null) {
        break missingId;
      }

      id = R.id.iv_mother_photo;
      ShapeableImageView ivMotherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherPhoto == null) {
        break missingId;
      }

      id = R.id.ly_add_father;
      ConstraintLayout lyAddFather = ViewBindings.findChildViewById(rootView, id);
      if (lyAddFather == null) {
        break missingId;
      }

      id = R.id.ly_add_mother;
      ConstraintLayout lyAddMother = ViewBindings.findChildViewById(rootView, id);
      if (lyAddMother == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root of any other type fails here with a
      // ClassCastException, before the last three lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_father_photo;
      CustomTextView tvFatherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvFatherPhoto == null) {
        break missingId;
      }

      id = R.id.tv_mother_photo;
      CustomTextView tvMotherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMotherPhoto == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      CustomTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast appears twice: once for
      // getRoot's private field and once, as rootView_, for the public field.
      return new ViewBabyPredictionUploadBinding((ConstraintLayout) rootView, btnChangeFather,
          btnChangeMother, btnNext, ivAddFather, ivAddMother, ivFatherPhoto, ivMotherPhoto,
          lyAddFather, lyAddMother, rootView_, tvFatherPhoto, tvMotherPhoto, tvSubtitle);
    }
    // id holds the first id whose lookup failed. getResourceName turns it into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringFogHelper.decode with that resource name appended.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

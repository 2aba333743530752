/*
 * Gives typed access to the views of the dialog_change_face layout. Both inflate overloads end in
 * bind, and a caller that already has an inflated root can call bind directly. bind looks up
 * fourteen child views by id in a fixed order and builds the binding only after every lookup
 * succeeds. The first id that is absent is instead reported in a NullPointerException. The result
 * keeps the root and each child in final fields, so it always refers to the tree it was bound to.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogChangeFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView btnAddFace;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final LinearLayout itemGenderFemale;

  @NonNull
  public final LinearLayout itemGenderMale;

  @NonNull
  public final LinearLayout itemSkinToneBlack;

  @NonNull
  public final LinearLayout itemSkinToneOlive;

  @NonNull
  public final LinearLayout itemSkinToneRandom;

  @NonNull
  public final LinearLayout itemSkinToneWhite;

  @NonNull
  public final LinearLayout itemSkinToneYellow;

  /**
   * The three face image slots, numbered 0 to 2 by their ids. bind requires all three to be
   * present.
   */
  @NonNull
  public final ShapeableImageView ivFace0;

  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final LinearLayout lyFace;

  /**
   * Private, so instances come only from bind, which passes views it has actually found. The
   * constructor itself checks nothing.
   */
  private DialogChangeFaceBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView btnAddFace, @NonNull ImageView btnCancel,
      @NonNull ImageView btnOk, @NonNull LinearLayout itemGenderFemale,
      @NonNull LinearLayout itemGenderMale, @NonNull LinearLayout itemSkinToneBlack,
      @NonNull LinearLayout itemSkinToneOlive, @NonNull LinearLayout itemSkinToneRandom,
      @NonNull LinearLayout itemSkinToneWhite, @NonNull LinearLayout itemSkinToneYellow,
      @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
      @NonNull ShapeableImageView ivFace2, @NonNull LinearLayout lyFace) {
    this.rootView = rootView;
    this.btnAddFace = btnAddFace;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.itemGenderFemale = itemGenderFemale;
    this.itemGenderMale = itemGenderMale;
    this.itemSkinToneBlack = itemSkinToneBlack;
    this.itemSkinToneOlive = itemSkinToneOlive;
    this.itemSkinToneRandom = itemSkinToneRandom;
    this.itemSkinToneWhite = itemSkinToneWhite;
    this.itemSkinToneYellow = itemSkinToneYellow;
    this.ivFace0 = ivFace0;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.lyFace = lyFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is attached nowhere, and no parent supplies its
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout parameters while the inflater still
    // returns the layout's own root rather than parent. Attaching is then done by hand below, so
    // bind always receives that root.
    View root = inflater.inflate(R.layout.dialog_change_face, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeFaceBinding bind(@NonNull View rootView) {
    // The id is assigned before each lookup, so after a break it names exactly the view that was
    // not found.
    int id;
    // The labelled block works as a forward jump: any failed lookup breaks out to the error path,
    // and only passing every check reaches the return. Example: if btn_ok is absent, btn_add_face
    // and btn_cancel are found, id is set to R.id.btn_ok, and the exception names that resource.
    missingId: {
      id = R.id.btn_add_face;
      // The generic return type is inferred from the variable. A view with this id but of an
      // incompatible class therefore fails with ClassCastException at this assignment rather than
      // yielding null.
      ShapeableImageView btnAddFace = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFace == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.item_gender_female;
      LinearLayout itemGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderFemale == null) {
        break missingId;
      }

      id = R.id.item_gender_male;
      LinearLayout itemGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderMale == null) {
        break missingId;
      }

      id = R.id.item_skin_tone_black;
      LinearLayout itemSkinToneBlack = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneBlack == null) {
        break missingId;
      }

      id = R.id.item_skin_tone_olive;
      LinearLayout itemSkinToneOlive = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneOlive == null) {
        break missingId;
      }

      id = R.id.item_skin_tone_random;
      LinearLayout itemSkinToneRandom = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneRandom == null) {
        break missingId;
      }

      id = R.id.item_skin_tone_white;
      LinearLayout itemSkinToneWhite = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneWhite == null) {
        break missingId;
      }

      id = R.id.item_skin_tone_yellow;
      LinearLayout itemSkinToneYellow = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneYellow == null) {
        break missingId;
      }

      id = R.id.iv_face0;
      ShapeableImageView ivFace0 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace0 == null) {
        break missingId;
      }

      id = R.id.iv_face1;
      ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace1 == null) {
        break missingId;
      }

      id = R.id.iv_face2;
      ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace2 == null) {
        break missingId;
      }

      id = R.id.ly_face;
      LinearLayout lyFace = ViewBindings.findChildViewById(rootView, id);
      if (lyFace == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogChangeFaceBinding((LinearLayout) rootView, btnAddFace, btnCancel, btnOk,
          itemGenderFemale, itemGenderMale, itemSkinToneBlack, itemSkinToneOlive, itemSkinToneRandom,
          itemSkinToneWhite, itemSkinToneYellow, ivFace0, ivFace1, ivFace2, lyFace);
    }
    // On the error path, the message is the prefix from StringFogHelper.decode followed by the
    // missing id's full resource name, which getResourceName gives in package:type/entry form.
    String missingId = "";
    missingId = StringFogHelper.decode(missingId, "");
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId.concat(resourceName));
  }
}

/*
 * Gives typed access to the views of the dialog_check_facial_feature layout: a continue control
 * plus two gender rows and four skin tone rows. Either inflate overload hands its new root to
 * bind. bind resolves the seven children by id in order and constructs the binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.CustomTextView;

public final class DialogCheckFacialFeatureBinding implements ViewBinding {
  /**
   * Root of the layout, exposed as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnContinue;

  @NonNull
  public final LinearLayout itemGenderFemale;

  @NonNull
  public final LinearLayout itemGenderMale;

  @NonNull
  public final LinearLayout itemSkinToneBlack;

  @NonNull
  public final LinearLayout itemSkinToneOlive;

  @NonNull
  public final LinearLayout itemSkinToneWhite;

  @NonNull
  public final LinearLayout itemSkinToneYellow;

  /**
   * Only bind calls this constructor, with views it has already looked up; nothing is rechecked
   * here.
   */
  private DialogCheckFacialFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnContinue, @NonNull LinearLayout itemGenderFemale,
      @NonNull LinearLayout itemGenderMale, @NonNull LinearLayout itemSkinToneBlack,
      @NonNull LinearLayout itemSkinToneOlive, @NonNull LinearLayout itemSkinToneWhite,
      @NonNull LinearLayout itemSkinToneYellow) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.itemGenderFemale = itemGenderFemale;
    this.itemGenderMale = itemGenderMale;
    this.itemSkinToneBlack = itemSkinToneBlack;
    this.itemSkinToneOlive = itemSkinToneOlive;
    this.itemSkinToneWhite = itemSkinToneWhite;
    this.itemSkinToneYellow = itemSkinToneYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckFacialFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckFacialFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. When
    // attachToParent is true, the explicit addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_check_facial_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckFacialFeatureBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the missing view.
    int id;
    // A labelled block serves as the exit for failed lookups. Example: if btn_continue is absent,
    // the very first check breaks out and the message names btn_continue.
    missingId: {
      id = R.id.btn_continue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogCheckFacialFeatureBinding((LinearLayout) rootView, btnContinue,
          itemGenderFemale, itemGenderMale, itemSkinToneBlack, itemSkinToneOlive, itemSkinToneWhite,
          itemSkinToneYellow);
    }
    // Error path: the StringFogHelper.decode prefix is joined with the resource name of the
    // missing id.
    String missingId = "";
    missingId = StringFogHelper.decode(missingId, "");
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId.concat(resourceName));
  }
}

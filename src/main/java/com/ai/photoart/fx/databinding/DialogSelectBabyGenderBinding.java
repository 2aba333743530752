/*
 * Binds the dialog_select_baby_gender layout: the inflate overloads create the tree and call bind,
 * which finds the continue button and the female and male items by id and passes them to the
 * private constructor with the LinearLayout root. Callers read the public fields and show
 * getRoot(). An instance is only built when all three views exist; otherwise bind throws, naming
 * the first missing id.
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
import com.ai.photoart.fx.widget.CustomButtonView;

public final class DialogSelectBabyGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnContinue;

  @NonNull
  public final LinearLayout itemGenderFemale;

  @NonNull
  public final LinearLayout itemGenderMale;

  private DialogSelectBabyGenderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull LinearLayout itemGenderFemale,
      @NonNull LinearLayout itemGenderMale) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.itemGenderFemale = itemGenderFemale;
    this.itemGenderMale = itemGenderMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBabyGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBabyGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root; attaching happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_baby_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBabyGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, a layout with btn_continue and item_gender_female but no item_gender_male
      // passes two checks and breaks at the third, so the message names item_gender_male.
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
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

      // itemGenderFemale and itemGenderMale are both LinearLayout and passed by position, so
      // swapping them would compile yet bind each field to the other item.
      return new DialogSelectBabyGenderBinding((LinearLayout) rootView, btnContinue,
          itemGenderFemale, itemGenderMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}

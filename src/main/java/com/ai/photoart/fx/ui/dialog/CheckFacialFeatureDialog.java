/*
 * Bottom sheet that lets the user pick one gender and one skin tone, and hands both back through
 * FacialFeatureCallback when Continue is tapped. show() seeds the two selections before the sheet
 * is displayed. onCreateView then wires the option rows and runs both update methods once, so the
 * rows and the Continue button reflect those seeded values. Each tap stores a code built from the
 * decoded prefix followed by a fixed number: 11 or 12 for the gender rows, 21 to 24 for the
 * skin-tone rows. The update methods then re-derive every row's selected state from the stored
 * codes by equality.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.DialogCheckFacialFeatureBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

import java.util.Objects;

public class CheckFacialFeatureDialog extends BaseBottomSheetDialogFragment {

    /**
     * Current selection codes. Null or empty counts as nothing chosen, which keeps Continue
     * disabled.
     */
    private String gender;
    private String skinTone;

    private DialogCheckFacialFeatureBinding binding;
    private FacialFeatureCallback callback;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCheckFacialFeatureBinding.inflate(inflater, container, false);
        // Back presses and outside taps cannot close the sheet, so onConfirmClick is the only
        // dismissal path wired here.
        setCancelable(false);

        initDefaults();
        setupListeners();

        return binding.getRoot();
    }

    private void setupListeners() {
        binding.btnContinue.setOnClickListener(this::onConfirmClick);

        binding.itemGenderFemale.setOnClickListener(this::onGenderFemaleClick);
        binding.itemGenderMale.setOnClickListener(this::onGenderMaleClick);

        binding.itemSkinToneWhite.setOnClickListener(this::onSkinToneOneClick);
        binding.itemSkinToneYellow.setOnClickListener(this::onSkinToneTwoClick);
        binding.itemSkinToneOlive.setOnClickListener(this::onSkinToneThreeClick);
        binding.itemSkinToneBlack.setOnClickListener(this::onSkinToneFourClick);

        // Runs once after wiring so the rows and the button match the values seeded by show().
        // Without it the button would keep its layout-default state until the first tap.
        updateGenderSelection();
        updateSkinToneSelection();
    }

    /**
     * Passes the current codes to the callback and then dismisses. The button is only enabled
     * while both codes are non-empty.
     */
    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm(gender, skinTone);
        }
        dismissAllowingStateLoss();
    }

    private void onGenderMaleClick(View view) {
        // Tapping the row that is already chosen does nothing. The code compared is the decoded
        // prefix with 11 appended, the same value updateGenderSelection checks for the male row.
        if (!Objects.equals(gender, StringFogHelper.decode("", "") + 11)) {
            gender = StringFogHelper.decode("", "") + 11;
            updateGenderSelection();
        }
    }

    private void onGenderFemaleClick(View view) {
        if (!Objects.equals(gender, StringFogHelper.decode("", "") + 12)) {
            gender = StringFogHelper.decode("", "") + 12;
            updateGenderSelection();
        }
    }

    private void onSkinToneOneClick(View view) {
        // Same pattern as the gender rows, using codes ending in 21 to 24. The handler numbers
        // follow the row order White, Yellow, Olive, Black.
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 21)) {
            skinTone = StringFogHelper.decode("", "") + 21;
            updateSkinToneSelection();
        }
    }

    private void onSkinToneTwoClick(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 22)) {
            skinTone = StringFogHelper.decode("", "") + 22;
            updateSkinToneSelection();
        }
    }

    private void onSkinToneThreeClick(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 23)) {
            skinTone = StringFogHelper.decode("", "") + 23;
            updateSkinToneSelection();
        }
    }

    private void onSkinToneFourClick(View view) {
        if (!Objects.equals(skinTone, StringFogHelper.decode("", "") + 24)) {
            skinTone = StringFogHelper.decode("", "") + 24;
            updateSkinToneSelection();
        }
    }

    /**
     * Empty, so initial selections come only from the values show() assigns.
     */
    private void initDefaults() {

    }

    /**
     * Only a row whose code equals gender is marked selected, so an unrecognised code selects no
     * gender row.
     */
    private void updateGenderSelection() {
        binding.itemGenderFemale.setSelected(Objects.equals(gender, StringFogHelper.decode("", "") + 12));
        binding.itemGenderMale.setSelected(Objects.equals(gender, StringFogHelper.decode("", "") + 11));
        updateConfirmState();
    }

    private void updateSkinToneSelection() {
        binding.itemSkinToneWhite.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 21));
        binding.itemSkinToneYellow.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 22));
        binding.itemSkinToneOlive.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 23));
        binding.itemSkinToneBlack.setSelected(Objects.equals(skinTone, StringFogHelper.decode("", "") + 24));
        updateConfirmState();
    }

    private void updateConfirmState() {
        // Both codes must be non-empty. For example, a gender set but skinTone null gives enabled
        // false, alpha 0.4 and a disabled button.
        boolean enabled = !TextUtils.isEmpty(gender)
                && !TextUtils.isEmpty(skinTone);
        binding.btnContinue.setAlpha(enabled ? 1f : 0.4f);
        binding.btnContinue.setEnabled(enabled);
    }

    /**
     * Assigns the fields directly before show(), replacing empty arguments with the decoded
     * default. Exceptions from showing are printed and swallowed, in which case the callback never
     * fires.
     */
    public static void show(FragmentManager fragmentManager, String gender, String skinTone, FacialFeatureCallback callback) {

        try {
            CheckFacialFeatureDialog dialog = new CheckFacialFeatureDialog();
            dialog.gender = TextUtils.isEmpty(gender) ? StringFogHelper.decode("", "") : gender;
            dialog.skinTone = TextUtils.isEmpty(skinTone) ? StringFogHelper.decode("", "") : skinTone;
            dialog.callback = callback;
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface FacialFeatureCallback {
        void onConfirm(String gender, String skinTone);
    }
}

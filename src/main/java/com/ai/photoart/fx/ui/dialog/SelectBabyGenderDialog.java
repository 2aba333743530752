/*
 * Bottom sheet where the user picks one of two gender options and confirms, with the choice
 * returned through GenderCallback. showWithCallback sets photoStyle and callback on the instance
 * before show, because bindListeners, run from onCreateView, reads photoStyle for the continue
 * button's limit condition. selectedGender drives both items' selected state and whether continue
 * is enabled; updateSelection recomputes them after each change.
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
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogSelectBabyGenderBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

import java.util.Objects;

public class SelectBabyGenderDialog extends BaseBottomSheetDialogFragment {
    private DialogSelectBabyGenderBinding binding;
    /**
     * Starts at a decoded default, and continue is enabled whenever this value is non-empty.
     */
    private String selectedGender = StringFogHelper.decode("", "");
    private PhotoStyle photoStyle;
    /**
     * photoStyle and callback are plain fields set only in showWithCallback, so an instance the
     * system recreates has them null, and confirm then only dismisses.
     */
    private GenderCallback callback;

    public interface GenderCallback {
        void onGenderSelected(String gender);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSelectBabyGenderBinding.inflate(inflater, container, false);
        bindListeners();
        return binding.getRoot();
    }

    private void bindListeners() {
        binding.itemGenderFemale.setOnClickListener(this::onGirlClick);
        binding.itemGenderMale.setOnClickListener(this::onBoyClick);
        binding.btnContinue.setLimitCondition(LimitCondition.obtain(photoStyle));
        binding.btnContinue.setVipType(SettingsManager.getVipType(getContext()));
        binding.btnContinue.setOnClickListener(this::onConfirmClick);
        updateSelection();
    }

    private void onBoyClick(View v) {
        // Each option is a decoded prefix with a number appended, 31 here and 32 for the other.
        // Clicking the option already selected skips the redraw.
        if (!Objects.equals(selectedGender, StringFogHelper.decode("", "") + 31)) {
            selectedGender = StringFogHelper.decode("", "") + 31;
            updateSelection();
        }
    }

    private void onGirlClick(View v) {
        if (!Objects.equals(selectedGender, StringFogHelper.decode("", "") + 32)) {
            selectedGender = StringFogHelper.decode("", "") + 32;
            updateSelection();
        }
    }

    private void onConfirmClick(View v) {
        if (callback != null) {
            // The callback gets the current selection before the sheet is dismissed.
            callback.onGenderSelected(selectedGender);
        }
        dismissAllowingStateLoss();
    }

    public static void showWithCallback(FragmentManager fragmentManager, PhotoStyle photoStyle, GenderCallback callback) {
        try {
            SelectBabyGenderDialog dialog = new SelectBabyGenderDialog();
            dialog.photoStyle = photoStyle;
            dialog.callback = callback;
            dialog.show(fragmentManager, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void updateSelection() {
        binding.itemGenderFemale.setSelected(Objects.equals(selectedGender, StringFogHelper.decode("", "") + 32));
        binding.itemGenderMale.setSelected(Objects.equals(selectedGender, StringFogHelper.decode("", "") + 31));
        // Continue depends only on the selection being non-empty; the limit condition and VIP type
        // are set once in bindListeners.
        binding.btnContinue.setEnabled(!TextUtils.isEmpty(selectedGender));
    }
}

/*
 * A dialog fragment whose dialog is an AlertDialog asking the user to rate the app. The positive
 * button opens the app rating through DeviceUtils, and the negative button only closes the dialog.
 */
package com.ai.photoart.fx.ui.setting;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;

/**
 * Asks the user, after a save, to rate the app; "rate" opens the store page.
 */
public class FiveRateTipDialogFragment extends DialogFragment {

    public static void show(FragmentManager fragmentManager) {
        // Showing can throw, for example once the fragment manager has saved its state; the
        // exception is printed and swallowed so the caller does not crash.
        try {
            new FiveRateTipDialogFragment().show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.five_rate_tip)
                .setPositiveButton(R.string.rate_us, (dialog, which) -> DeviceUtils.openAppRating(requireContext()))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

/*
 * Shows a confirmation dialog through the fragment manager. The dialog's whole view closes it when
 * tapped.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.DialogSaveSuccessBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

/**
 * Tells the user the result was saved to the album; a tap closes it.
 */
public class SaveSuccessDialogFragment extends BaseDialogFragment {

    private DialogSaveSuccessBinding binding;

    public static void show(FragmentManager fragmentManager) {
        try {
            // FragmentManager can throw when showing a fragment after the host's state was saved;
            // the exception is printed and no dialog is shown.
            new SaveSuccessDialogFragment().show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as show(), under a second name.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSaveSuccessBinding.inflate(inflater, container, false);
        // The click listener is on the root view, so a tap anywhere on the dialog's content closes
        // it.
        binding.getRoot().setOnClickListener(v -> dismissSafely());
        return binding.getRoot();
    }
}

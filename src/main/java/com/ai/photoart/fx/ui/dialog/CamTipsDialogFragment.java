/*
 * Shows a bottom-sheet dialog from the cam-tips layout, dismissed by its close button.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogCamTipsBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

public class CamTipsDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogCamTipsBinding binding;

    /**
     * Shows the dialog with an empty tag; any exception from show is printed and swallowed,
     * leaving no dialog on screen.
     */
    public static void show3(FragmentManager fragmentManager) {
        try {
            new CamTipsDialogFragment().show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCamTipsBinding.inflate(inflater,container,false);

        binding.btnClose.setOnClickListener(this::onCloseClicked);

        return binding.getRoot();
    }

    private void onCloseClicked(View v) {
        // dismissAllowingStateLoss closes the sheet even after the host's state has been saved,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}

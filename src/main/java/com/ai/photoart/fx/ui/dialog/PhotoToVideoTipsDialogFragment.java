/*
 * Bottom sheet showing tips with a single OK button that dismisses it. showDialog adds it under a
 * decoded tag and prints any failure rather than throwing it.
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
import com.ai.photoart.fx.databinding.DialogPhotoToVideoTipsBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

public class PhotoToVideoTipsDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogPhotoToVideoTipsBinding binding;

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    public static void showDialog(FragmentManager fragmentManager) {
        try {
            new PhotoToVideoTipsDialogFragment().show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogPhotoToVideoTipsBinding.inflate(inflater, container, false);
        // OK only dismisses; no result goes back to the caller.
        binding.btnOk.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }
}

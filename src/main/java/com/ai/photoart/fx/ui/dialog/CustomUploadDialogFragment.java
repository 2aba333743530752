/*
 * Bottom sheet offering two upload sources: the photo button opens PhotoPickerActivity and the
 * video button opens VideoSelectActivity. Each button dismisses the sheet after starting its
 * screen.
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
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.databinding.DialogCustomUploadBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.custom.basic.VideoSelectActivity;

public class CustomUploadDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogCustomUploadBinding binding;

    private void onPhotoClick(View v) {
        // The arguments 0, a decoded constant and 2 are passed unchanged to
        // PhotoPickerActivity.start.
        PhotoPickerActivity.start(getContext(), 0, StringFogHelper.decode("", ""), 2);
        // dismissAllowingStateLoss lets the sheet close even after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }

    private void onVideoClick(View v) {
        VideoSelectActivity.start(getContext());
        dismissAllowingStateLoss();
    }

    public static void showDialog(FragmentManager fragmentManager) {
        try {
            // A failure from show, such as an IllegalStateException after state is saved, is
            // printed rather than rethrown, so callers need no try.
            new CustomUploadDialogFragment().show(fragmentManager, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogCustomUploadBinding.inflate(inflater, container, false);
        binding.btnUploadPhoto.setOnClickListener(this::onPhotoClick);
        binding.btnUploadVideo.setOnClickListener(this::onVideoClick);
        return binding.getRoot();
    }
}

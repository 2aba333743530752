/*
 * Shows a camera permission dialog with a single confirm button; confirming runs the optional
 * callback and then dismisses the dialog.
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
import com.ai.photoart.fx.databinding.DialogCameraPermissionBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

/**
 * Description:自定义相机权限
 */
public class CameraPermissionDialogFragment extends BaseDialogFragment {

    private CameraPermissionCallback callback;

    public static void show(FragmentManager fragmentManager, CameraPermissionCallback callback) {
        try {
            CameraPermissionDialogFragment fragment = new CameraPermissionDialogFragment();
            // The callback is stored before show so it is in place for the click. A failing show,
            // such as one after state is saved, is printed and swallowed, and nothing is
            // displayed.
            fragment.callback = callback;
            fragment.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DialogCameraPermissionBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCameraPermissionBinding.inflate(inflater, container, false);
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);

        return binding.getRoot();
    }

    private void onConfirmClicked(View v) {
        // The callback may be null, in which case confirming only closes the dialog;
        // dismissAllowingStateLoss avoids an exception if state was already saved.
        if (callback != null) {
            callback.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    public interface CameraPermissionCallback {
        void onConfirm();
    }
}

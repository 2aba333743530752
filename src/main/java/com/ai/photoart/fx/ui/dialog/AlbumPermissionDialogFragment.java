/*
 * Shows a permission explanation dialog with a single allow button; tapping it runs the optional
 * confirm callback and then closes the dialog.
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
import com.ai.photoart.fx.databinding.DialogAlbumPermissionBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

/**
 * Description:自定义选择相册的权限
 */
public class AlbumPermissionDialogFragment extends BaseDialogFragment {

    private AlbumPermissionCallback callback;

    /**
     * Any exception from show, for example when the fragment manager has already saved its state,
     * is printed and swallowed; no dialog appears and the callback is never called.
     */
    public static void show(FragmentManager fragmentManager, AlbumPermissionCallback callback) {
        try {
            AlbumPermissionDialogFragment fragment = new AlbumPermissionDialogFragment();
            fragment.callback = callback;
            fragment.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DialogAlbumPermissionBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAlbumPermissionBinding.inflate(inflater, container, false);
        binding.btnAllow.setOnClickListener(this::onConfirmClicked);

        return binding.getRoot();
    }

    /**
     * The callback runs before dismissal, and dismissAllowingStateLoss lets the dialog close even
     * after the host's state was saved.
     */
    private void onConfirmClicked(View v) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    public interface AlbumPermissionCallback {
        void onConfirm();
    }
}

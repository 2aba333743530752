/*
 * Exit confirmation dialog with Cancel and Confirm buttons and an ad container that comes from its
 * own layout. onCreateView finds the first NativeView among the container's direct children so
 * that onDestroyView can clear both. Each button dismisses first and then calls ExitCallback. No
 * callback is made when the dialog closes any other way.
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
import com.ai.photoart.fx.databinding.DialogExitBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.vellaria.ad.view.NativeView;

public class ExitDialogFragment extends BaseDialogFragment {

    private DialogExitBinding binding;

    private ExitCallback callback;

    private NativeView nativeAdView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogExitBinding.inflateAttached(inflater, container, false);

        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);

        // Scans only direct children of adContainer. A NativeView nested deeper leaves
        // nativeAdView null, so its children are not cleared in onDestroyView.
        for (int i = 0; i < binding.adContainer.getChildCount(); i++) {
            if (binding.adContainer.getChildAt(i) instanceof NativeView) {
                nativeAdView = (NativeView) binding.adContainer.getChildAt(i);
                break;
            }
        }

        return binding.getRoot();
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void onConfirmClick(View view) {
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.adContainer.removeAllViews();
        }
        if (nativeAdView != null) {
            nativeAdView.removeAllViews();
        }
        super.onDestroyView();
    }

    /**
     * Show failures are printed and swallowed, in which case neither callback method runs.
     */
    public static void show(FragmentManager fragmentManager, ExitCallback callback) {
        try {
            ExitDialogFragment dialog = new ExitDialogFragment();
            dialog.callback = callback;
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both methods are abstract, so every caller must implement both.
     */
    public interface ExitCallback {
        void onConfirm();

        void onCancel();
    }
}

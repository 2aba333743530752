/*
 * Shows a cancelable loading dialog that closes itself after a fixed delay. Callers show it
 * through the static factories, optionally passing a listener. Whether a listener is present picks
 * both the loading text and the delay, and the listener is called just before the automatic
 * dismissal. Any dismissal clears the listener, so a timer that fires afterwards skips the
 * callback.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.DialogRefreshingBinding;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class RefreshingDialogFragment extends BaseDialogFragment {
    public interface CancelListener {
        void onCancel();
    }

    private DialogRefreshingBinding binding;
    private CancelListener cancelListener;

    /**
     * Shows the dialog with no listener, which selects the shorter delay and its matching text.
     */
    public static RefreshingDialogFragment display(FragmentManager fragmentManager) {
        return displayWithCallback(fragmentManager, null);
    }

    public static RefreshingDialogFragment displayWithCallback(FragmentManager fragmentManager, CancelListener cancelListener) {
        RefreshingDialogFragment fragment = new RefreshingDialogFragment();
        try {
            // An exception from show is printed and the fragment is still returned, in which case
            // it may never appear on screen.
            fragment.show(fragmentManager, StringFogHelper.decode("", ""));
            // Assigning after show still works because show commits its transaction
            // asynchronously, so onViewCreated, which reads the listener, runs later.
            fragment.cancelListener = cancelListener;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRefreshingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the listener here stops the pending timer from calling onCancel after the user
        // has already closed the dialog.
        cancelListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCancelable(true);
        // With no listener, the delay is 750 ms and no callback is made. With a listener, the
        // delay is 5000 ms, then onCancel runs, then the dialog is dismissed.
        binding.loadingText.setText(cancelListener == null ? R.string.smartly_matching_similar_contents : R.string.loading);

        // Auto-dismiss after a short delay, notifying the listener first if one is set
        ThreadUtils.runDelayed(() -> {
            try {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // The state-loss variant keeps a timer that fires after the host has saved its
                // state from throwing.
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, cancelListener == null ? 750L : 5000L);
    }
}

/*
 * Loading dialog that closes itself after a delay and reports the close through DismissCallback.
 * Once its view is created, it schedules dismissAllowingStateLoss through ThreadUtils.runDelayed
 * using timeout. onDismiss then calls the callback for that or any other dismissal. show() returns
 * the instance so a caller can keep a reference to it.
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

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.DialogCommonLoadingBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class CommonLoadingDialogFragment extends BaseDialogFragment {

    private DialogCommonLoadingBinding binding;

    private DismissCallback callback;
    /**
     * Delay in milliseconds before self-dismissal, read in onViewCreated. It is 1500 unless show()
     * assigns another value.
     */
    private long timeout = 1500L;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCommonLoadingBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scheduled dismissal is wrapped in try/catch, so a failure when it fires is printed
        // instead of thrown.
        ThreadUtils.runDelayed(() -> {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, timeout);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * The callback and timeout are assigned after show() is called. An exception from show() skips
     * both assignments, but the instance is still returned.
     */
    public static CommonLoadingDialogFragment show(FragmentManager fragmentManager, long timeout, DismissCallback callback) {
        CommonLoadingDialogFragment dialog = new CommonLoadingDialogFragment();

        try {
            dialog.show(fragmentManager, StringFogHelper.decode("", ""));
            dialog.callback = callback;
            dialog.timeout = timeout;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public interface DismissCallback {
        void onDismiss();
    }
}

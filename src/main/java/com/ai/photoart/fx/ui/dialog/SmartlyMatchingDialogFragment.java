/*
 * Shows a short matching dialog that dismisses itself delayMs after its view is created, and
 * notifies a DismissListener when one is set.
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
import com.ai.photoart.fx.databinding.DialogSmartlyMatchingBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class SmartlyMatchingDialogFragment extends BaseDialogFragment {
    private DialogSmartlyMatchingBinding binding;
    private DismissListener listener;
    private long delayMs = 750L;

    /**
     * Returns the fragment even when show throws; the exception is only printed.
     */
    public static SmartlyMatchingDialogFragment showSmartlyMatching(FragmentManager fragmentManager) {
        SmartlyMatchingDialogFragment fragment = new SmartlyMatchingDialogFragment();
        try {
            fragment.show(fragmentManager, StringFogHelper.decode("", ""));
            fragment.listener = null;
            fragment.delayMs = 750L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSmartlyMatchingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // onDismiss runs for every dismissal, whether from the timer or the user.
        if (null != listener) {
            listener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The timer starts once the view exists; dismissAllowingStateLoss lets it run after the
        // state is saved, and any exception is printed.
        ThreadUtils.runDelayed(() -> {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, delayMs);
    }

    public interface DismissListener {
        void onDismiss();
    }
}

/*
 * Shows a loading dialog whose close button appears only when a cancel callback is given. The
 * static helpers create the fragment, show it and return it. Tapping close only reports to the
 * callback and does not dismiss, so closing the dialog is left to whoever holds the returned
 * fragment.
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
import com.ai.photoart.fx.databinding.DialogAdLoadingBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class AdLoadingDialogFragment extends BaseDialogFragment {

    private DialogAdLoadingBinding binding;
    private AdLoadingCallback callback;

    public static AdLoadingDialogFragment show(FragmentManager fragmentManager) {
        return showWithCallback(fragmentManager, null);
    }

    public static AdLoadingDialogFragment showWithCallback(FragmentManager fragmentManager, AdLoadingCallback callback) {
        AdLoadingDialogFragment fragment = new AdLoadingDialogFragment();
        try {
            fragment.show(fragmentManager, StringFogHelper.decode("", ""));
            // Assigned after show() but still seen by onCreateView, because show commits its
            // fragment transaction asynchronously. If show throws, the callback is never set and
            // the fragment is returned without being shown.
            fragment.callback = callback;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAdLoadingBinding.inflate(inflater,container,false);
        // Close is clickable only when a callback exists, so onCancelClicked never sees a null
        // callback.
        if (callback != null) {
            binding.btnClose.setVisibility(View.VISIBLE);
            binding.btnClose.setOnClickListener(this::onCancelClicked);
        } else {
            binding.btnClose.setVisibility(View.INVISIBLE);
        }

        return binding.getRoot();
    }

    private void onCancelClicked(View v) {
        callback.onCancel();
    }

    public interface AdLoadingCallback {
        void onCancel();
    }
}

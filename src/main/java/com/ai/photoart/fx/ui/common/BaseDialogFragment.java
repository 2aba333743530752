/*
 * Gives dialog fragments a window with no title and a transparent background, so the fragment's
 * own layout sets the visible shape. It also holds a disposable bag that is cleared when the
 * fragment is destroyed, and helpers that check attachment and dismiss without a state-loss
 * exception.
 */
package com.ai.photoart.fx.ui.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's dialogs: a borderless window whose content view is the fragment's own.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set, and the fragment's view is set
        // after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // Without this the default dialog frame would show around rounded or inset layouts.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Cleared before super so that pending subscriptions stop before their callbacks can touch
        // a destroyed fragment.
        disposables.clear();
        super.onDestroy();
    }

    public boolean isAlive() {
        return isAdded() && !isDetached() && !isRemoving();
    }

    /** Dismisses the dialog even after the host saved its state. */
    public void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

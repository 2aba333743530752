package com.ai.photoart.fx.ui.common;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's bottom sheets.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public boolean isAlive() {
        return isAdded() && !isDetached() && !isRemoving();
    }

    /** Dismisses the sheet even after the host saved its state. */
    public void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

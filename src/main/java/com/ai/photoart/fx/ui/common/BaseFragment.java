/*
 * Fragment base that routes the loading indicator to the host screen when the host is a
 * BaseActivity. It closes the host activity on request and clears its disposables on destroy.
 */
package com.ai.photoart.fx.ui.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments: loading indicator of the host screen, closing the page, disposables.
 */
public abstract class BaseFragment extends Fragment {

    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public boolean isAlive() {
        // Also false once the host activity is finishing, so async results that arrive during
        // shutdown can be skipped.
        return isAdded() && !isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing();
    }

    public void showLoading() {
        // Does nothing when detached, because a null activity fails instanceof, or when the host
        // is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /** Closes the screen that holds this page. */
    public void closePage() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishPage() {
        closePage();
    }
}

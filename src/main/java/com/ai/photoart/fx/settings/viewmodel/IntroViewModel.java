/*
 * Holds a bottom offset in LiveData so observers get the latest value. setBottomOffset uses
 * setValue, so it must be called on the main thread.
 */
package com.ai.photoart.fx.settings.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class IntroViewModel extends ViewModel {

    private final MutableLiveData<Integer> bottomOffset = new MutableLiveData<>();

    public LiveData<Integer> getBottomOffset() {
        return bottomOffset;
    }

    public void setBottomOffset(int offsetBottom) {
        bottomOffset.setValue(offsetBottom);
    }
}

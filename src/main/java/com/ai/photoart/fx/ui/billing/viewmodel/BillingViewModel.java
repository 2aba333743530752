/*
 * Holds screen state for the billing UI on top of UserViewModel: the selected item index and a top
 * offset, each published as LiveData for observers to follow.
 */
package com.ai.photoart.fx.ui.billing.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.users.UserViewModel;

public class BillingViewModel extends UserViewModel {
    private final MutableLiveData<Integer> offsetTop = new MutableLiveData<>();

    public MutableLiveData<Integer> getCurrentItemLive() {
        return currentItem;
    }

    private final MutableLiveData<Integer> currentItem = new MutableLiveData<>();

    public LiveData<Integer> getOffsetTop() {
        return offsetTop;
    }

    /**
     * Writes only when the value differs from the current one, so observers are not notified again
     * for the same item; callers of getCurrentItemLive can still set it directly and skip this
     * check.
     */
    public void setCurrentItem(int item) {
        boolean isSame = currentItem.getValue() != null && currentItem.getValue() == item;
        if (!isSame) {
            currentItem.setValue(item);
        }
    }

    public void setOffsetTop(int offsetTop) {
        this.offsetTop.setValue(offsetTop);
    }
}

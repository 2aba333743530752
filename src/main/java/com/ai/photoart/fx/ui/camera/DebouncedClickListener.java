/*
 * Hands clicks to subclasses through onDebouncedClick only when ClickUtils.isFastClick reports the
 * click is not a fast one for the interval, which is 300 ms unless the constructor sets another.
 */
package com.ai.photoart.fx.ui.camera;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long clickIntervalMillis = 300;

    public abstract void onDebouncedClick(View v);

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(long clickIntervalMillis) {
        this.clickIntervalMillis = clickIntervalMillis;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick(clickIntervalMillis)) {
            onDebouncedClick(v);
        }
    }
}

package com.vellaria.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * Base of the views a native ad is inflated into: keeps the ad layout to inflate.
 */
public abstract class AdViewBase extends FrameLayout {

    @LayoutRes
    protected final int layoutId;

    public AdViewBase(Context context, @LayoutRes int layout) {
        super(context);
        this.layoutId = layout;
    }

    /**
     * Called once the ad layout is inflated, to watch the layout of its views.
     */
    protected abstract void registerLayoutListener();
}

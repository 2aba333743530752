/*
 * Interface for building a data-binding view inside a parent and later filling that binding with
 * data.
 */
package com.ai.photoart.fx.ui.common;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public interface PagerBindingFactory {
    ViewDataBinding createBinding(ViewGroup parent);
    void bindBinding(ViewDataBinding binding);
}

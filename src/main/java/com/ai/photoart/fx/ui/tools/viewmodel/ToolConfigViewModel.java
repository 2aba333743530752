/*
 * Keeps one photo path in a ViewModel so it survives configuration changes; the setter stores any
 * value, including null, unchecked.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringFogHelper;

public class ToolConfigViewModel extends ViewModel {

    private static final String TAG = StringFogHelper.decode("", "");

    private String photoPath;
    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}

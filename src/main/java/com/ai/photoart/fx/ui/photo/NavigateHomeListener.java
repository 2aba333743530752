/*
 * Dialog callback whose other action leaves the save screen for the main screen through
 * MainActivity.startFrom, using the held activity.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class NavigateHomeListener implements CommonDialogFragment.CommonDialogCallback {
    final SimpleCommonSaveActivity activity;

    NavigateHomeListener(SimpleCommonSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOther() {
        MainActivity.startFrom(activity);
    }
}

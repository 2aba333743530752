/*
 * Confirmation callback for the reset dialog: on its other action it puts the editor back on the
 * launch image, empties both history stacks and refreshes the buttons, writing the activity's
 * package-visible fields directly.
 */
package com.ai.photoart.fx.ui.photo;

import android.view.View;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ResetEditsCallback implements CommonDialogFragment.CommonDialogCallback {
    final PhotoResultEditorActivity homePageFragment;

    ResetEditsCallback(PhotoResultEditorActivity homePageFragment) {
        this.homePageFragment = homePageFragment;
    }

    @Override
    public void onOther() {
        this.homePageFragment.currentBitmap = this.homePageFragment.originalBitmap;
        this.homePageFragment.currentPath = this.homePageFragment.imagePath;
        this.homePageFragment.setMosaicBitmap(this.homePageFragment.currentBitmap);
        this.homePageFragment.undoStack.clear();
        this.homePageFragment.redoStack.clear();
        this.homePageFragment.updateUndoRedoState();
        // fromEffects is cleared so the next style commit records history, and the HD badge shown
        // after a key-61 result is hidden.
        this.homePageFragment.fromEffects = false;
        this.homePageFragment.dismissEditors();
        this.homePageFragment.binding.ivHd.setVisibility(View.INVISIBLE);
    }

}

package com.ai.photoart.fx.smudge;

import android.graphics.Bitmap;

/**
 * What MosaicGLSurfaceView reports: the exported picture (or mask) and whether undo / redo can
 * be used.
 */
public interface MosaicOperateDelegate {
    void onPosterBitmapChanged(Bitmap bitmap);

    void onUndoRedoStateChanged(boolean canUndo, boolean canRedo);
}

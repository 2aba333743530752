/*
 * Handles the confirm action of the report dialog opened from PhotoStyleSaveActivity. On an IO
 * thread it decodes the owner's original photo, never the repaired one. It draws the watermark
 * drawable on it, saves the result as a new album file, and hands that file to
 * ShareUtils.sendFeedbackEmail on the UI thread. When paramsResult is null or the photo cannot be
 * decoded, nothing happens. It reads the activity's package-private paramsResult field directly.
 */
package com.ai.photoart.fx.ui.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;

import java.io.File;

class WatermarkSaveCallback implements CommonDialogFragment.CommonDialogCallback {

    final PhotoStyleSaveActivity owner;

    WatermarkSaveCallback(final PhotoStyleSaveActivity activity) {
        owner = activity;
    }

    @Override
    public void onOther() {
        // Decoding, watermarking and writing the file happen off the main thread. Only the email
        // step returns to the UI thread.
        ThreadUtils.runOnIoThread(this::saveWatermarkedImage);
    }

    private void saveWatermarkedImage() {
        if (owner.paramsResult != null) {
            String photoPath = owner.paramsResult.getPhotoPath();
            Bitmap bitmap = BitmapUtils.decodeBitmap(photoPath);

            if (bitmap != null) {
                Bitmap configuredBitmap = BitmapFactory.decodeResource(owner.getResources(), R.drawable.img_photo_watermark);
                Bitmap targetBitmap = WatermarkUtils.addWatermark(owner, bitmap, configuredBitmap);
                File file = MediaStorage.saveToAlbum(targetBitmap,
                        BitmapUtils.getMimeType(photoPath));
                owner.runOnUiThread(() -> shareSavedFile(file));
            }
        }
    }

    private void shareSavedFile(File imageFile) {
        ShareUtils.sendFeedbackEmail(owner, imageFile);
    }
}

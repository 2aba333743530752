/*
 * When the dialog's onOther button is pressed, reads the generated photo from a
 * PhotoStyleGenerateActivity, draws the watermark onto it, saves the result to the album and hands
 * the file to ShareUtils.sendFeedbackEmail. The heavy work runs on an IO thread, and the hand-off
 * goes back to the activity's UI thread.
 */
package com.ai.photoart.fx.ui.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;

import java.io.File;

class WatermarkShareCallback implements CommonDialogFragment.CommonDialogCallback {

    /**
     * Supplies the result data, resources and UI thread that every step of this callback relies
     * on.
     */
    final PhotoStyleGenerateActivity generateActivity;

    WatermarkShareCallback(PhotoStyleGenerateActivity generateActivity) {
        this.generateActivity = generateActivity;
    }

    @Override
    public void onOther() {
        // create file with watermark
        ThreadUtils.runOnIoThread(this::saveWatermarkedImage);
    }

    private void saveWatermarkedImage() {
        // No result yet, or a photo that fails to decode, ends the work quietly, so nothing is
        // shared.
        if (generateActivity.paramsResult == null) {
            return;
        }
        String photoPath = generateActivity.paramsResult.getPhotoPath();

        Bitmap bitmap = BitmapUtils.decodeBitmap(photoPath);
        if (bitmap == null) {
            return;
        }
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(generateActivity.getResources(),
                R.drawable.img_photo_watermark);
        Bitmap watermarkResultBitmap = WatermarkUtils.addWatermark(generateActivity, bitmap, watermarkBitmap);
        File file = MediaStorage.saveToAlbum(watermarkResultBitmap,
                BitmapUtils.getFileName(photoPath));

        // The file comes from MediaStorage.saveToAlbum and is passed to the UI thread without a
        // null check.
        generateActivity.runOnUiThread(()-> shareWatermarkedFile(file));
    }

    private void shareWatermarkedFile(File file) {
        // share
        ShareUtils.sendFeedbackEmail(generateActivity, file);
    }
}

/*
 * Shares the current result photo with a watermark drawn on it when the watermark dialog's other
 * action is chosen. onOther moves the work to an IO thread, where saveWatermarkedPhoto decodes the
 * photo, adds the watermark resource, saves the bitmap to cache under the source file's name and
 * posts the file to the share sheet on the UI thread.
 */
package com.ai.photoart.fx.ui.photo;

import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;

import java.io.File;

class SaveWatermarkCallback implements CommonDialogFragment.CommonDialogCallback {

    final PhotoGenerateListActivity activity;

    SaveWatermarkCallback(final PhotoGenerateListActivity activity) {
        this.activity = activity;
    }

    private void saveWatermarkedPhoto() {
        // Nothing is shared when there is no result or the photo cannot be decoded.
        if (activity.paramsResult == null) return;

        // The original photo path is used even while the repair view is on.
        String photoPath = activity.paramsResult.getPhotoPath();
        Bitmap bitmap = BitmapUtils.decodeBitmap(photoPath);

        if (bitmap != null) {
            Bitmap bitmapWithWatermark = WatermarkUtils.addWatermark(
                    activity,
                    bitmap,
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_photo_watermark)
            );
            File file = MediaStorage.saveBitmapToCache(
                    bitmapWithWatermark,
                    BitmapUtils.getFileName(photoPath)
            );

            activity.runOnUiThread(() -> shareFile(file));
        }
    }

    private void shareFile(File file) {
        ShareUtils.shareImage(activity, Uri.fromFile(file));
    }

    @Override
    public void onOther() {
        ThreadUtils.runOnIoThread(this::saveWatermarkedPhoto);
    }

}

/*
 * Forwards the sticker batch downloader's events for one group to the given fragment. Each
 * progress fraction is logged and scaled by 100 for updateProgress, so 0.5 shows as 50. The finish
 * result ends the download through onDownloadFinished, and the start event is ignored.
 */
package com.velritia.collage.ui.lib;

import com.vellaria.ad.util.DebugLog;
import com.velritia.collage.stickers.helpr.StickerDownloadManager;
import com.velritia.collage.stickers.info.StickerInfo;

class StickerDownloadCallback implements StickerDownloadManager.StickerBatchDownloader.BatchListener {

    final GroupInfoDetailFragment fragment;

    StickerDownloadCallback(GroupInfoDetailFragment f) {
        fragment = f;
    }

    @Override
    public void onProgress(StickerInfo stickerInfo, float progress) {
        DebugLog.logError("sticker downloadProgress >>>>>>>> " + progress);
        fragment.updateProgress((int) (100f * progress));
    }

    @Override
    public void onFinished(boolean result, int groupId) {
        DebugLog.logError("sticker download finished >>>>>> " + groupId);
        fragment.onDownloadFinished(result);
    }

    @Override
    public void onStart(int groupId) {

    }
}

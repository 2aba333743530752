/*
 * Passes MaterialDownloader events for one pattern group to the given fragment: success or failure
 * ends the download through onDownloadFinished, and the progress fraction is scaled by 100 for
 * updateProgress, e.g. 0.42 becomes 42.
 */
package com.velritia.collage.ui.lib;

import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.service.material.MaterialDownloader;

class PatternDownloadCallback implements MaterialDownloader.DownloadCallback {
    final GroupInfoDetailFragment fragment;

    PatternDownloadCallback(GroupInfoDetailFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(PatternGroupInfo patternGroupInfo) {
        fragment.onDownloadFinished(true);
    }

    @Override
    public void onFailure(PatternGroupInfo patternGroupInfo) {
        fragment.onDownloadFinished(false);
    }

    @Override
    public void onProgress(float progress) {
        fragment.updateProgress((int) (100f * progress));
    }
}

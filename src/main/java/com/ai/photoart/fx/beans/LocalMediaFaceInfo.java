package com.ai.photoart.fx.beans;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * An item of the media picker grid: 0 = a media of the album, 1 = the camera/demo tile, 2 = a recent face photo.
 */
public class LocalMediaFaceInfo {
    private final int type;
    private LocalMedia localMedia;
    private String imagePath;

    public LocalMediaFaceInfo(int type, LocalMedia localMedia) {
        this.type = type;
        this.localMedia = localMedia;
        this.imagePath = localMedia == null ? null : localMedia.getPath();
    }

    public LocalMediaFaceInfo(int type, String imagePath) {
        this.type = type;
        this.imagePath = imagePath;
    }

    public int getType() {
        return type;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public String getImagePath() {
        return imagePath;
    }
}

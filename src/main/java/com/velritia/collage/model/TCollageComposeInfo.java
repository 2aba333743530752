package com.velritia.collage.model;

/**
 * Layout of a collage: its width/height ratio.
 */
public class TCollageComposeInfo {
    private float aspectRatio = 1.0f;

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}

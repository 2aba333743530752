/*
 * Each constant ties a mime type string to a file extension and to the Bitmap.CompressFormat that
 * encodes it, so saving code can take all three from one value.
 */
package com.ai.photoart.fx.beans;

import android.graphics.Bitmap;

/**
 * Image formats the app saves: mime type, file extension and bitmap compress format.
 */
public enum ImageMimeType {
    JPEG("image/jpeg", ".jpg", Bitmap.CompressFormat.JPEG),
    PNG("image/png", ".png", Bitmap.CompressFormat.PNG),
    WEBP("image/webp", ".webp", Bitmap.CompressFormat.WEBP);

    private final String mineType;
    private final String extension;
    private final Bitmap.CompressFormat compressFormat;

    ImageMimeType(String mineType, String extension, Bitmap.CompressFormat compressFormat) {
        this.mineType = mineType;
        this.extension = extension;
        this.compressFormat = compressFormat;
    }

    public String getMineType() {
        return mineType;
    }

    /**
     * Includes the leading dot, so PNG gives ".png", which can be appended straight to a base file
     * name.
     */
    public String getExtension() {
        return extension;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }
}

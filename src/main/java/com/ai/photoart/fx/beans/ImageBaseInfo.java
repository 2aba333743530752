/*
 * A plain mutable holder for an image's pixel width and height, its mime type string and its size.
 * Nothing is checked, so values may be zero, negative or null.
 */
package com.ai.photoart.fx.beans;

/**
 * Size, mime type and byte size of an image file.
 */
public class ImageBaseInfo {
    private int width;
    private int height;
    private String mimeType;
    /**
     * Stored as a long, so sizes above Integer.MAX_VALUE (2,147,483,647) fit without overflow.
     */
    private long size;

    public ImageBaseInfo() {
    }

    public ImageBaseInfo(int width, int height, String mimeType, long size) {
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

/*
 * Immutable holder for an image's width, height and rotation that can only be created through the
 * nested builder, because the constructor is private; the builder's setters return the builder so
 * calls chain before build().
 */
package com.ai.photoart.fx.common.utils;

public class ImageSpec {

    private final int width;

    private final int height;

    private final int rotation;

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    private ImageSpec(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    /**
     * Mutable counterpart of ImageSpec: any value never set stays 0 in the built object, and
     * build() can be called more than once, each call capturing the values current at that moment.
     */
    public static class ImageSpecBuilder {

        private int width;
        private int height;
        private int rotation;

        public ImageSpec build() {
            return new ImageSpec(width, height, rotation);
        }

        public ImageSpecBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ImageSpecBuilder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public ImageSpecBuilder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}

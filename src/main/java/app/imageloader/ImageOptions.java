/*
 * Read-only view of a request's URL key, target size, scale type and cache key.
 */
package app.imageloader;

import android.widget.ImageView;

public interface ImageOptions {
    String getUrlKey();

    int getWidth();

    int getHeight();

    ImageView.ScaleType getScaleType();

    String getCacheKey();
}

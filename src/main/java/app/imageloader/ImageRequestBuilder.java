/*
 * Builder for one image request in which each setter returns an ImageRequestBuilder so that calls
 * can be chained, and load, loadWithPriority or into ends the chain by returning the request's
 * ImageOptions.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageRequestBuilder {

    ImageRequestBuilder setPlaceholder(int resId);

    ImageRequestBuilder setError(int resId);

    ImageRequestBuilder setTag(String tag);

    ImageRequestBuilder setCacheKey(String cacheKey);

    ImageRequestBuilder setDecodeMode(DecodeMode mode);

    ImageRequestBuilder setListener(ImageListener listener);

    ImageRequestBuilder setCacheEnabled(boolean cacheEnabled);

    ImageRequestBuilder setTransformation(BitmapTransformation bitmapTransformation);

    ImageRequestBuilder setWidth(int width);

    ImageRequestBuilder setHeight(int height);

    ImageRequestBuilder setScaleType(ImageView.ScaleType scaleType);

    ImageRequestBuilder setConfig(Bitmap.Config bitmapConfig);

    /**
     * Takes a ThreadType, IO or MAIN, in addition to the callback that load takes.
     */
    ImageOptions loadWithPriority(LoadCallback loadCallback, ThreadType threadType);

    ImageOptions load(LoadCallback loadCallback);

    ImageOptions into(ImageView imageView);
}

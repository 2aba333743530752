/*
 * Callbacks at the start and finish of one load, given its key and options.
 */
package app.imageloader;

public interface ImageListener {
    void onStart(String key, ImageOptions imageOptions);

    void onFinish(String key, ImageOptions imageOptions);
}

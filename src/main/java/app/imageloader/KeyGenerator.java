/*
 * Derives separate memory-cache and disk-cache keys from a request's options.
 */
package app.imageloader;

public interface KeyGenerator {
    String getMemoryKey(ImageOptions options);
    String getDiskKey(ImageOptions options);
}

/*
 * Single access point to the loader's shared parts: caches, key generator, disk settings, logger,
 * fetcher and executor.
 */
package app.imageloader;

import java.util.concurrent.ExecutorService;

public interface ImageComponents {
    ByteStreamCache getByteCache();

    KeyGenerator getKeyGenerator();

    DiskCacheConfig getDiskConfig();

    BitmapCache getBitmapCache();

    Logger getLogger();

    Fetcher getFetcher();

    ByteArrayCache getStreamCache();

    ExecutorService getExecutor();
}

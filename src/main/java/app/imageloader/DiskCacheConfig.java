/*
 * Settings a disk cache reads: on/off, directory, size limit, read-only flag, version.
 */
package app.imageloader;

import java.io.File;

public interface DiskCacheConfig {

    boolean isEnabled();

    File getDirectory();

    long getMaxSize();

    boolean isReadOnly();

    int getVersion();
}

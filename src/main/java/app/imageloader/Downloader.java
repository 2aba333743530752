/*
 * Opens paths as streams, writes them to disk, and starts image requests.
 */
package app.imageloader;

import java.io.InputStream;

public interface Downloader {

    InputStream openStream(String path, String ext);

    boolean writeToDisk(String directory, String name, String filePath);

    ImageRequestBuilder newRequest(String url);
}

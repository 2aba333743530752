/*
 * Byte-array cache by String key that can also open entries as streams.
 */
package app.imageloader;

import java.io.InputStream;

public interface ByteStreamCache extends Cache<String, byte[]> {

    InputStream openStream(String hash);
}

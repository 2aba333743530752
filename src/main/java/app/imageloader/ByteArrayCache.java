/*
 * Narrows the generic Cache contract to byte arrays under String keys.
 */
package app.imageloader;

public interface ByteArrayCache extends Cache<String, byte[]> {
}

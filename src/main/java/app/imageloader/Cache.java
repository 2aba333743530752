/*
 * Generic key-value store contract: put, membership test and lookup by key.
 */
package app.imageloader;

public interface Cache<K, T> {
    boolean put(K key, T value);

    boolean contains(K key);

    T get(K key);
}

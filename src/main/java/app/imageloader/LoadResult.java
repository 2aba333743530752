/*
 * Load result with key, headers, size, ready flag, plus a typed value and result.
 */
package app.imageloader;

import java.util.Map;

public interface LoadResult<T> {
    String getKey();

    void setValue(T value);

    Map<String, String> getHeaders();

    T getValue();

    int getSize();

    T getResult();

    boolean isReady();
}

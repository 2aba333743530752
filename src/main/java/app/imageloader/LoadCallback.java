/*
 * Receives a typed LoadResult on success, or a code, message and cause on error.
 */
package app.imageloader;

public interface LoadCallback<T> {

    void onSuccess(LoadResult<T> result);

    void onError(int code, String message, Throwable throwable);
}

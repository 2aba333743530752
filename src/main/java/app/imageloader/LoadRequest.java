/*
 * Minimal request view: URL, whether it is remote, and whether it is cancelled.
 */
package app.imageloader;

public interface LoadRequest {
    String getUrl();

    boolean isRemote();

    boolean isCancelled();
}

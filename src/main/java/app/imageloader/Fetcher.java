/*
 * Turns a LoadRequest into a response whose type is bounded by LoadResponse.
 */
package app.imageloader;

public interface Fetcher<T extends LoadResponse> {
    T fetch(LoadRequest request);
}

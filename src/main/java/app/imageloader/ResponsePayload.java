package app.imageloader;

/**
 * The body of a {@link LoadResponse} (the loaded image data); its readers live with the fetchers that make it.
 */
public interface ResponsePayload {
}

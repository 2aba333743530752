/*
 * Response contract with status, headers, payload body, message and typed data.
 */
package app.imageloader;

import java.util.Map;

public interface LoadResponse<T> {
    int getStatusCode();

    Map<String, String> getHeaders();

    ResponsePayload getBody();

    String getMessage();

    T getData();
}

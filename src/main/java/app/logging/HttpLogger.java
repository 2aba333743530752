/*
 * Collects OkHttp log lines one at a time in a buffer. The buffer is cleared when a line starts
 * with either of two prefixes, and a line that opens and closes with either of two marker pairs is
 * unescaped and re-indented through JsonFormatter before it is appended.
 */
package app.logging;

import com.ai.photoart.fx.StringFogHelper;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private static final String TAG = StringFogHelper.decode("", "");

    private StringBuilder buffer = new StringBuilder();

    @Override
    public void log(String message) {
        if (message.startsWith(StringFogHelper.decode("", ""))
                || message.startsWith(StringFogHelper.decode("", ""))) {
            buffer.setLength(0);
        }

        if ((message.startsWith(StringFogHelper.decode("", "")) && message.endsWith(StringFogHelper.decode("", "")))
                || (message.startsWith(StringFogHelper.decode("", "")) && message.endsWith(StringFogHelper.decode("", "")))) {
            // Unescaping runs first, so escape sequences become real characters before line breaks
            // and tabs are added.
            message = JsonFormatter.format(JsonFormatter.unescape(message));
        }
        buffer.append(message.concat("\n"));
        if (message.startsWith(StringFogHelper.decode("", ""))) {
            buffer.toString();
        }
    }
}

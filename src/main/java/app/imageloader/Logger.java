/*
 * Single-method sink that receives one log string per call.
 */
package app.imageloader;

public interface Logger {
    void log(String success);
}

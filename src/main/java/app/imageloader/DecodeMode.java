/*
 * The three decode choices a request can carry: AUTO, BITMAP or RAW.
 */
package app.imageloader;

public enum DecodeMode {
    AUTO,
    BITMAP,
    RAW
}

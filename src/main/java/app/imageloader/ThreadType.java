/*
 * The two thread choices that loadWithPriority accepts: IO or MAIN.
 */
package app.imageloader;

public enum ThreadType {
    IO,
    MAIN
}

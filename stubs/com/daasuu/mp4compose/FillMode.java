// Stand-in for Mp4Composer-android (com.daasuu.mp4compose, JitPack only, not on Maven Central): no video transcoder here.
package com.daasuu.mp4compose;

/** How the source picture fills the output size. */
public enum FillMode {
    PRESERVE_ASPECT_CROP
}

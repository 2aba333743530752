// Stand-in for Mp4Composer-android (com.daasuu.mp4compose, JitPack only, not on Maven Central): no video transcoder here.
package com.daasuu.mp4compose;

import android.media.MediaFormat;

/** The video codecs an output can be written in, by MIME type. */
public enum VideoFormatMimeType {
    HEVC(MediaFormat.MIMETYPE_VIDEO_HEVC),
    AVC(MediaFormat.MIMETYPE_VIDEO_AVC),
    MPEG4(MediaFormat.MIMETYPE_VIDEO_MPEG4),
    H263(MediaFormat.MIMETYPE_VIDEO_H263);

    private final String format;

    VideoFormatMimeType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}

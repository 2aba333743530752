package server;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AI server stand-in: reads the frames of an uploaded MP4 (H.264) with the served Java codec jcodec,
 * for the video face swap.
 */
final class VideoFrames {
    /** At most this many frames are read. */
    private static final int MAX_FRAMES = 120;

    final List<BufferedImage> frames = new ArrayList<>();
    final int fps;
    private final double duration;

    private VideoFrames(int fps, double duration) {
        this.fps = fps;
        this.duration = duration;
    }

    double durationSeconds() {
        return duration;
    }

    /** The video's frames, its frame rate and length; null when it is no video jcodec can read. */
    static VideoFrames read(byte[] mp4) {
        if (mp4 == null) {
            return null;
        }
        try {
            FrameGrab grab = FrameGrab.createFrameGrab(ByteBufferSeekableByteChannel.readFromByteBuffer(ByteBuffer.wrap(mp4)));
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            double duration = meta.getTotalDuration();
            int fps = duration > 0 ? (int) Math.max(1, Math.round(meta.getTotalFrames() / duration)) : 1;
            VideoFrames video = new VideoFrames(fps, duration);
            Picture picture;
            while (video.frames.size() < MAX_FRAMES && (picture = grab.getNativeFrame()) != null) {
                video.frames.add(toImage(picture));
            }
            return video.frames.isEmpty() ? null : video;
        } catch (Exception e) {
            return null;
        }
    }

    /** jcodec's planes hold signed samples (value - 128). */
    private static BufferedImage toImage(Picture picture) {
        Picture rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB).transform(picture, rgb);
        int width = picture.getCroppedWidth();
        int height = picture.getCroppedHeight();
        byte[] data = rgb.getPlaneData(0);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = (y * rgb.getWidth() + x) * 3;
                image.setRGB(x, y, (data[i] + 128) << 16 | (data[i + 1] + 128) << 8 | (data[i + 2] + 128));
            }
        }
        return image;
    }
}

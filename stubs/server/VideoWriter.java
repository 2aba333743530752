package server;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AI server stand-in (video making is not rebuilt): writes a small but real MP4 (one H.264 video track)
 * from a picture (the frames are the picture with a slow zoom in) or from frames given (the video face swap's),
 * encoded by the served Java codec jcodec (its own H.264 encoder and MP4 muxer), so its frames read back.
 */
final class VideoWriter {
    /** The longest side of the video, in pixels (a multiple of the 16-pixel macroblock). */
    private static final int MAX_SIDE = 160;
    private static final int FRAMES = 8;
    private static final int FPS = 8;

    private VideoWriter() {
    }

    /** An MP4 of the picture: {@value #FRAMES} frames at {@value #FPS} frames a second, zooming in slowly. */
    static byte[] mp4Of(BufferedImage picture) {
        List<BufferedImage> frames = new ArrayList<>();
        for (int i = 0; i < FRAMES; i++) {
            frames.add(frame(picture, picture.getWidth(), picture.getHeight(), 1.0 + 0.1 * i / FRAMES));
        }
        return mp4Of(frames, FPS);
    }

    /** An MP4 of the frames (the first one's size), at {@code fps} frames a second. */
    static byte[] mp4Of(List<BufferedImage> frames, int fps) {
        BufferedImage first = frames.get(0);
        double scale = Math.min(1.0, (double) MAX_SIDE / Math.max(first.getWidth(), first.getHeight()));
        int width = Math.max(16, (int) Math.round(first.getWidth() * scale) / 16 * 16);
        int height = Math.max(16, (int) Math.round(first.getHeight() * scale) / 16 * 16);
        // room for the frames uncompressed: the encoder's output is smaller
        ByteBufferSeekableByteChannel out = ByteBufferSeekableByteChannel.writeToByteBuffer(
                ByteBuffer.allocate(width * height * 3 * frames.size() + 65536));
        try {
            SequenceEncoder encoder = SequenceEncoder.createWithFps(out, Rational.R(Math.max(1, fps), 1));
            for (BufferedImage frame : frames) {
                encoder.encodeNativeFrame(picture(frame(frame, width, height, 1.0)));
            }
            encoder.finish();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return NIOUtils.toArray(out.getContents());
    }

    /** The picture zoomed around its centre and drawn into a frame of the video's size. */
    private static BufferedImage frame(BufferedImage picture, int width, int height, double zoom) {
        BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = frame.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        int w = (int) Math.round(width * zoom);
        int h = (int) Math.round(height * zoom);
        graphics.drawImage(picture, (width - w) / 2, (height - h) / 2, w, h, null);
        graphics.dispose();
        return frame;
    }

    /** The frame as jcodec's RGB picture (its samples are signed: value - 128). */
    private static Picture picture(BufferedImage frame) {
        Picture picture = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        int[] rgb = frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth());
        for (int i = 0; i < rgb.length; i++) {
            for (int c = 0; c < 3; c++) {
                data[i * 3 + c] = (byte) (((rgb[i] >> (16 - 8 * c)) & 0xff) - 128);
            }
        }
        return picture;
    }
}

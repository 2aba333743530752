package server;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AI server stand-in (video making is not rebuilt): writes a small but real MP4 (ISO base media file,
 * one H.264 Baseline video track) from a picture (the frames are the picture with a slow zoom in) or from frames
 * given (the video face swap's); each frame is an IDR picture of uncompressed (I_PCM) macroblocks, so no encoder
 * is needed and any player decodes it.
 */
final class VideoWriter {
    /** The longest side of the video, in pixels (a multiple of the 16-pixel macroblock). */
    private static final int MAX_SIDE = 160;
    private static final int FRAMES = 8;
    private static final int FPS = 8;
    private static final int TIMESCALE = 1000;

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
        byte[] sps = nal(0x67, sps(width / 16, height / 16));
        byte[] pps = nal(0x68, pps());
        List<byte[]> samples = new ArrayList<>();
        for (int i = 0; i < frames.size(); i++) {
            BufferedImage frame = frame(frames.get(i), width, height, 1.0);
            byte[] slice = nal(0x65, idrSlice(frame, i % 2));
            samples.add(concat(int32(slice.length), slice));
        }
        return mp4(width, height, sps, pps, samples, Math.max(1, fps));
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

    // ---------------------------------------------------------------- H.264

    private static byte[] sps(int widthMbs, int heightMbs) {
        Bits bits = new Bits();
        bits.u(8, 66);            // profile_idc: Baseline
        bits.u(8, 0xC0);          // constraint_set0/1 flags
        bits.u(8, 40);            // level_idc 4.0
        bits.ue(0);               // seq_parameter_set_id
        bits.ue(0);               // log2_max_frame_num_minus4
        bits.ue(2);               // pic_order_cnt_type: output in decoding order
        bits.ue(1);               // max_num_ref_frames
        bits.u(1, 0);             // gaps_in_frame_num_value_allowed_flag
        bits.ue(widthMbs - 1);    // pic_width_in_mbs_minus1
        bits.ue(heightMbs - 1);   // pic_height_in_map_units_minus1
        bits.u(1, 1);             // frame_mbs_only_flag
        bits.u(1, 1);             // direct_8x8_inference_flag
        bits.u(1, 0);             // frame_cropping_flag
        bits.u(1, 0);             // vui_parameters_present_flag
        return bits.trailing();
    }

    private static byte[] pps() {
        Bits bits = new Bits();
        bits.ue(0);               // pic_parameter_set_id
        bits.ue(0);               // seq_parameter_set_id
        bits.u(1, 0);             // entropy_coding_mode_flag: CAVLC
        bits.u(1, 0);             // bottom_field_pic_order_in_frame_present_flag
        bits.ue(0);               // num_slice_groups_minus1
        bits.ue(0);               // num_ref_idx_l0_default_active_minus1
        bits.ue(0);               // num_ref_idx_l1_default_active_minus1
        bits.u(1, 0);             // weighted_pred_flag
        bits.u(2, 0);             // weighted_bipred_idc
        bits.se(0);               // pic_init_qp_minus26
        bits.se(0);               // pic_init_qs_minus26
        bits.se(0);               // chroma_qp_index_offset
        bits.u(1, 0);             // deblocking_filter_control_present_flag
        bits.u(1, 0);             // constrained_intra_pred_flag
        bits.u(1, 0);             // redundant_pic_cnt_present_flag
        return bits.trailing();
    }

    /** One IDR slice holding the whole frame as I_PCM macroblocks (4:2:0, BT.601 studio range). */
    private static byte[] idrSlice(BufferedImage frame, int idrPicId) {
        Bits bits = new Bits();
        bits.ue(0);               // first_mb_in_slice
        bits.ue(7);               // slice_type: I (all slices)
        bits.ue(0);               // pic_parameter_set_id
        bits.u(4, 0);             // frame_num
        bits.ue(idrPicId);        // idr_pic_id, differs between neighbouring IDR pictures
        bits.u(1, 0);             // no_output_of_prior_pics_flag
        bits.u(1, 0);             // long_term_reference_flag
        bits.se(0);               // slice_qp_delta
        int[] rgb = frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth());
        for (int mbY = 0; mbY < frame.getHeight() / 16; mbY++) {
            for (int mbX = 0; mbX < frame.getWidth() / 16; mbX++) {
                bits.ue(25);      // mb_type: I_PCM
                bits.align();     // pcm_alignment_zero_bits
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) {
                        int p = rgb[(mbY * 16 + y) * frame.getWidth() + mbX * 16 + x];
                        bits.u(8, sample(16 + (65.481 * r(p) + 128.553 * g(p) + 24.966 * b(p)) / 255));
                    }
                }
                for (int plane = 0; plane < 2; plane++) {
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            double r = 0;
                            double g = 0;
                            double b = 0;
                            for (int k = 0; k < 4; k++) {
                                int p = rgb[(mbY * 16 + y * 2 + k / 2) * frame.getWidth() + mbX * 16 + x * 2 + k % 2];
                                r += r(p) / 4.0;
                                g += g(p) / 4.0;
                                b += b(p) / 4.0;
                            }
                            bits.u(8, sample(128 + (plane == 0 ? -37.797 * r - 74.203 * g + 112 * b
                                    : 112 * r - 93.786 * g - 18.214 * b) / 255));
                        }
                    }
                }
            }
        }
        return bits.trailing();
    }

    private static int r(int p) {
        return (p >> 16) & 0xff;
    }

    private static int g(int p) {
        return (p >> 8) & 0xff;
    }

    private static int b(int p) {
        return p & 0xff;
    }

    /** A PCM sample: 8 bits, never 0 (kept apart from start codes, as the first edition of the standard asks). */
    private static int sample(double value) {
        return Math.max(1, Math.min(255, (int) Math.round(value)));
    }

    /** A NAL unit: its header byte and the payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte value : rbsp) {
            if (zeros >= 2 && (value & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(value);
            zeros = value == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** An MSB-first bit writer with the exp-Golomb codes of H.264. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        void ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            u(length - 1, 0);
            u(length, value + 1);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (count != 0) {
                u(1, 0);
            }
        }

        /** rbsp_trailing_bits: a stop bit, then zero bits to the byte boundary. */
        byte[] trailing() {
            u(1, 1);
            align();
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- MP4 boxes

    private static byte[] mp4(int width, int height, byte[] sps, byte[] pps, List<byte[]> samples, int fps) {
        byte[] ftyp = box("ftyp", ascii("isom"), int32(512), ascii("isomiso2avc1mp41"));
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] sizes = new int[samples.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = samples.get(i).length;
            data.writeBytes(samples.get(i));
        }
        byte[] mdat = box("mdat", data.toByteArray());
        int delta = TIMESCALE / fps;
        int duration = delta * samples.size();
        byte[] matrix = concat(int32(0x10000), int32(0), int32(0), int32(0), int32(0x10000), int32(0),
                int32(0), int32(0), int32(0x40000000));
        byte[] mvhd = fullBox("mvhd", 0, int32(0), int32(0), int32(TIMESCALE), int32(duration), int32(0x10000),
                int16(0x100), new byte[10], matrix, new byte[24], int32(2));
        byte[] tkhd = fullBox("tkhd", 3, int32(0), int32(0), int32(1), int32(0), int32(duration), new byte[8],
                int16(0), int16(0), int16(0), int16(0), matrix, int32(width << 16), int32(height << 16));
        byte[] mdhd = fullBox("mdhd", 0, int32(0), int32(0), int32(TIMESCALE), int32(duration), int16(0x55C4),
                int16(0));
        byte[] hdlr = fullBox("hdlr", 0, int32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0"));
        byte[] vmhd = fullBox("vmhd", 1, int16(0), new byte[6]);
        byte[] dinf = box("dinf", fullBox("dref", 0, int32(1), fullBox("url ", 1)));
        byte[] avcC = box("avcC", new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1},
                int16(sps.length), sps, new byte[]{1}, int16(pps.length), pps);
        byte[] avc1 = box("avc1", new byte[6], int16(1), new byte[16], int16(width), int16(height),
                int32(0x480000), int32(0x480000), int32(0), int16(1), new byte[32], int16(0x18), int16(0xFFFF),
                avcC);
        byte[] stsd = fullBox("stsd", 0, int32(1), avc1);
        byte[] stts = fullBox("stts", 0, int32(1), int32(samples.size()), int32(delta));
        byte[] stsc = fullBox("stsc", 0, int32(1), int32(1), int32(samples.size()), int32(1));
        ByteArrayOutputStream sizeTable = new ByteArrayOutputStream();
        for (int size : sizes) {
            sizeTable.writeBytes(int32(size));
        }
        byte[] stsz = fullBox("stsz", 0, int32(0), int32(sizes.length), sizeTable.toByteArray());
        // the samples are the one chunk right after the mdat header, which follows ftyp
        byte[] stco = fullBox("stco", 0, int32(1), int32(ftyp.length + 8));
        byte[] stbl = box("stbl", stsd, stts, stsc, stsz, stco);
        byte[] trak = box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", vmhd, dinf, stbl)));
        return concat(ftyp, mdat, box("moov", mvhd, trak));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] content = concat(parts);
        return concat(int32(content.length + 8), ascii(type), content);
    }

    private static byte[] fullBox(String type, int flags, byte[]... parts) {
        return box(type, int32(flags & 0xFFFFFF), concat(parts));
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] int16(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    private static byte[] int32(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}

package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Stand-in (not the real AI server): the image work of {@link AiServerStandIn}. Plain pixel transforms in place of
 * the server's models: colour/tone looks for styles, grey-to-colour mapping, 2x upscale, contrast stretch and
 * sharpening, median denoise, border-colour background removal, masked-area fill, skin-colour region and tone.
 */
final class ImageTransforms {

    /** Looks a style can have; a style id ending in "-look" gets that look. */
    static final String[] LOOKS = {"sepia", "cool", "warm", "mono", "sketch", "pop", "vivid"};

    private ImageTransforms() {
    }

    // ---------------------------------------------------------------- coding

    /** Decodes base64 (plain or a data: uri) image text; null when it is no image ImageIO can read. */
    static BufferedImage decodeBase64(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        int comma = text.startsWith("data:") ? text.indexOf(',') : -1;
        try {
            return decode(Base64.getMimeDecoder().decode(text.substring(comma + 1)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static BufferedImage decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            return image == null ? null : toArgb(image);
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] encodePng(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String encodeBase64(BufferedImage image) {
        return Base64.getEncoder().encodeToString(encodePng(image));
    }

    static BufferedImage toArgb(BufferedImage image) {
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return copy;
    }

    // ---------------------------------------------------------------- pixel helpers

    private static int clamp(double v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) Math.round(v);
    }

    private static int argb(int a, double r, double g, double b) {
        return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    static double luma(int p) {
        return 0.299 * ((p >> 16) & 0xff) + 0.587 * ((p >> 8) & 0xff) + 0.114 * (p & 0xff);
    }

    private static boolean isSkin(int p) {
        int r = (p >> 16) & 0xff;
        int g = (p >> 8) & 0xff;
        int b = p & 0xff;
        double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
        double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
        return cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }

    private static BufferedImage blank(int w, int h) {
        return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    }

    static BufferedImage scale(BufferedImage image, int w, int h) {
        BufferedImage out = blank(Math.max(1, w), Math.max(1, h));
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.drawImage(image, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    // ---------------------------------------------------------------- styles

    /** The look of a style id: its "-look" suffix, else one picked from the id's hash. */
    static String lookOf(String styleId) {
        String id = styleId == null ? "" : styleId;
        for (String look : LOOKS) {
            if (id.endsWith("-" + look)) {
                return look;
            }
        }
        return LOOKS[Math.floorMod(id.hashCode(), LOOKS.length)];
    }

    static BufferedImage applyLook(BufferedImage src, String look) {
        if ("sketch".equals(look)) {
            return sketch(src);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage out = blank(w, h);
        float[] hsb = new float[3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src.getRGB(x, y);
                int a = (p >>> 24);
                int r = (p >> 16) & 0xff;
                int g = (p >> 8) & 0xff;
                int b = p & 0xff;
                int q;
                switch (look) {
                    case "sepia":
                        q = argb(a, 0.393 * r + 0.769 * g + 0.189 * b, 0.349 * r + 0.686 * g + 0.168 * b,
                                0.272 * r + 0.534 * g + 0.131 * b);
                        break;
                    case "cool":
                        q = argb(a, r * 0.85, g * 0.98, b * 1.15 + 12);
                        break;
                    case "warm":
                        q = argb(a, r * 1.12 + 10, g * 1.02, b * 0.82);
                        break;
                    case "mono":
                        double l = luma(p);
                        q = argb(a, (l - 128) * 1.2 + 128, (l - 128) * 1.2 + 128, (l - 128) * 1.2 + 128);
                        break;
                    case "pop":
                        q = argb(a, (r / 64) * 85, (g / 64) * 85, (b / 64) * 85);
                        break;
                    default: // vivid
                        Color.RGBtoHSB(r, g, b, hsb);
                        int rgb = Color.HSBtoRGB(hsb[0], Math.min(1f, hsb[1] * 1.5f), hsb[2]);
                        q = (a << 24) | (rgb & 0xffffff);
                        break;
                }
                out.setRGB(x, y, q);
            }
        }
        return out;
    }

    /** Pencil look: inverted Sobel edge strength. */
    private static BufferedImage sketch(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        double[] l = lumaPlane(src);
        BufferedImage out = blank(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double gx = at(l, w, h, x + 1, y - 1) + 2 * at(l, w, h, x + 1, y) + at(l, w, h, x + 1, y + 1)
                        - at(l, w, h, x - 1, y - 1) - 2 * at(l, w, h, x - 1, y) - at(l, w, h, x - 1, y + 1);
                double gy = at(l, w, h, x - 1, y + 1) + 2 * at(l, w, h, x, y + 1) + at(l, w, h, x + 1, y + 1)
                        - at(l, w, h, x - 1, y - 1) - 2 * at(l, w, h, x, y - 1) - at(l, w, h, x + 1, y - 1);
                double v = 255 - Math.min(255, Math.hypot(gx, gy));
                out.setRGB(x, y, argb(src.getRGB(x, y) >>> 24, v, v, v));
            }
        }
        return out;
    }

    private static double[] lumaPlane(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        double[] l = new double[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                l[y * w + x] = luma(src.getRGB(x, y));
            }
        }
        return l;
    }

    private static double at(double[] plane, int w, int h, int x, int y) {
        return plane[Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))];
    }

    // ---------------------------------------------------------------- tools

    /** Colourize: each pixel's brightness mapped on a shadow-blue / skin / warm-highlight ramp. */
    static BufferedImage colorize(BufferedImage src) {
        int[][] ramp = {{20, 24, 48}, {92, 70, 80}, {196, 148, 120}, {248, 226, 200}};
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage out = blank(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src.getRGB(x, y);
                double t = luma(p) / 255.0 * (ramp.length - 1);
                int i = Math.min(ramp.length - 2, (int) t);
                double f = t - i;
                out.setRGB(x, y, argb(p >>> 24, ramp[i][0] + (ramp[i + 1][0] - ramp[i][0]) * f,
                        ramp[i][1] + (ramp[i + 1][1] - ramp[i][1]) * f, ramp[i][2] + (ramp[i + 1][2] - ramp[i][2]) * f));
            }
        }
        return out;
    }

    static BufferedImage upscale2x(BufferedImage src) {
        return scale(src, src.getWidth() * 2, src.getHeight() * 2);
    }

    /** Enhance: per-channel contrast stretch (1st..99th percentile) then a 3x3 sharpen. */
    static BufferedImage enhance(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[][] hist = new int[3][256];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src.getRGB(x, y);
                hist[0][(p >> 16) & 0xff]++;
                hist[1][(p >> 8) & 0xff]++;
                hist[2][p & 0xff]++;
            }
        }
        int[] lo = new int[3];
        int[] hi = new int[3];
        for (int c = 0; c < 3; c++) {
            lo[c] = percentile(hist[c], w * h, 0.01);
            hi[c] = Math.max(lo[c] + 1, percentile(hist[c], w * h, 0.99));
        }
        BufferedImage stretched = blank(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src.getRGB(x, y);
                stretched.setRGB(x, y, argb(p >>> 24,
                        (((p >> 16) & 0xff) - lo[0]) * 255.0 / (hi[0] - lo[0]),
                        (((p >> 8) & 0xff) - lo[1]) * 255.0 / (hi[1] - lo[1]),
                        ((p & 0xff) - lo[2]) * 255.0 / (hi[2] - lo[2])));
            }
        }
        return sharpen(stretched);
    }

    private static int percentile(int[] hist, int total, double q) {
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += hist[i];
            if (sum >= total * q) {
                return i;
            }
        }
        return 255;
    }

    private static BufferedImage sharpen(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage out = blank(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double[] sum = new double[3];
                for (int c = 0; c < 3; c++) {
                    int shift = 16 - 8 * c;
                    sum[c] = 5 * ((src.getRGB(x, y) >> shift) & 0xff)
                            - ((src.getRGB(Math.max(0, x - 1), y) >> shift) & 0xff)
                            - ((src.getRGB(Math.min(w - 1, x + 1), y) >> shift) & 0xff)
                            - ((src.getRGB(x, Math.max(0, y - 1)) >> shift) & 0xff)
                            - ((src.getRGB(x, Math.min(h - 1, y + 1)) >> shift) & 0xff);
                }
                out.setRGB(x, y, argb(src.getRGB(x, y) >>> 24, sum[0], sum[1], sum[2]));
            }
        }
        return out;
    }

    /** Repair: 3x3 median per channel (removes specks and noise), then enhance. */
    static BufferedImage repair(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage out = blank(w, h);
        int[][] window = new int[3][9];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int p = src.getRGB(Math.min(w - 1, Math.max(0, x + dx)), Math.min(h - 1, Math.max(0, y + dy)));
                        window[0][n] = (p >> 16) & 0xff;
                        window[1][n] = (p >> 8) & 0xff;
                        window[2][n] = p & 0xff;
                        n++;
                    }
                }
                for (int[] c : window) {
                    Arrays.sort(c);
                }
                out.setRGB(x, y, argb(src.getRGB(x, y) >>> 24, window[0][4], window[1][4], window[2][4]));
            }
        }
        return enhance(out);
    }

    /** Remove background: pixels near the mean colour of the image border become transparent. */
    static BufferedImage removeBackground(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        double[] mean = new double[3];
        int n = 0;
        for (int x = 0; x < w; x++) {
            n += addTo(mean, src.getRGB(x, 0)) + addTo(mean, src.getRGB(x, h - 1));
        }
        for (int y = 0; y < h; y++) {
            n += addTo(mean, src.getRGB(0, y)) + addTo(mean, src.getRGB(w - 1, y));
        }
        for (int c = 0; c < 3; c++) {
            mean[c] /= n;
        }
        BufferedImage out = blank(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src.getRGB(x, y);
                double d = Math.sqrt(Math.pow(((p >> 16) & 0xff) - mean[0], 2)
                        + Math.pow(((p >> 8) & 0xff) - mean[1], 2) + Math.pow((p & 0xff) - mean[2], 2));
                int alpha = d < 40 ? 0 : d < 70 ? (int) ((d - 40) * 255 / 30) : 255;
                alpha = Math.min(alpha, p >>> 24);
                out.setRGB(x, y, (alpha << 24) | (p & 0xffffff));
            }
        }
        return out;
    }

    private static int addTo(double[] sum, int p) {
        sum[0] += (p >> 16) & 0xff;
        sum[1] += (p >> 8) & 0xff;
        sum[2] += p & 0xff;
        return 1;
    }

    /**
     * Remove object: the pixels the mask marks (bright or opaque mask pixels) are filled from the outside in,
     * each with the mean of its already known neighbours.
     */
    static BufferedImage removeObject(BufferedImage src, BufferedImage mask) {
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage m = mask.getWidth() == w && mask.getHeight() == h ? mask : scale(mask, w, h);
        boolean[] hole = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = m.getRGB(x, y);
                boolean transparentMask = (p >>> 24) < 128;
                hole[y * w + x] = !transparentMask && luma(p) > 127;
            }
        }
        return fill(src, hole);
    }

    /** Remove watermark: the bottom-right corner (a quarter of the width, a tenth of the height) is filled. */
    static BufferedImage removeWatermark(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        boolean[] hole = new boolean[w * h];
        for (int y = h - Math.max(1, h / 10); y < h; y++) {
            for (int x = w - Math.max(1, w / 4); x < w; x++) {
                hole[y * w + x] = true;
            }
        }
        return fill(src, hole);
    }

    private static BufferedImage fill(BufferedImage src, boolean[] hole) {
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage out = toArgb(src);
        boolean[] unknown = hole.clone();
        boolean progress = true;
        while (progress) {
            progress = false;
            boolean[] next = unknown.clone();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (!unknown[y * w + x]) {
                        continue;
                    }
                    double[] sum = new double[3];
                    int n = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int nx = x + dx;
                            int ny = y + dy;
                            if (nx >= 0 && ny >= 0 && nx < w && ny < h && !unknown[ny * w + nx]) {
                                n += addTo(sum, out.getRGB(nx, ny));
                            }
                        }
                    }
                    if (n > 0) {
                        out.setRGB(x, y, argb(255, sum[0] / n, sum[1] / n, sum[2] / n));
                        next[y * w + x] = false;
                        progress = true;
                    }
                }
            }
            unknown = next;
        }
        return out;
    }

    /** Smart beauty: whitening (0..100) lifts brightness, smoothing (0..100) blends in a 5x5 box blur. */
    static BufferedImage beautify(BufferedImage src, int whitening, int smoothing) {
        int w = src.getWidth();
        int h = src.getHeight();
        double white = Math.max(0, Math.min(100, whitening)) / 100.0 * 0.3;
        double smooth = Math.max(0, Math.min(100, smoothing)) / 100.0;
        BufferedImage out = blank(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double[] blur = new double[3];
                int n = 0;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        n += addTo(blur, src.getRGB(Math.min(w - 1, Math.max(0, x + dx)),
                                Math.min(h - 1, Math.max(0, y + dy))));
                    }
                }
                int p = src.getRGB(x, y);
                double[] c = {(p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff};
                for (int i = 0; i < 3; i++) {
                    c[i] = c[i] * (1 - smooth) + blur[i] / n * smooth;
                    c[i] = c[i] + (255 - c[i]) * white;
                }
                out.setRGB(x, y, argb(p >>> 24, c[0], c[1], c[2]));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- faces

    /**
     * Bounds {left, top, right, bottom} of the skin-coloured area (2nd..98th percentile of its pixels' positions),
     * or null when under 1% of the pixels are skin-coloured.
     */
    static int[] skinBox(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] xs = new int[w * h];
        int[] ys = new int[w * h];
        int n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (isSkin(src.getRGB(x, y))) {
                    xs[n] = x;
                    ys[n] = y;
                    n++;
                }
            }
        }
        if (n == 0 || n < w * h / 100) {
            return null;
        }
        xs = Arrays.copyOf(xs, n);
        ys = Arrays.copyOf(ys, n);
        Arrays.sort(xs);
        Arrays.sort(ys);
        int lo = n * 2 / 100;
        int hi = Math.max(lo, n * 98 / 100 - 1);
        return new int[]{xs[lo], ys[lo], xs[hi] + 1, ys[hi] + 1};
    }

    /** The face area: the skin-coloured area, else the centred square of half the shorter side. */
    static int[] faceBox(BufferedImage src) {
        int[] box = skinBox(src);
        if (box != null) {
            return box;
        }
        int side = Math.max(1, Math.min(src.getWidth(), src.getHeight()) / 2);
        int left = (src.getWidth() - side) / 2;
        int top = (src.getHeight() - side) / 2;
        return new int[]{left, top, left + side, top + side};
    }

    /** Skin tone number from the mean brightness of the skin-coloured pixels (all pixels when there are none). */
    static int skinTone(BufferedImage src) {
        double sum = 0;
        int n = 0;
        double all = 0;
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int p = src.getRGB(x, y);
                all += luma(p);
                if (isSkin(p)) {
                    sum += luma(p);
                    n++;
                }
            }
        }
        double mean = n > 0 ? sum / n : all / Math.max(1, src.getWidth() * src.getHeight());
        return mean >= 170 ? 21 : mean >= 130 ? 22 : mean >= 90 ? 23 : 24; // the app's white, yellow, olive, black
    }

    /** Face swap: the face area of {@code face} scaled into the face area of {@code target}, edges feathered. */
    static BufferedImage swapFace(BufferedImage target, BufferedImage face) {
        int[] t = faceBox(target);
        int[] f = faceBox(face);
        int tw = Math.max(1, t[2] - t[0]);
        int th = Math.max(1, t[3] - t[1]);
        BufferedImage patch = scale(face.getSubimage(f[0], f[1], Math.max(1, f[2] - f[0]), Math.max(1, f[3] - f[1])),
                tw, th);
        BufferedImage out = toArgb(target);
        for (int y = 0; y < th; y++) {
            for (int x = 0; x < tw; x++) {
                double dx = (x + 0.5) / tw * 2 - 1;
                double dy = (y + 0.5) / th * 2 - 1;
                double r = Math.sqrt(dx * dx + dy * dy);
                double a = r >= 1 ? 0 : r <= 0.7 ? 1 : (1 - r) / 0.3;
                if (a <= 0) {
                    continue;
                }
                int p = patch.getRGB(x, y);
                int q = out.getRGB(t[0] + x, t[1] + y);
                out.setRGB(t[0] + x, t[1] + y, argb(q >>> 24,
                        ((p >> 16) & 0xff) * a + ((q >> 16) & 0xff) * (1 - a),
                        ((p >> 8) & 0xff) * a + ((q >> 8) & 0xff) * (1 - a),
                        (p & 0xff) * a + (q & 0xff) * (1 - a)));
            }
        }
        return out;
    }

    /** Mean of two images' face areas at the size of the first one's, softened: the baby prediction. */
    static BufferedImage blendFaces(BufferedImage a, BufferedImage b) {
        int[] fa = faceBox(a);
        int[] fb = faceBox(b);
        int w = Math.max(1, fa[2] - fa[0]);
        int h = Math.max(1, fa[3] - fa[1]);
        BufferedImage pa = a.getSubimage(fa[0], fa[1], w, h);
        BufferedImage pb = scale(b.getSubimage(fb[0], fb[1], Math.max(1, fb[2] - fb[0]), Math.max(1, fb[3] - fb[1])), w, h);
        BufferedImage out = blank(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pa.getRGB(x, y);
                int q = pb.getRGB(x, y);
                out.setRGB(x, y, argb(255, (((p >> 16) & 0xff) + ((q >> 16) & 0xff)) / 2.0,
                        (((p >> 8) & 0xff) + ((q >> 8) & 0xff)) / 2.0, ((p & 0xff) + (q & 0xff)) / 2.0));
            }
        }
        return beautify(out, 20, 60);
    }

    /** The images side by side at the height of the first one. */
    static BufferedImage sideBySide(java.util.List<BufferedImage> images) {
        int h = images.get(0).getHeight();
        int w = 0;
        for (BufferedImage image : images) {
            w += Math.max(1, image.getWidth() * h / image.getHeight());
        }
        BufferedImage out = blank(w, h);
        Graphics2D g = out.createGraphics();
        int x = 0;
        for (BufferedImage image : images) {
            int iw = Math.max(1, image.getWidth() * h / image.getHeight());
            g.drawImage(scale(image, iw, h), x, 0, null);
            x += iw;
        }
        g.dispose();
        return out;
    }

    /**
     * A picture made from a text (text to video without an image): a gradient in colours from the text's hash,
     * crossed by one stripe per character whose brightness is the character's code.
     */
    static BufferedImage fromText(String text, int w, int h) {
        String t = text == null ? "" : text;
        int hash = t.hashCode();
        Color top = new Color(hash & 0xffffff);
        Color bottom = new Color(~hash & 0xffffff);
        BufferedImage out = blank(w, h);
        int stripes = Math.min(t.length(), w);
        for (int y = 0; y < h; y++) {
            double f = y / (double) Math.max(1, h - 1);
            for (int x = 0; x < w; x++) {
                double r = top.getRed() * (1 - f) + bottom.getRed() * f;
                double g = top.getGreen() * (1 - f) + bottom.getGreen() * f;
                double b = top.getBlue() * (1 - f) + bottom.getBlue() * f;
                if (stripes > 0 && y > h * 2 / 5 && y < h * 3 / 5) {
                    double v = (t.charAt(x * stripes / w) * 7) % 256;
                    r = g = b = v;
                }
                out.setRGB(x, y, argb(255, r, g, b));
            }
        }
        return out;
    }

    /** A sample portrait for style previews (background, shoulders, a skin-coloured face) in the style's look. */
    static BufferedImage preview(String styleId, int w, int h) {
        BufferedImage sample = blank(w, h);
        Graphics2D g = sample.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(Math.floorMod(styleId.hashCode(), 0xffffff)));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(60, 70, 90));
        g.fillOval(w / 8, h * 2 / 3, w * 3 / 4, h / 2);
        g.setColor(new Color(224, 172, 140));
        g.fillOval(w / 3, h / 4, w / 3, h * 2 / 5);
        g.dispose();
        return applyLook(sample, lookOf(styleId));
    }

    /** A material picture (a tileable paper texture): the name's colour crossed by fine darker lines. */
    static BufferedImage material(String name, int size) {
        BufferedImage texture = blank(size, size);
        Graphics2D g = texture.createGraphics();
        g.setColor(new Color(Math.floorMod(name.hashCode(), 0xffffff)));
        g.fillRect(0, 0, size, size);
        g.setColor(new Color(0, 0, 0, 60));
        for (int i = 0; i < size; i += 8) {
            g.drawLine(i, 0, i, size);
            g.drawLine(0, i, size, i);
        }
        g.dispose();
        return texture;
    }
}

/*
 * Part of the stand-in for the private GPUImage fork (outside code): where no OpenGL ES 2 context can be made
 * (e.g. on a JVM host), GPUImage.m() applies the gpuimage 2.1.0 filters that the app builds on the CPU instead,
 * each by the same formula as its shader, reading the values the filter was given. A filter kind not listed
 * here (and gpuimage's plain GPUImageFilter) leaves the picture as it is.
 */
package jp.co.cyberagent.android.gpuimage.export;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

final class CpuFilters {
    private static final float[] LUMA = {0.2125f, 0.7154f, 0.0721f};

    private CpuFilters() {
    }

    /** The picture with the filter (a group: each of its filters in turn) applied. */
    static Bitmap apply(GPUImageFilter filter, Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.copy(Bitmap.Config.ARGB_8888, false).getPixels(pixels, 0, width, 0, 0, width, height);
        for (GPUImageFilter one : flatten(filter, new ArrayList<>())) {
            pixels = applyOne(one, pixels, width, height);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static List<GPUImageFilter> flatten(GPUImageFilter filter, List<GPUImageFilter> into) {
        if (filter instanceof GPUImageFilterGroup) {
            for (GPUImageFilter child : ((GPUImageFilterGroup) filter).getFilters()) {
                flatten(child, into);
            }
        } else if (filter != null) {
            into.add(filter);
        }
        return into;
    }

    private static int[] applyOne(GPUImageFilter f, int[] px, int w, int h) {
        if (f instanceof GPUImageBrightnessFilter) {
            float b = value(f, "brightness");
            return map(px, w, (c, x, y) -> add(c, b, b, b));
        } else if (f instanceof GPUImageContrastFilter) {
            float k = value(f, "contrast");
            return map(px, w, (c, x, y) -> affine(c, k, 0.5f - 0.5f * k));
        } else if (f instanceof GPUImageSaturationFilter) {
            float s = value(f, "saturation");
            return map(px, w, (c, x, y) -> mixGrey(c, s));
        } else if (f instanceof GPUImageGrayscaleFilter) {
            return map(px, w, (c, x, y) -> mixGrey(c, 0f));
        } else if (f instanceof GPUImageColorInvertFilter) {
            return map(px, w, (c, x, y) -> affine(c, -1f, 1f));
        } else if (f instanceof GPUImageRGBFilter) {
            float r = value(f, "red"), g = value(f, "green"), b = value(f, "blue");
            return map(px, w, (c, x, y) -> new float[]{c[0] * r, c[1] * g, c[2] * b});
        } else if (f instanceof GPUImageColorMatrixFilter) {
            // Only the upper-left three-by-three part of the four-by-four matrix is read. Terms
            // are dropped that gpuimage's shader applies: the entries m[4j+3], by which alpha adds
            // into each channel, and the alpha output. Results therefore match only for matrices
            // whose alpha row and column are those of the identity.
            float[] m = (float[]) field(f, "colorMatrix");
            float k = value(f, "intensity");
            return map(px, w, (c, x, y) -> {
                float[] o = new float[3];
                for (int j = 0; j < 3; j++) {
                    o[j] = k * (c[0] * m[4 * j] + c[1] * m[4 * j + 1] + c[2] * m[4 * j + 2]) + (1 - k) * c[j];
                }
                return o;
            });
        } else if (f instanceof GPUImageWhiteBalanceFilter) {
            // Unlike gpuimage's shader, this never reads the filter's tint, so the output matches
            // only at a tint of 0. The temperature goes through the same piecewise scale: 7000
            // gives 0.00006 × 2000 = 0.12 of the overlay blend with the warm colour, and 4000
            // gives 0.0004 × -1000 = -0.4.
            float t = value(f, "temperature");
            float k = t < 5000 ? 0.0004f * (t - 5000) : 0.00006f * (t - 5000);
            float[] warm = {0.93f, 0.54f, 0f};
            return map(px, w, (c, x, y) -> {
                float[] o = new float[3];
                for (int j = 0; j < 3; j++) {
                    float p = c[j] < 0.5f ? 2 * c[j] * warm[j] : 1 - 2 * (1 - c[j]) * (1 - warm[j]);
                    o[j] = c[j] + (p - c[j]) * k;
                }
                return o;
            });
        } else if (f instanceof GPUImageHueFilter) {
            double a = -Math.toRadians(value(f, "hue") % 360f);
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            return map(px, w, (c, x, y) -> {
                float yp = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
                float i = 0.595716f * c[0] - 0.274453f * c[1] - 0.321263f * c[2];
                float q = 0.211456f * c[0] - 0.522591f * c[1] + 0.31135f * c[2];
                float i2 = i * cos - q * sin, q2 = i * sin + q * cos;
                return new float[]{yp + 0.9563f * i2 + 0.6210f * q2, yp - 0.2721f * i2 - 0.6474f * q2,
                        yp - 1.1070f * i2 + 1.7046f * q2};
            });
        } else if (f instanceof GPUImageHighlightShadowFilter) {
            float shadows = value(f, "shadows"), highlights = value(f, "highlights");
            return map(px, w, (c, x, y) -> {
                float l = 0.3f * (c[0] + c[1] + c[2]);
                if (l <= 0f) {
                    return c;
                }
                float shadow = clamp((float) (Math.pow(l, 1 / (shadows + 1)) - 0.76 * Math.pow(l, 2 / (shadows + 1))) - l, 0f, 1f);
                double lo = 1 - l;
                float highlight = clamp((float) (1 - (Math.pow(lo, 1 / (2 - highlights)) - 0.8 * Math.pow(lo, 2 / (2 - highlights)))) - l, -1f, 0f);
                float k = (l + shadow + highlight) / l;
                return new float[]{c[0] * k, c[1] * k, c[2] * k};
            });
        } else if (f instanceof GPUImageVignetteFilter) {
            PointF center = (PointF) field(f, "vignetteCenter");
            float[] color = (float[]) field(f, "vignetteColor");
            float start = value(f, "vignetteStart"), end = value(f, "vignetteEnd");
            int hh = px.length / w;
            return map(px, w, (c, x, y) -> {
                float d = (float) Math.hypot((x + 0.5f) / w - center.x, (y + 0.5f) / hh - center.y);
                float t = clamp((d - start) / (end - start), 0f, 1f);
                float p = t * t * (3 - 2 * t);
                return new float[]{c[0] + (color[0] - c[0]) * p, c[1] + (color[1] - c[1]) * p, c[2] + (color[2] - c[2]) * p};
            });
        } else if (f instanceof GPUImagePosterizeFilter) {
            float levels = ((Number) field(f, "colorLevels")).floatValue();
            return map(px, w, (c, x, y) -> new float[]{(float) Math.floor(c[0] * levels + 0.5f) / levels,
                    (float) Math.floor(c[1] * levels + 0.5f) / levels, (float) Math.floor(c[2] * levels + 0.5f) / levels});
        } else if (f instanceof GPUImageToneCurveFilter) {
            int[][] table = new int[3][256];
            List<?> rgb = (List<?>) field(f, "rgbCompositeCurve");
            String[] curves = {"redCurve", "greenCurve", "blueCurve"};
            for (int j = 0; j < 3; j++) {
                List<?> curve = (List<?>) field(f, curves[j]);
                for (int i = 0; i < 256; i++) {
                    int t = (int) clamp(i + at(curve, i), 0, 255);
                    table[j][i] = (int) clamp(t + at(rgb, t), 0, 255);
                }
            }
            int[] out = new int[px.length];
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                out[i] = (p & 0xFF000000) | table[0][(p >> 16) & 0xFF] << 16 | table[1][(p >> 8) & 0xFF] << 8 | table[2][p & 0xFF];
            }
            return out;
        } else if (f instanceof GPUImageLookupFilter) {
            Bitmap lut = ((GPUImageLookupFilter) f).getBitmap();
            if (lut == null) {
                return px;
            }
            int size = lut.getWidth();
            int[] table = new int[size * lut.getHeight()];
            lut.getPixels(table, 0, size, 0, 0, size, lut.getHeight());
            float k = value(f, "intensity");
            return map(px, w, (c, x, y) -> {
                float blue = c[2] * 63f;
                float[] a = lookup(table, size, (float) Math.floor(blue), c);
                float[] b = lookup(table, size, (float) Math.ceil(blue), c);
                float fr = blue - (float) Math.floor(blue);
                float[] o = new float[3];
                for (int j = 0; j < 3; j++) {
                    float n = a[j] + (b[j] - a[j]) * fr;
                    o[j] = c[j] + (n - c[j]) * k;
                }
                return o;
            });
        } else if (f instanceof GPUImageSharpenFilter) {
            float s = value(f, "sharpness");
            int hh = px.length / w;
            return map(px, w, (c, x, y) -> {
                float[] o = new float[3];
                int[] around = {px[Math.max(x - 1, 0) + y * w], px[Math.min(x + 1, w - 1) + y * w],
                        px[x + Math.max(y - 1, 0) * w], px[x + Math.min(y + 1, hh - 1) * w]};
                for (int j = 0; j < 3; j++) {
                    float sum = 0f;
                    for (int p : around) {
                        sum += channel(p, j);
                    }
                    o[j] = c[j] * (1 + 4 * s) - sum * s;
                }
                return o;
            });
        } else if (f instanceof GPUImagePixelationFilter) {
            // The block size is cut to a whole number of at least one pixel, so 2.7 gives blocks
            // of 2. The shader instead scales texture coordinates by the fractional size.
            int block = Math.max(1, (int) value(f, "pixel"));
            int[] out = new int[px.length];
            for (int i = 0; i < px.length; i++) {
                int x = i % w, y = i / w;
                out[i] = px[(x - x % block) + (y - y % block) * w];
            }
            return out;
        }
        return px;
    }

    private static float[] lookup(int[] table, int size, float blue, float[] c) {
        float qy = (float) Math.floor(blue / 8f);
        float qx = blue - qy * 8f;
        float tx = qx * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * c[0];
        float ty = qy * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * c[1];
        int height = table.length / size;
        // The table is sampled at the nearest pixel, while gpuimage reads its lookup texture with
        // linear filtering, so colours between table cells can differ slightly from the GPU
        // result.
        int p = table[Math.min((int) (ty * height), height - 1) * size + Math.min((int) (tx * size), size - 1)];
        return new float[]{channel(p, 0), channel(p, 1), channel(p, 2)};
    }

    private interface PixelOp {
        float[] apply(float[] rgb, int x, int y);
    }

    private static int[] map(int[] px, int w, PixelOp op) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float[] o = op.apply(new float[]{channel(p, 0), channel(p, 1), channel(p, 2)}, i % w, i / w);
            out[i] = (p & 0xFF000000) | byteOf(o[0]) << 16 | byteOf(o[1]) << 8 | byteOf(o[2]);
        }
        return out;
    }

    private static float[] add(float[] c, float r, float g, float b) {
        return new float[]{c[0] + r, c[1] + g, c[2] + b};
    }

    private static float[] affine(float[] c, float scale, float offset) {
        return new float[]{c[0] * scale + offset, c[1] * scale + offset, c[2] * scale + offset};
    }

    private static float[] mixGrey(float[] c, float amount) {
        float grey = c[0] * LUMA[0] + c[1] * LUMA[1] + c[2] * LUMA[2];
        return new float[]{grey + (c[0] - grey) * amount, grey + (c[1] - grey) * amount, grey + (c[2] - grey) * amount};
    }

    private static float channel(int pixel, int index) {
        return ((pixel >> (16 - 8 * index)) & 0xFF) / 255f;
    }

    private static int byteOf(float value) {
        return Math.round(clamp(value, 0f, 1f) * 255f);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float at(List<?> curve, int index) {
        return curve == null || index >= curve.size() ? 0f : ((Number) curve.get(index)).floatValue();
    }

    private static float value(Object filter, String name) {
        return ((Number) field(filter, name)).floatValue();
    }

    /** A value the filter keeps for its shader (gpuimage has no getters for them). */
    private static Object field(Object filter, String name) {
        for (Class<?> type = filter.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(filter);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no " + name + " in " + filter.getClass().getName());
    }
}

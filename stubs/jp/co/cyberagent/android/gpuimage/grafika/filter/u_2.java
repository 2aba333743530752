/*
 * Stand-in for the private GPUImage fork's tone curve filter (outside code), over gpuimage 2.1.0.
 * Points may be given on a 0..255 scale; they are brought to 0..1.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;

public class u_2 extends g_2 {
    private final GPUImageToneCurveFilter curve;

    public u_2() {
        this(new GPUImageToneCurveFilter());
    }

    private u_2(GPUImageToneCurveFilter curve) {
        super(new ArrayList<GPUImageFilter>(Collections.singletonList(curve)));
        this.curve = curve;
    }

    /** rgb, red, green and blue control points */
    public void e0(PointF[] rgb, PointF[] red, PointF[] green, PointF[] blue) {
        curve.setRgbCompositeControlPoints(normalize(rgb));
        curve.setRedControlPoints(normalize(red));
        curve.setGreenControlPoints(normalize(green));
        curve.setBlueControlPoints(normalize(blue));
    }

    private static PointF[] normalize(PointF[] points) {
        if (points == null || points.length < 2) {
            return new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)};
        }
        float max = 1f;
        for (PointF p : points) {
            max = Math.max(max, Math.max(p.x, p.y));
        }
        float scale = max > 1f ? 255f : 1f;
        PointF[] out = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            out[i] = new PointF(points[i].x / scale, points[i].y / scale);
        }
        return out;
    }
}

/*
 * Stand-in for the private GPUImage fork's filter base class (outside code, not published):
 * a filter group over jp.co.cyberagent.android:gpuimage 2.1.0 with an intensity (C) and a flag (J).
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class g_2 extends GPUImageFilterGroup {
    private float intensity = 1.0f;
    private boolean flag;

    /** A filter that passes the picture through unchanged. */
    public g_2() {
        addFilter(new GPUImageFilter());
    }

    protected g_2(List<GPUImageFilter> filters) {
        super(filters);
    }

    /** How strongly the filtered picture replaces the original, 0..1. */
    public void C(float intensity) {
        this.intensity = Math.max(0f, Math.min(1f, intensity));
    }

    public float getIntensity() {
        return intensity;
    }

    public void J(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}

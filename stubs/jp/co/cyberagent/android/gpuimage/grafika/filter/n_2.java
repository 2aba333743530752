/*
 * Stand-in for the private GPUImage fork's adjustment filter (outside code): brightness, contrast,
 * warmth, saturation, fade, highlights, shadows, hue, vignette and grain over gpuimage 2.1.0 filters.
 * gpuimage 2.1.0 has no grain filter: the grain amount is kept but not drawn.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;

public class n_2 extends g_2 {
    private final GPUImageBrightnessFilter brightness;
    private final GPUImageContrastFilter contrast;
    private final GPUImageWhiteBalanceFilter warmth;
    private final GPUImageSaturationFilter saturation;
    private final GPUImageContrastFilter fade;
    private final GPUImageHighlightShadowFilter highlightShadow;
    private final GPUImageHueFilter hue;
    private final GPUImageVignetteFilter vignette;
    private float grain;

    public n_2() {
        this(new GPUImageBrightnessFilter(0f), new GPUImageContrastFilter(1f), new GPUImageWhiteBalanceFilter(5000f, 0f),
                new GPUImageSaturationFilter(1f), new GPUImageContrastFilter(1f), new GPUImageHighlightShadowFilter(0f, 1f),
                new GPUImageHueFilter(0f), new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 1f, 1.5f));
    }

    private n_2(GPUImageBrightnessFilter brightness, GPUImageContrastFilter contrast, GPUImageWhiteBalanceFilter warmth,
                GPUImageSaturationFilter saturation, GPUImageContrastFilter fade, GPUImageHighlightShadowFilter highlightShadow,
                GPUImageHueFilter hue, GPUImageVignetteFilter vignette) {
        super(new ArrayList<GPUImageFilter>(Arrays.asList(brightness, contrast, warmth, saturation, fade, highlightShadow, hue, vignette)));
        this.brightness = brightness;
        this.contrast = contrast;
        this.warmth = warmth;
        this.saturation = saturation;
        this.fade = fade;
        this.highlightShadow = highlightShadow;
        this.hue = hue;
        this.vignette = vignette;
    }

    /** brightness, -1..1 */
    public void R(float value) {
        brightness.setBrightness(value);
    }

    /** contrast, 1 = unchanged */
    public void Q(float value) {
        contrast.setContrast(value);
    }

    /** warmth, -1 (cool) .. 1 (warm) */
    public void d0(float value) {
        warmth.setTemperature(5000f + value * 2000f);
    }

    /** saturation, 1 = unchanged */
    public void Z(float value) {
        saturation.setSaturation(value);
    }

    /** fade, 0..1: flattens the contrast */
    public void S(float value) {
        fade.setContrast(1f - 0.5f * value);
    }

    /** highlights, 1 = unchanged */
    public void W(float value) {
        highlightShadow.setHighlights(Math.max(0f, Math.min(1f, 2f - value)));
    }

    /** shadows, 1 = unchanged */
    public void a0(float value) {
        highlightShadow.setShadows(Math.max(0f, Math.min(1f, value - 1f)));
    }

    /** hue shift in degrees */
    public void Y(float value) {
        hue.setHue(value);
    }

    /** vignette, 0 (none) .. 1 */
    public void c0(float value) {
        float start = 1f - 0.7f * value;
        vignette.setVignetteStart(start);
        vignette.setVignetteEnd(start + 0.5f);
    }

    /** grain amount */
    public void T(float value) {
        grain = value;
    }

    public float getGrain() {
        return grain;
    }
}

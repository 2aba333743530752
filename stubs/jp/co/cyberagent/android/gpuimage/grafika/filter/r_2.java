/*
 * Stand-in for the private GPUImage fork's sharpen filter (outside code), over gpuimage 2.1.0.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import java.util.ArrayList;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;

public class r_2 extends g_2 {
    private final GPUImageSharpenFilter sharpen;

    public r_2() {
        this(new GPUImageSharpenFilter(0f));
    }

    private r_2(GPUImageSharpenFilter sharpen) {
        super(new ArrayList<GPUImageFilter>(Collections.singletonList(sharpen)));
        this.sharpen = sharpen;
    }

    /** sharpness, 0 = unchanged */
    public void R(float value) {
        sharpen.setSharpness(value);
    }
}

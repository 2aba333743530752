/*
 * Stand-in for the private GPUImage fork's filter chain (outside code): the given filters applied
 * one after another.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;

public class d extends g_2 {

    public d(List<? extends GPUImageFilter> filters) {
        super(new ArrayList<>(filters));
    }
}

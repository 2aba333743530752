/*
 * Groups the allowed option values as constants inside annotation types. @StringDef and @IntDef
 * let lint flag any value outside the listed set wherever a parameter or field carries the
 * annotation. SOURCE retention means the annotations are absent from compiled classes.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Options of a text/image to video task.
 */
public class GenVideoEnums {

    @StringDef({AspectRatio.RATIO_9_16, AspectRatio.RATIO_16_9, AspectRatio.RATIO_1_1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AspectRatio {
        String RATIO_9_16 = "9:16";
        String RATIO_16_9 = "16:9";
        String RATIO_1_1 = "1:1";
    }

    @StringDef({Resolution.P480, Resolution.P720, Resolution.P1080})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Resolution {
        String P480 = "480p";
        String P720 = "720p";
        String P1080 = "1080p";
    }

    @IntDef({Duration.SECONDS_5, Duration.SECONDS_10})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
        int SECONDS_5 = 5;
        int SECONDS_10 = 10;
    }
}

/*
 * Reads and writes a static float field declared on ValueAnimator through reflection, looking the
 * field up by a name that StringFogHelper.decode returns. restoreDurationScaleIfZero reads the
 * value through getDurationScale and writes 1 back through resetDurationScale only when the read
 * gives exactly 0. Reflection failures are printed and swallowed rather than thrown.
 */
package com.ai.photoart.fx.utils;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;

import java.lang.reflect.Field;

public class AnimatorScaleUtils {

    public static void resetDurationScale() {
        try {
            // The null receiver means the field must be static for the write to succeed; otherwise
            // the exception is caught and only printed.
            getDurationScaleField().setFloat(null, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void restoreDurationScaleIfZero(){
        float v = getDurationScale();
        if(v == 0){
            resetDurationScale();
        }
    }

    private static float getDurationScale() {
        Field durationScale = null;
        try {
            durationScale = getDurationScaleField();
            return durationScale.getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 marks a failed read; because it is not 0, restoreDurationScaleIfZero leaves the field
        // untouched in that case.
        return -1;
    }

    @NonNull
    private static Field getDurationScaleField() throws NoSuchFieldException {
        Field durationScale = ValueAnimator.class.getDeclaredField(StringFogHelper.decode("", ""));
        // setAccessible lets getFloat and setFloat reach a field that need not be public.
        durationScale.setAccessible(true);
        return durationScale;
    }

}

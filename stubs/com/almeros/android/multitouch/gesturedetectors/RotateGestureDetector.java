/*
 * Stand-in for almeros android-gesture-detectors' RotateGestureDetector (outside code, not on
 * Maven Central): reports the turn of the line between the first two pointers, in degrees per event.
 */
package com.almeros.android.multitouch.gesturedetectors;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector {
    private final OnRotateGestureListener listener;
    private boolean inProgress;
    private float lastAngle;
    private float delta;

    /**
     * The context is not used, whereas the library reads the edge slop from it to skip pointers
     * near the screen edges.
     */
    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (inProgress) {
                inProgress = false;
                listener.onRotateEnd(this);
            }
            return true;
        }
        float angle = angle(event);
        if (!inProgress) {
            lastAngle = angle;
            delta = 0;
            inProgress = listener.onRotateBegin(this);
            return true;
        }
        delta = angle - lastAngle;
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        if (listener.onRotate(this)) {
            lastAngle = angle;
        }
        return true;
    }

    private static float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    public float getRotationDegreesDelta() {
        return delta;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }
}

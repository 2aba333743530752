/*
 * A ShapeableImageView that fades its alpha from 1 to 0.4 and back for as long as it is attached
 * and visible. The attach, detach and visibility callbacks all call updateAnimation. It starts a
 * single endless animator when the view becomes shown, and it cancels the animator and restores
 * full alpha when the view stops being shown.
 */
package com.ai.photoart.fx.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A shaped image that pulses while it is shown, used as a loading placeholder.
 */
public class AnimatedShapeImageView extends ShapeableImageView {

    @Nullable
    private ObjectAnimator animator;

    public AnimatedShapeImageView(@NonNull Context context) {
        this(context, null);
    }

    public AnimatedShapeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedShapeImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void updateAnimation() {
        // onVisibilityChanged also fires when an ancestor changes, but only this view's own
        // visibility is checked here.
        boolean shown = isAttachedToWindow() && getVisibility() == View.VISIBLE;
        if (shown && animator == null) {
            // The null check stops a second animator from starting when several callbacks report
            // shown in a row. Each cycle takes 800 ms down and 800 ms back.
            animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f);
            animator.setDuration(800L);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        } else if (!shown && animator != null) {
            animator.cancel();
            animator = null;
            setAlpha(1f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }
}

/*
 * An ImageView whose height is forced to its measured width divided by an aspect ratio; width 382
 * with ratio 1.91 gives height 200.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aging.ai.toonme.R;

public class RatioAdImageView extends AppCompatImageView {

    /**
     * 191/100 is only the initial value; the constructor replaces it with the XML attribute, which
     * defaults to 1.0 when absent.
     */
    private static final float DEFAULT_ASPECT_RATIO = 191.0f/100.0f;

    private float aspectRatio = DEFAULT_ASPECT_RATIO;

    public RatioAdImageView(@NonNull Context context) {
        this(context, null);
    }

    public RatioAdImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioAdImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioAdImageView);
        aspectRatio = a.getFloat(R.styleable.RatioAdImageView_aspectRatio, 1.0f);
        a.recycle();
    }

    /**
     * The incoming height spec is ignored; height becomes EXACTLY width / ratio, truncated toward
     * zero.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                (int) (View.MeasureSpec.getSize(widthMeasureSpec) / aspectRatio),
                View.MeasureSpec.EXACTLY));
    }

    /**
     * The new ratio is used at the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }
}

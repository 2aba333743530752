/*
 * Edit text that takes its typeface from the first attribute of its CustomEditView styleable.
 * Values 0, 1 and 2 select the primary, secondary and tertiary fonts from TypefaceCache. Any other
 * value, a missing attribute or no attributes at all give the primary font. In the layout editor
 * nothing is applied, so the default typeface remains.
 */
package com.ai.photoart.fx.widget;

import com.aging.ai.toonme.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.ai.photoart.fx.common.utils.TypefaceCache;

public class CustomEditView extends AppCompatEditText {
    public CustomEditView(Context context) {
        this(context, null);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public CustomEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        Typeface typeface = null;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.CustomEditView
            );
            typeface = resolveTypeface(context, array);
            array.recycle();
        }
        setTypeface(typeface == null ? TypefaceCache.getPrimaryTypeface() : typeface);
    }

    /**
     * Public and static so other views can resolve the same value from their own TypedArray,
     * provided index 0 holds this attribute; the caller still owns the array and recycles it.
     */
    public static Typeface resolveTypeface(
            @NonNull Context context,
            @NonNull TypedArray array
    ) {
        Typeface typeface = null;
        if (array.hasValue(0)) {
            // The default given here is never used, since hasValue has already confirmed that a
            // value exists.
            int typefaceStyle = array.getInt(
                    0,
                    TypefaceStyle.ICON
            );
            switch (typefaceStyle) {
                case TypefaceStyle.ICON:
                    typeface = TypefaceCache.getPrimaryTypeface();
                    break;
                case TypefaceStyle.BODY:
                    typeface = TypefaceCache.getSecondaryTypeface();
                    break;
                case TypefaceStyle.TITLE:
                    typeface = TypefaceCache.getTertiaryTypeface();
                    break;
                default:
                    typeface = TypefaceCache.getPrimaryTypeface();
                    break;
            }
        }
        return typeface == null ? TypefaceCache.getPrimaryTypeface() : typeface;
    }

    public static class TypefaceStyle {
        public static final int ICON = 0;
        public static final int BODY = 1;
        public static final int TITLE = 2;
    }
}

/*
 * Shows one picture with an optional background and border, lets the user zoom and pan it, and
 * exports the composed result. drawComposed does all the painting: it fills the background,
 * shrinks the picture's box by the border inset and fits the picture inside. onDraw wraps it in
 * the zoom and pan transform, and getResultBitmap draws it at the picture's own size without that
 * transform. userScale, transX and transY hold the zoom and pan. The scale detector and the move
 * handler change them and notify the touch listener; setImageBitmap resets them, while
 * replaceBitmap keeps them.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.velritia.collage.model.PatternInfo;

/**
 * The editor's picture: drawn to fit the view, on an optional background pattern that shows as a
 * border of the chosen width; pinch to zoom and drag to pan while scrolling is enabled.
 */
public class TouchScaleImageView extends View {
    /**
     * Pinch zoom is clamped between 1, the fitted size, and this.
     */
    private static final float MAX_SCALE = 5f;

    private Bitmap srcImage;
    private PatternInfo bgInfo;
    private float borderWidth = 0f;
    /**
     * Optional limits in pixels. When positive, the drawn box is the smaller of this value and the
     * view's size, centred in the view.
     */
    private int viewWidth;
    private int viewHeight;
    private boolean scrollEnabled = true;
    private float userScale = 1f;
    private float transX = 0f;
    private float transY = 0f;
    private float lastX;
    private float lastY;
    private TouchListener touchListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;

    public TouchScaleImageView(Context context) {
        this(context, null);
    }

    public TouchScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each pinch factor multiplies the running zoom: 2 then 1.5 gives 3, and another 2
                // stops at 5.
                userScale = Math.max(1f, Math.min(MAX_SCALE, userScale * detector.getScaleFactor()));
                invalidate();
                notifyTouch();
                return true;
            }
        });
    }

    public interface TouchListener {
        void onTouchStateChanged();
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setImageBitmap(Bitmap bitmap) {
        srcImage = bitmap;
        resetScale();
    }

    /**
     * Shows another version of the picture (an edit preview) without touching zoom or border.
     */
    public void replaceBitmap(Bitmap bitmap) {
        srcImage = bitmap;
        invalidate();
    }

    public Bitmap getSrcImage() {
        return srcImage;
    }

    public void setBGInfo(PatternInfo bgInfo) {
        this.bgInfo = bgInfo;
        invalidate();
    }

    /**
     * Border width as a share (0..1) of a quarter of the picture's shorter side, so a full border
     * still leaves half the picture.
     */
    public void setBorderWidth(float borderWidth) {
        // Out-of-range values are clamped, so a negative width means no border.
        this.borderWidth = Math.max(0f, Math.min(1f, borderWidth));
        invalidate();
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public boolean isDefaultScale() {
        return userScale == 1f && transX == 0f && transY == 0f;
    }

    public void resetScale() {
        userScale = 1f;
        transX = 0f;
        transY = 0f;
        invalidate();
    }

    /**
     * Transparent, empty and mosaic patterns count as no background; the picture then fills the
     * whole box with no border inset.
     */
    private boolean hasBackground() {
        return bgInfo != null && !bgInfo.isTransparent() && !bgInfo.isEmpty() && !bgInfo.isMosaic();
    }

    /**
     * Draws the picture with its background and border into a canvas of width x height.
     */
    private void drawComposed(Canvas canvas, int width, int height) {
        if (srcImage == null) {
            return;
        }
        RectF dst = new RectF(0, 0, width, height);
        if (hasBackground()) {
            Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Colour and picture patterns are painted with this paint over the full box; gradients
            // are drawn by their own drawable instead.
            if (bgInfo.isColor()) {
                bg.setColor(bgInfo.getBgColor());
            } else if (!bgInfo.isGradient()) {
                Bitmap texture = bgInfo.getImageBitmap();
                if (texture != null) {
                    bg.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }
            if (bgInfo.isGradient()) {
                android.graphics.drawable.Drawable drawable = bgInfo.getGradientInfo().getDrawable(0);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            } else {
                canvas.drawRect(dst, bg);
            }
            // Each side is inset by borderWidth times a quarter of the shorter side. For example,
            // 1000 x 800 with border 0.5 gives 800 / 2 * 0.5 * 0.5 = 100, leaving an 800 x 600
            // box.
            float inset = Math.min(width, height) / 2f * borderWidth * 0.5f;
            dst.inset(inset, inset);
        }
        canvas.drawBitmap(srcImage, null, fitCenter(srcImage, dst), paint);
    }

    private static RectF fitCenter(Bitmap bitmap, RectF box) {
        // The smaller ratio keeps the whole picture visible and centres it, leaving bands on the
        // longer side. For example, a 400 x 200 picture in an 800 x 600 box scales by 2 to 800 x
        // 400, with 100 above and below.
        float scale = Math.min(box.width() / bitmap.getWidth(), box.height() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        return new RectF(box.centerX() - w / 2, box.centerY() - h / 2, box.centerX() + w / 2, box.centerY() + h / 2);
    }

    /**
     * The edited picture at its own size, background and border included, as a mutable bitmap.
     */
    public Bitmap getResultBitmap() {
        if (srcImage == null) {
            return null;
        }
        // The output has the picture's own dimensions, so a border shrinks the picture inside it
        // rather than growing the canvas.
        Bitmap out = Bitmap.createBitmap(srcImage.getWidth(), srcImage.getHeight(), Bitmap.Config.ARGB_8888);
        drawComposed(new Canvas(out), out.getWidth(), out.getHeight());
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = viewWidth > 0 ? Math.min(viewWidth, getWidth()) : getWidth();
        int height = viewHeight > 0 ? Math.min(viewHeight, getHeight()) : getHeight();
        canvas.save();
        // The box is centred in the view and shifted by the pan. Scaling about the box centre
        // makes the zoom grow outward from the middle.
        canvas.translate((getWidth() - width) / 2f + transX, (getHeight() - height) / 2f + transY);
        canvas.scale(userScale, userScale, width / 2f, height / 2f);
        drawComposed(canvas, width, height);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while scrolling is off or no picture is set lets the touch pass on to
        // other views.
        if (!scrollEnabled || srcImage == null) {
            return false;
        }
        // The scale detector sees every event first so pinches work; the switch below handles the
        // one-finger pan.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only while zoomed and with one finger. The limit is half the
                // extra size: at zoom 2 on a 1000 px wide view, transX stays within ±500.
                if (event.getPointerCount() == 1 && userScale > 1f) {
                    float maxX = getWidth() * (userScale - 1f) / 2f;
                    float maxY = getHeight() * (userScale - 1f) / 2f;
                    transX = Math.max(-maxX, Math.min(maxX, transX + event.getX() - lastX));
                    transY = Math.max(-maxY, Math.min(maxY, transY + event.getY() - lastY));
                    invalidate();
                    notifyTouch();
                }
                // The last point is refreshed on every move, pinches included, so the next
                // one-finger move is measured from the latest position.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that ends at zoom 1 is recentred, and the listener is notified on
                // every lift.
                if (userScale == 1f) {
                    transX = 0f;
                    transY = 0f;
                    invalidate();
                }
                notifyTouch();
                break;
            default:
                break;
        }
        return true;
    }

    private void notifyTouch() {
        if (touchListener != null) {
            touchListener.onTouchStateChanged();
        }
    }
}

/*
 * Draws the children into an offscreen layer, then erases parts of that layer with a
 * destination-out paint, so the card shows shaped corners over its children. Both bottom corners
 * are rounded by cornerRadius whenever it is positive. The top edge has one of two shapes. When
 * cropRadius, cropWidth and cropHeight are all positive, it gets one rounded corner plus a
 * cropWidth by cropHeight notch with curved bends; the notch sits on the right in left-to-right
 * layouts and on the left in right-to-left ones. Otherwise it gets two plain rounded corners.
 * Sizes are pixels from layout attributes, and setCropSize and setRadius change them and trigger a
 * redraw.
 */
package com.ai.photoart.fx.widget;

import com.aging.ai.toonme.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ai.photoart.fx.common.utils.DeviceUtils;

public class CustomCardView extends FrameLayout {

    /**
     * Radius of the plain rounded corners in pixels; zero or less skips every plain corner but not
     * the notch.
     */
    private int cornerRadius;
    private final Paint cornerPaint;
    /**
     * Bend radius of the notch; dispatchDraw lowers this field in place to at most a third of the
     * smaller of cropWidth and cropHeight.
     */
    private int cropRadius;
    private int cropWidth;
    private int cropHeight;
    private final Paint clearPaint;

    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.CustomCardView,
                    0,
                    0
            );
            // Values are read by position in the CustomCardView styleable array, so these indices
            // must follow that array's order. A missing attribute gives 0, which turns its feature
            // off. Without attrs every size stays 0 until a setter is called.
            cornerRadius = array.getDimensionPixelSize(3, 0);
            cropRadius = array.getDimensionPixelSize(1, 0);
            cropWidth = array.getDimensionPixelSize(2, 0);
            cropHeight = array.getDimensionPixelSize(0, 0);
            array.recycle();
        }

        // 配置画笔
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where the source is transparent, so filling a path
        // with this opaque paint clears those pixels of the layer; the white color itself never
        // shows.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clearPaint = new Paint();
        // With no transfer mode the layer is blended back with normal source-over when restore
        // runs.
        clearPaint.setXfermode(null);
    }

    /**
     * The layer confines the DST_OUT erase to what the children drew; without it the erase would
     * also clear pixels already on the canvas beneath this view. A background set on this view is
     * drawn before dispatchDraw, so it stays outside the layer and is not shaped.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 绘制子控件
        canvas.saveLayer(
                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                clearPaint,
                Canvas.ALL_SAVE_FLAG
        );
        super.dispatchDraw(canvas);
        if (cropRadius > 0 && cropWidth > 0 && cropHeight > 0) {
            // Keeps cropHeight - 3 * cropRadius and cropWidth - 3 * cropRadius, edges of the inner
            // arc's bounds, at zero or more. Example: cropWidth 90, cropHeight 60 and cropRadius
            // 30 give min(60 / 3, 30) = 20, and the field keeps 20.
            cropRadius = Math.min(Math.min(cropWidth, cropHeight) / 3, cropRadius);
            // In right-to-left layouts the notch moves to the top-left and the plain rounded
            // corner to the top-right.
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // 绘制左侧裁剪区域
                drawLeftCrop(canvas);
                // 绘制上右圆角
                drawTopRightCorner(canvas);
            } else {
                // 绘制上左圆角
                drawTopLeftCorner(canvas);
                // 绘制右侧裁剪区域
                drawRightCrop(canvas);
            }
        } else {
            // 绘制上左圆角
            drawTopLeftCorner(canvas);
            // 绘制上右圆角
            drawTopRightCorner(canvas);
        }

        // 绘制下左圆角
        drawBottomLeftCorner(canvas);
        // 绘制下右圆角
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    /**
     * 绘制右侧裁剪区域
     *
     * @param canvas    画布
     */
    private void drawRightCrop(Canvas canvas) {
        if (cropRadius <= 0 || cropWidth <= 0 || cropHeight <= 0) {
            // 无需绘制
            return;
        }
        final int contentWidth = getWidth();
        // 裁剪位置路径
        Path path = new Path();
        // The path goes along the top edge to the right border, down to cropHeight, then back
        // through three quarter-circle bends of radius cropRadius. The first bend is centred on
        // (width - cropRadius, cropHeight) and rounds the card's lowered top-right corner. The
        // second, centred on (width - cropWidth + 2 * cropRadius, cropHeight - 2 * cropRadius),
        // turns up the notch's inner side. The third, centred on (width - cropWidth, cropRadius),
        // curves back to the top edge.
        path.moveTo(contentWidth - cropWidth, 0);
        // 裁剪位置右上角
        path.lineTo(contentWidth, 0);
        // 裁剪位置右下角
        path.lineTo(contentWidth, cropHeight);
        // 裁剪位置右上角圆弧
        path.arcTo(
                new RectF(contentWidth - 2 * cropRadius, cropHeight - cropRadius, contentWidth, cropHeight + cropRadius),
                0,
                -90
        );
        // 裁剪位置右上角新的线条起点左侧
        path.lineTo(contentWidth - cropWidth + 2 * cropRadius, cropHeight - cropRadius);
        // 裁剪位置右上角新的线条起点反向圆弧
        path.arcTo(
                new RectF(contentWidth - cropWidth + cropRadius, cropHeight - 3 * cropRadius, contentWidth - cropWidth + 3 * cropRadius, cropHeight - cropRadius),
                90,
                90
        );
        // 裁剪位置右下角新的线条起点上侧
        path.lineTo(contentWidth - cropWidth + cropRadius, cropHeight - 2 * cropRadius);
        // 裁剪位置右下角反向圆弧
        path.arcTo(
                new RectF(contentWidth - cropWidth - cropRadius, 0, contentWidth - cropWidth + cropRadius, 2 * cropRadius),
                0,
                -90
        );
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * 绘制左侧裁剪区域
     *
     * @param canvas    画布
     */
    private void drawLeftCrop(Canvas canvas) {
        if (cropRadius <= 0 || cropWidth <= 0 || cropHeight <= 0) {
            // 无需绘制
            return;
        }
        final int contentWidth = getWidth();
        // 裁剪位置路径
        Path path = new Path();
        // Mirror of drawRightCrop about the vertical axis, with the bends centred on (cropRadius,
        // cropHeight), (cropWidth - 2 * cropRadius, cropHeight - 2 * cropRadius) and (cropWidth,
        // cropRadius).
        path.moveTo(contentWidth + cropWidth, 0);
        // 裁剪位置左上角
        path.lineTo(0, 0);
        // 裁剪位置左下角
        path.lineTo(0, cropHeight);
        // 裁剪位置左上角圆弧
        path.arcTo(
                new RectF(0, cropHeight - cropRadius, 2 * cropRadius, cropHeight + cropRadius),
                180,
                90
        );
        // 裁剪位置左上角新的线条起点右侧
        path.lineTo(cropWidth - 2 * cropRadius, cropHeight - cropRadius);
        // 裁剪位置左上角新的线条起点反向圆弧
        path.arcTo(
                new RectF(cropWidth - cropRadius * 3, cropHeight - cropRadius * 3, cropWidth - cropRadius, cropHeight - cropRadius),
                90,
                -90
        );
        // 裁剪位置左下角新的下角线条起点上侧
        path.lineTo(cropWidth - cropRadius, cropHeight - cropRadius * 2);
        // 裁剪位置左下角反向圆弧
        path.arcTo(
                new RectF(cropWidth - cropRadius, 0, cropWidth + cropRadius, cropRadius * 2),
                180,
                90
        );
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * 绘制上左圆角
     *
     * @param canvas 画布
     */
    private void drawTopLeftCorner(Canvas canvas) {
        // 绘制上左圆角
        if (cornerRadius > 0) {
            Path path = new Path();
            // The erased piece lies between the corner and the quarter arc around (cornerRadius,
            // cornerRadius) that runs from (cornerRadius, 0) to (0, cornerRadius); arcTo first
            // adds a straight line from the current point to the arc's start.
            path.moveTo(0, cornerRadius);
            // 左上角
            path.lineTo(0, 0);
            // 上边缘
            path.lineTo(DeviceUtils.dpToPx(getContext(), 12F), 0);
            // 绘制弧线
            path.arcTo(
                    new RectF(0, 0, 2 * cornerRadius, 2 * cornerRadius),
                    -90,
                    -90
            );
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * 绘制上右圆角
     *
     * @param canvas 画布
     */
    private void drawTopRightCorner(Canvas canvas) {
        // 绘制上右圆角
        if (cornerRadius > 0) {
            final int contentWidth = getWidth();
            Path path = new Path();
            // Same shape at the top-right, with the arc centred on (width - cornerRadius,
            // cornerRadius) and swept from the right edge up to the top edge.
            path.moveTo(contentWidth - cornerRadius, 0);
            // 右上角
            path.lineTo(contentWidth, 0);
            // 右边缘
            path.lineTo(contentWidth, cornerRadius);
            // 绘制弧线
            path.arcTo(
                    new RectF(contentWidth - 2 * cornerRadius, 0, contentWidth, 2 * cornerRadius),
                    0,
                    -90
            );
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * 绘制下左圆角
     *
     * @param canvas 画布
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            final int contentHeight = getHeight();
            // Erases the area outside the arc centred on (cornerRadius, height - cornerRadius),
            // swept from the bottom edge to the left edge.
            Path path = new Path();
            // 左边线条
            path.moveTo(0, contentHeight - cornerRadius);
            // 左下角
            path.lineTo(0, contentHeight);
            // 下边缘
            path.lineTo(cornerRadius, contentHeight);
            // 绘制弧线
            path.arcTo(
                    new RectF(0, contentHeight - 2 * cornerRadius, 2 * cornerRadius, contentHeight),
                    90,
                    90
            );
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * 绘制下右圆角
     *
     * @param canvas 画布
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            final int contentHeight = getHeight();
            final int contentWidth = getWidth();
            // Arc centred on (width - cornerRadius, height - cornerRadius), swept from the right
            // edge to the bottom edge.
            Path path = new Path();
            // 下边线条
            path.moveTo(contentWidth - cornerRadius, contentHeight);
            // 右下角
            path.lineTo(contentWidth, contentHeight);
            // 右边缘
            path.lineTo(contentWidth, contentHeight - cornerRadius);
            // 绘制弧线
            path.arcTo(
                    new RectF(contentWidth - 2 * cornerRadius, contentHeight - 2 * cornerRadius, contentWidth, contentHeight),
                    0,
                    90
            );
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * 设置裁剪区
     *
     * @param radius 裁剪区圆弧半径
     * @param width  裁剪区宽度
     * @param height 裁剪区高度
     */
    public void setCropSize(int radius, int width, int height) {
        // Values are stored as given; dispatchDraw checks them and caps the radius at draw time,
        // and any size of zero or less falls back to two plain top corners.
        this.cropRadius = radius;
        this.cropWidth = width;
        this.cropHeight = height;
        invalidate();
    }

    public void setRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }
}

/*
 * Renders a poster template onto a canvas or onto a new bitmap. The background is painted over the
 * whole area first; then each photo fills one equal-width column inside a margin. Margin and
 * corner radius come from the compose info as fractions of the canvas's shorter side and of each
 * cell's shorter side. render allocates the bitmap and hands it to draw, which walks the photo
 * list and asks cellRect for each column. drawBackground is package-visible so the style picker
 * can paint thumbnail backgrounds the same way.
 */
package com.velritia.collage.ui.poster.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

import java.util.List;

/**
 * Draws a poster: the template's background, then the photos side by side inside the margin,
 * each cropped to its cell and rounded.
 */
public class PosterRenderer {
    private final TPhotoComposeInfo composeInfo;
    private final List<Bitmap> images;

    public PosterRenderer(TPhotoComposeInfo composeInfo, List<Bitmap> images) {
        this.composeInfo = composeInfo;
        this.images = images;
    }

    public TPhotoComposeInfo getComposeInfo() {
        return composeInfo;
    }

    public Bitmap render(int width, int height) {
        // Sizes are clamped to at least 1 because Bitmap.createBitmap rejects zero or negative
        // dimensions; draw still receives the unclamped values.
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        draw(new Canvas(out), width, height);
        return out;
    }

    public void draw(Canvas canvas, int width, int height) {
        drawBackground(canvas, composeInfo == null ? null : composeInfo.bgInfo, width, height);
        if (images == null || images.isEmpty()) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            drawPhoto(canvas, images.get(i), cellRect(i, width, height));
        }
    }

    /**
     * Cell i of the photos: the area inside the margin split into equal columns.
     */
    public RectF cellRect(int index, int width, int height) {
        // Example: width 1000, height 800 and padding 0.05 give a margin of 40. With 2 photos each
        // cell is (1000 - 120) / 2 = 440 wide, the second starts at 40 + 480 = 520, and every cell
        // spans 40 to 760 vertically.
        float margin = composeInfo == null ? 0 : Math.min(width, height) * composeInfo.padding;
        // A null or empty list counts as one cell, so the width is never divided by zero.
        int count = images == null || images.isEmpty() ? 1 : images.size();
        float cellWidth = (width - margin * (count + 1)) / count;
        float left = margin + index * (cellWidth + margin);
        return new RectF(left, margin, left + cellWidth, height - margin);
    }

    private void drawPhoto(Canvas canvas, Bitmap bitmap, RectF cell) {
        if (bitmap == null || cell.width() <= 0 || cell.height() <= 0) {
            return;
        }
        // Taking the larger ratio makes the photo cover the cell, as center crop does. The
        // translation centres the scaled photo on the cell, and the clamped shader drawn through
        // the rounded rect trims whatever spills over.
        float scale = Math.max(cell.width() / bitmap.getWidth(), cell.height() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(cell.centerX() - bitmap.getWidth() * scale / 2f, cell.centerY() - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        // Corner is a fraction of the cell's shorter side; without compose info the corners stay
        // square.
        float radius = composeInfo == null ? 0 : Math.min(cell.width(), cell.height()) * composeInfo.corner;
        canvas.drawRoundRect(cell, radius, radius, paint);
    }

    static void drawBackground(Canvas canvas, PatternInfo bgInfo, int width, int height) {
        if (bgInfo == null) {
            canvas.drawColor(Color.WHITE);
        } else if (bgInfo.isGradient()) {
            Drawable drawable = bgInfo.getGradientInfo().getDrawable(0);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        } else if (bgInfo.isColor()) {
            canvas.drawColor(bgInfo.getBgColor());
        } else {
            Bitmap texture = bgInfo.getImageBitmap();
            if (texture == null) {
                canvas.drawColor(Color.WHITE);
                return;
            }
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(0, 0, width, height, paint);
        }
    }
}

/*
 * Draws a collage of photos in a near-square grid and handles taps for selecting and swapping
 * cells. Three parallel lists hold each photo, its turn angle in degrees and its mirror flag, and
 * setImages resizes the angle and flag lists to match the photos whenever it resets them.
 * drawCollage paints the background, tilts the canvas around its centre, then fills each grid cell
 * with its photo scaled to cover it. onDraw uses it with a yellow outline on the selected cell,
 * and getOutputImage uses it without the outline. Touches reach the gesture detector only while
 * transform is on; findCell undoes the tilt before hit-testing, and onCellTapped either reports a
 * swap or toggles the selection.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.TCollageComposeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage: the photos in a grid of cells separated by the edge spacing, with rounded corners,
 * on a background pattern. A tap selects a cell; a long press on one cell and a tap on another
 * swaps them. Each photo fills its cell and can be flipped and turned.
 */
public class ImageCollageView extends View {
    private final ArrayList<Bitmap> images = new ArrayList<>();
    private final ArrayList<Float> rotations = new ArrayList<>();
    private final ArrayList<Boolean> flips = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private PatternInfo background;
    private ItemActionListener listener;
    private float edge;
    private float radius;
    private float tiltAngle;
    private boolean transform = true;
    /**
     * -1 means nothing is selected; rotate and flip then act on every photo.
     */
    private int selectIndex = -1;
    /**
     * The cell recorded by the last long press, or -1. The next tap always consumes it.
     */
    private int swapSource = -1;

    public interface ItemActionListener {
        void onItemSelected(boolean select, int index);

        void onItemSwapped(View start, View target);
    }

    public ImageCollageView(Context context) {
        this(context, null);
    }

    public ImageCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke converted to pixels.
        selectPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        selectPaint.setColor(Color.YELLOW);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what lets the detector go on to report the tap or
                // long press for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onCellTapped(findCell(e.getX(), e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                swapSource = findCell(e.getX(), e.getY());
            }
        });
    }

    /**
     * Cell i of a grid of count cells in a width x height area, gap apart.
     */
    public static RectF gridCell(int index, int count, float width, float height, float gap) {
        // There are ceil(sqrt(count)) columns and just enough rows to hold count; only the last
        // row can be short, and its cells widen to share the full width. Example: 5 photos in 900
        // x 600 with gap 10 give 3 columns and 2 rows. Every cell is (600 - 30) / 2 = 285 high;
        // first-row cells are (900 - 40) / 3 ≈ 286.7 wide, and the two last-row cells are (900 -
        // 30) / 2 = 435 wide.
        int columns = (int) Math.ceil(Math.sqrt(Math.max(1, count)));
        int rows = (int) Math.ceil(Math.max(1, count) / (float) columns);
        int row = index / columns;
        int inRow = row == rows - 1 ? count - row * columns : columns;
        int column = index % columns;
        float cellWidth = (width - gap * (inRow + 1)) / inRow;
        float cellHeight = (height - gap * (rows + 1)) / rows;
        float left = gap + column * (cellWidth + gap);
        float top = gap + row * (cellHeight + gap);
        return new RectF(left, top, left + cellWidth, top + cellHeight);
    }

    public void setItemOnClickListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setImages(List<Bitmap> list, boolean keepState) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        // With keepState, the old angles and flips survive only if the new list has the same
        // length. Otherwise every photo is reset to 0 degrees and unflipped.
        if (!keepState || rotations.size() != images.size()) {
            rotations.clear();
            flips.clear();
            for (int i = 0; i < images.size(); i++) {
                rotations.add(0f);
                flips.add(false);
            }
        }
        // A selection past the end of a shorter list is dropped, so getSelectBitmap never reads
        // beyond the list.
        if (selectIndex >= images.size()) {
            selectIndex = -1;
        }
        invalidate();
    }

    public void updateImages(List<Bitmap> list) {
        setImages(list, true);
    }

    public void setCollageWithReplacedImages(List<Bitmap> list) {
        setImages(list, true);
    }

    public void replaceImage(int index, Bitmap bitmap) {
        // Out-of-range indexes are ignored, including -1, which setSelectBitmap passes when
        // nothing is selected.
        if (index >= 0 && index < images.size()) {
            images.set(index, bitmap);
            invalidate();
        }
    }

    public void setSelectBitmap(Bitmap bitmap) {
        replaceImage(selectIndex, bitmap);
    }

    public Bitmap getSelectBitmap() {
        return selectIndex >= 0 && selectIndex < images.size() ? images.get(selectIndex) : null;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setIsTransForm(boolean transform) {
        this.transform = transform;
    }

    public void setCollageBackgroud(PatternInfo patternInfo) {
        this.background = patternInfo;
        invalidate();
    }

    public void setRadius(int px) {
        radius = px;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setEdge(int px) {
        edge = px;
        invalidate();
    }

    public float getEdge() {
        return edge;
    }

    public void applyComposeInfo(TCollageComposeInfo composeInfo, int height, int width) {
        requestLayout();
        invalidate();
    }

    /**
     * Turns the selected photo (or all when none is selected) by angle degrees.
     */
    public void rotate(float angle) {
        for (int i = 0; i < rotations.size(); i++) {
            if (selectIndex < 0 || selectIndex == i) {
                // Angles add up: two calls with 90 leave a photo at 180.
                rotations.set(i, rotations.get(i) + angle);
            }
        }
        invalidate();
    }

    /**
     * Tilts the whole collage to angle degrees.
     */
    public void tilt(float angle) {
        tiltAngle = angle;
        invalidate();
    }

    /**
     * Mirrors the selected photo (or all when none is selected).
     */
    public void flip() {
        for (int i = 0; i < flips.size(); i++) {
            if (selectIndex < 0 || selectIndex == i) {
                flips.set(i, !flips.get(i));
            }
        }
        invalidate();
    }

    public void reset() {
        for (int i = 0; i < rotations.size(); i++) {
            rotations.set(i, 0f);
            flips.set(i, false);
        }
        tiltAngle = 0f;
        invalidate();
    }

    public void clear() {
        selectIndex = -1;
        swapSource = -1;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    public void release(boolean recycle) {
        images.clear();
        rotations.clear();
        flips.clear();
    }

    public Bitmap getOutputImage() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawCollage(new Canvas(out), false);
        return out;
    }

    private void drawCollage(Canvas canvas, boolean showSelection) {
        drawBackground(canvas);
        canvas.save();
        // The tilt is applied inside save and restore, after the background, so it rotates only
        // the photos; findCell applies the inverse rotation to match.
        canvas.rotate(tiltAngle, getWidth() / 2f, getHeight() / 2f);
        for (int i = 0; i < images.size(); i++) {
            RectF cell = gridCell(i, images.size(), getWidth(), getHeight(), edge);
            Bitmap bitmap = images.get(i);
            if (bitmap != null) {
                // Cover scale, as in center crop. The matrix mirrors through a negative x scale
                // and turns the photo around the bitmap centre, then moves that centre onto the
                // cell centre. For example, a 200 x 100 bitmap in a 100 x 100 cell gets scale 1
                // and a shift of (cell.centerX - 100, cell.centerY - 50).
                float scale = Math.max(cell.width() / bitmap.getWidth(), cell.height() / bitmap.getHeight());
                Matrix matrix = new Matrix();
                matrix.postScale(flips.get(i) ? -scale : scale, scale, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                matrix.postRotate(rotations.get(i), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                matrix.postTranslate(cell.centerX() - bitmap.getWidth() / 2f, cell.centerY() - bitmap.getHeight() / 2f);
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(matrix);
                paint.setShader(shader);
                canvas.drawRoundRect(cell, radius, radius, paint);
                // The paint is a shared field, so its shader is removed after each cell.
                paint.setShader(null);
            }
            // The outline is drawn even when that cell's bitmap is null.
            if (showSelection && i == selectIndex) {
                canvas.drawRoundRect(cell, radius, radius, selectPaint);
            }
        }
        canvas.restore();
    }

    /**
     * White when nothing is set or when a picture pattern has no bitmap; otherwise a gradient
     * stretched over the view, a solid colour, or the picture tiled.
     */
    private void drawBackground(Canvas canvas) {
        if (background == null) {
            canvas.drawColor(Color.WHITE);
        } else if (background.isGradient()) {
            Drawable drawable = background.getGradientInfo().getDrawable(0);
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        } else if (background.isColor()) {
            canvas.drawColor(background.getBgColor());
        } else {
            Bitmap texture = background.getImageBitmap();
            if (texture == null) {
                canvas.drawColor(Color.WHITE);
                return;
            }
            Paint bg = new Paint();
            bg.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(0, 0, getWidth(), getHeight(), bg);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCollage(canvas, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With transform off, every touch is declined and the detector never sees it, so taps,
        // long presses and swaps all stop.
        return transform && gestureDetector.onTouchEvent(event);
    }

    private int findCell(float x, float y) {
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        // Rotating by -tiltAngle about the same centre maps the touch back into the untilted grid,
        // so hit tests against the plain cells match what is drawn.
        inverse.setRotate(-tiltAngle, getWidth() / 2f, getHeight() / 2f);
        inverse.mapPoints(point);
        for (int i = 0; i < images.size(); i++) {
            if (gridCell(i, images.size(), getWidth(), getHeight(), edge).contains(point[0], point[1])) {
                return i;
            }
        }
        return -1;
    }

    private void onCellTapped(int index) {
        // A swap needs a long-pressed source and a tap on a different cell. The two new views
        // exist only to carry the source and target indexes as tags; the images list itself is not
        // reordered here.
        if (swapSource >= 0 && index >= 0 && index != swapSource) {
            View start = new View(getContext());
            start.setTag(swapSource);
            View target = new View(getContext());
            target.setTag(index);
            swapSource = -1;
            if (listener != null) {
                listener.onItemSwapped(start, target);
            }
            return;
        }
        // Any other tap cancels a pending swap, including a tap on the long-pressed cell itself.
        swapSource = -1;
        // Tapping the selected cell or a point outside every cell clears the selection. The
        // listener still receives the tapped index, or -1 for outside.
        boolean select = index >= 0 && index != selectIndex;
        selectIndex = select ? index : -1;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(select, index);
        }
    }
}

/*
 * Keeps the picture, an ordered list of strokes and a redo list, and redraws the whole picture
 * into an off-screen bitmap after each change. Touch points are mapped from view to picture
 * coordinates, so strokes are stored, drawn and exported at picture size, while onDraw fits the
 * result to the view. Each stroke captures the mode, colour, width and brush or reveal bitmap in
 * effect when it starts, so later setter calls change only new strokes. Undo and redo move strokes
 * between the two lists, and the delegate hears of undo/redo state and exported bitmaps.
 */
package com.ai.photoart.fx.smudge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velritia.collage.util.FileBitmapUtil;

import java.util.ArrayList;

/**
 * Paints on a picture with the finger: a colour pen, a picture brush stamped along the stroke,
 * or mosaic (the picture pixelated, or a pattern picture) revealed under the stroke. Strokes can
 * be undone and redone; export gives the painted picture, or (mode 2) a mask with the strokes in
 * white on black. Drawn with Canvas; the name is the one the code calls.
 */
public class MosaicGLSurfaceView extends View {
    public static final int EXPORT_MASK = 2;
    private static final int MODE_NONE = 0;
    private static final int MODE_COLOR = 1;
    private static final int MODE_BRUSH = 2;
    private static final int MODE_MOSAIC = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Strokes taken back by undo, with the latest last.
     */
    private final ArrayList<Stroke> undone = new ArrayList<>();
    private final Matrix viewMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap image;
    private Bitmap mosaicLayer;
    private Bitmap brushBitmap;
    private Bitmap rendered;
    private MosaicOperateDelegate delegate;
    private Stroke current;
    private int mode = MODE_COLOR;
    private int penColor = Color.RED;
    private float brushSize = 40;
    /**
     * The floor for brushSize, applied only when setBrushSize is called; a later setMinPenSize
     * doesn't change the current size.
     */
    private float minPenSize = 1;

    public MosaicGLSurfaceView(Context context) {
        this(context, null);
    }

    public MosaicGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOperateDelegate(MosaicOperateDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Sets the picture; clearStrokes drops the strokes painted so far. onReady runs on the main
     * thread once the picture is in place.
     */
    public void setImage(Bitmap bitmap, boolean clearStrokes, Runnable onReady) {
        image = bitmap;
        // A new picture gets a freshly pixelated layer, which replaces any pattern set with
        // setMosaicImagePath.
        mosaicLayer = bitmap == null ? null : pixelate(bitmap);
        if (clearStrokes) {
            strokes.clear();
            undone.clear();
            notifyState();
        }
        // Without clearStrokes, the kept strokes are redrawn on the new picture at the same
        // picture coordinates.
        render();
        if (onReady != null) {
            mainHandler.post(onReady);
        }
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
        // Ends the stroke in progress, so a move event that arrives after the pause can't extend
        // it.
        current = null;
    }

    public void setNoneMode() {
        mode = MODE_NONE;
    }

    public void setColorMode() {
        mode = MODE_COLOR;
    }

    public void setBrushMode() {
        mode = MODE_BRUSH;
    }

    public void setMosaicMode() {
        mode = MODE_MOSAIC;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setBrushSize(float size) {
        brushSize = Math.max(minPenSize, size);
    }

    public void setMinPenSize(float size) {
        minPenSize = size;
    }

    /**
     * The brush picture to stamp (FileBitmapUtil path); empty for none.
     */
    public void setBrushImagePath(String path) {
        brushBitmap = TextUtils.isEmpty(path) ? null : FileBitmapUtil.loadBitmap(path);
    }

    /**
     * The picture mosaic strokes reveal; null for the pixelated picture itself.
     */
    public void setMosaicImagePath(String path) {
        Bitmap pattern = TextUtils.isEmpty(path) ? null : FileBitmapUtil.loadBitmap(path);
        // Only strokes started after this call use the new layer; earlier strokes keep the bitmap
        // they took when they started.
        mosaicLayer = pattern != null ? pattern : (image == null ? null : pixelate(image));
    }

    public boolean isModified() {
        return !strokes.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            render();
            notifyState();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            render();
            notifyState();
        }
    }

    /**
     * Drops every stroke.
     */
    public void reset() {
        strokes.clear();
        undone.clear();
        render();
        notifyState();
    }

    /**
     * Hands the painted picture, or with EXPORT_MASK the stroke mask, to the delegate.
     */
    public void exportBitmap(int exportMode) {
        if (image == null || delegate == null) {
            return;
        }
        Bitmap out;
        if (exportMode == EXPORT_MASK) {
            out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.drawColor(Color.BLACK);
            for (Stroke stroke : strokes) {
                // Every stroke, whatever its mode, is drawn as a plain white line of its width, so
                // brush stamps and mosaic strokes appear in the mask as their stroke path.
                canvas.drawPath(stroke.path, stroke.paint(Color.WHITE, null));
            }
        } else {
            out = rendered.copy(Bitmap.Config.ARGB_8888, true);
        }
        delegate.onPosterBitmapChanged(out);
    }

    private void notifyState() {
        if (delegate != null) {
            delegate.onUndoRedoStateChanged(!strokes.isEmpty(), !undone.isEmpty());
        }
    }

    private static Bitmap pixelate(Bitmap bitmap) {
        // Shrinks each side to 1/24 with no filtering, then scales back up, so each pixel of the
        // small copy becomes a block about 24 pixels wide; a 480 by 240 picture gives a 20 by 10
        // copy. A side shorter than 24 pixels shrinks to 1 and becomes a single block.
        int w = Math.max(1, bitmap.getWidth() / 24);
        int h = Math.max(1, bitmap.getHeight() / 24);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, false);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
    }

    private void render() {
        if (image == null) {
            rendered = null;
            invalidate();
            return;
        }
        // Starts from a fresh copy of the picture and replays every stroke, so undo needs no
        // stored layer, but the work grows with the number of strokes.
        rendered = image.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(rendered);
        for (Stroke stroke : strokes) {
            stroke.draw(canvas);
        }
        invalidate();
    }

    private void updateViewMatrix() {
        viewMatrix.reset();
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        viewMatrix.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rendered == null) {
            return;
        }
        updateViewMatrix();
        canvas.drawBitmap(rendered, viewMatrix, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || mode == MODE_NONE) {
            return false;
        }
        updateViewMatrix();
        Matrix inverse = new Matrix();
        // The inverse of the fit maps the touch back into picture pixels. When the view has no
        // size, the matrix is the identity and points pass through unchanged.
        viewMatrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float scale = image.getWidth() / (float) Math.max(1, getWidth());
                // The width is brushSize in view pixels times the larger of the two
                // picture-to-view ratios, which is the inverse of the fit scale. Example: a 2000
                // by 1000 picture in a 1000 by 1000 view gives ratios 2 and 1, so a size of 40
                // becomes 80 picture pixels and looks 40 wide on screen.
                current = new Stroke(mode, penColor, brushSize * Math.max(scale, image.getHeight() / (float) Math.max(1, getHeight())),
                        mode == MODE_BRUSH ? brushBitmap : null, mode == MODE_MOSAIC ? mosaicLayer : null);
                current.path.moveTo(p[0], p[1]);
                // The tiny extra segment gives the path some length, so a tap without moving still
                // draws a round dot.
                current.path.lineTo(p[0] + 0.1f, p[1]);
                strokes.add(current);
                // A new stroke ends the redo history.
                undone.clear();
                render();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(p[0], p[1]);
                    render();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                // Undo availability is reported when the stroke ends, not when it starts.
                notifyState();
                return true;
            default:
                return true;
        }
    }

    private static class Stroke {
        final Path path = new Path();
        final int mode;
        final int color;
        final float width;
        final Bitmap brush;
        final Bitmap reveal;

        Stroke(int mode, int color, float width, Bitmap brush, Bitmap reveal) {
            this.mode = mode;
            this.color = color;
            this.width = width;
            this.brush = brush;
            this.reveal = reveal;
        }

        Paint paint(int paintColor, Bitmap shaderBitmap) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(width);
            paint.setColor(paintColor);
            if (shaderBitmap != null) {
                paint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
            return paint;
        }

        void draw(Canvas canvas) {
            if (mode == MODE_BRUSH && brush != null) {
                PathMeasure measure = new PathMeasure(path, false);
                float[] pos = new float[2];
                // Stamps overlap by 40%: a width of 80 gives a step of 48. The step is at least 1,
                // so a very thin brush still advances along the path.
                float step = Math.max(1f, width * 0.6f);
                RectF dst = new RectF();
                // PathMeasure starts on the first contour and nextContour moves to the next, so
                // every contour of the path is stamped.
                do {
                    for (float d = 0; d <= measure.getLength(); d += step) {
                        measure.getPosTan(d, pos, null);
                        dst.set(pos[0] - width / 2, pos[1] - width / 2, pos[0] + width / 2, pos[1] + width / 2);
                        // Each stamp is the brush picture scaled into a square of side width,
                        // centred on the path point.
                        canvas.drawBitmap(brush, null, dst, null);
                    }
                } while (measure.nextContour());
            } else if (mode == MODE_MOSAIC && reveal != null) {
                // The shader tiles the reveal bitmap from the picture's origin, so a picture-sized
                // pixelated layer lines up with the picture, and a smaller pattern repeats. Under
                // the shader, the black colour only sets full opacity.
                canvas.drawPath(path, paint(Color.BLACK, reveal));
            } else if (mode == MODE_COLOR || mode == MODE_BRUSH) {
                // A brush stroke with no brush picture falls back to a plain line in the pen
                // colour.
                canvas.drawPath(path, paint(color, null));
            }
        }
    }
}

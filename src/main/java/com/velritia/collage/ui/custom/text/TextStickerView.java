/*
 * Holds one text label's content, style and transform, measures it into a local box centred on the
 * origin, and draws it through a matrix. That matrix scales the label (mirrored in x when
 * flipped), rotates it and moves it to its centre. measureLabel sizes the box from the font and
 * the lines, updateCornerPoints maps its corners to view coordinates for the handles, and
 * containsPoint maps a touch back into the box for hit tests. A gesture calls saveTransformState
 * once, then setImageScale and setImageRotate with values relative to that saved state, then
 * applyTransform or refresh to store and redraw. onDraw and drawOnCanvas share drawLabel, and
 * drawOnCanvas adds an export scale.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.FontManager;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

/**
 * One text label of TextStickerComposeView: its text, style (font, colour, background, stroke,
 * shadow) and transform (centre, scale, rotation, flip). The scale and rotation setters apply on
 * top of the state saved by saveTransformState.
 */
public class TextStickerView extends View {
    /**
     * Text size in pixels, used whenever fontSize is zero or negative.
     */
    private static final int DEFAULT_TEXT_SIZE = 120;

    /**
     * Style and placement record that other code reads through getStickerLayoutInfo; the setters
     * write into it without redrawing, except the two alpha setters.
     */
    private final StickerLayoutInfo layoutInfo = new StickerLayoutInfo();
    /**
     * Shared by measuring and drawing: measureLabel resets its size and typeface each time, and
     * drawLabel switches its style, colour, alpha and shadow for each pass.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF center = new PointF();
    /**
     * Corners of the label in view coordinates, refreshed by updateCornerPoints; the getters hand
     * out these same objects, not copies.
     */
    private final PointF ltPt = new PointF();
    private final PointF rtPt = new PointF();
    private final PointF rbPt = new PointF();
    private final PointF lbPt = new PointF();
    /**
     * Reused by onDraw, updateCornerPoints and containsPoint, and each of them rebuilds it first.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Label box in local coordinates, centred on (0,0); valid after measureLabel.
     */
    private final RectF labelRect = new RectF();

    private TextFontInfo fontInfo;
    private StickerListener listener;
    private int strokeColor = Color.BLACK;
    private int strokeSize = 0;

    /**
     * Current scale, and rotation in degrees; the saved pair is the base that the gesture setters
     * multiply or add to.
     */
    public float imageScale = 1.0f;
    public float imageRotation = 0.0f;
    private float savedScale = 1.0f;
    private float savedRotation = 0.0f;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutInfo.text = "";
    }

    public interface StickerListener {
        void onStickerChanged(TextStickerView view);
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    public StickerLayoutInfo getStickerLayoutInfo() {
        return layoutInfo;
    }

    public TextFontInfo getTextFontInfo() {
        return fontInfo;
    }

    public TextFontInfo getFontInfo() {
        return fontInfo;
    }

    public String getText() {
        return layoutInfo.text;
    }

    public void setLabelTextStr(String text) {
        layoutInfo.text = text == null ? "" : text;
    }

    /**
     * An empty label shows the hint text so it can still be seen and picked.
     */
    public void applyEmptyText() {
        if (TextUtils.isEmpty(layoutInfo.text)) {
            layoutInfo.text = layoutInfo.hintText;
        }
    }

    public void setFontLabelSize(int size) {
        // Zero or negative sizes fall back to 120.
        layoutInfo.fontSize = size > 0 ? size : DEFAULT_TEXT_SIZE;
    }

    public void setFontLabelFontInfo(TextFontInfo fontInfo) {
        this.fontInfo = fontInfo;
        layoutInfo.fontPath = fontInfo == null ? null : fontInfo.fontPath;
    }

    public void setTextColor(int color) {
        layoutInfo.textColor = color;
    }

    public void setBGTexture(PatternInfo patternInfo) {
        layoutInfo.setPattern(patternInfo);
    }

    public void setShadowLabelVal(int value) {
        layoutInfo.shadowOffset = value;
        // Any positive offset turns the shadow on; zero or less turns it off.
        layoutInfo.shadowEnabled = value > 0;
    }

    public void setShadowLabelColor(int color) {
        layoutInfo.shadowColor = color;
    }

    public void setTextAlpha(int alpha) {
        layoutInfo.textAlpha = alpha;
        invalidate();
    }

    public void setBgAlpha(int alpha) {
        layoutInfo.bgAlpha = alpha;
        invalidate();
    }

    public void setLabelStrokeColor(int color) {
        strokeColor = color;
    }

    public void setLabelStrokeSize(int size) {
        strokeSize = size;
    }

    public boolean isFlip() {
        return layoutInfo.flipped;
    }

    public void setFlip(boolean flip) {
        layoutInfo.flipped = flip;
    }

    /**
     * The edit handle mirrors the label.
     */
    public void performEdit() {
        setFlip(!isFlip());
    }

    public void setCenter(int x, int y) {
        center.set(x, y);
        updateCornerPoints();
    }

    public PointF getCenterPoint() {
        // Returns a copy, so changing it does not move the label.
        return new PointF(center.x, center.y);
    }

    public void moveBy(int dx, int dy) {
        center.offset(dx, dy);
    }

    public void setNewScale(float scale) {
        imageScale = scale;
        // Sets the saved scale too, so a later setImageScale multiplies from this value.
        savedScale = scale;
        updateCornerPoints();
    }

    public void saveTransformState() {
        savedScale = imageScale;
        savedRotation = imageRotation;
    }

    public void setImageScale(float scale) {
        // Multiplies the saved scale, so a pinch factor is relative to the gesture start: saved 2
        // and factor 1.5 give 3, while factor 0.01 gives 0.02, which is raised to the 0.05 floor.
        imageScale = Math.max(0.05f, savedScale * scale);
    }

    public void setImageRotate(float degrees) {
        // Adds to the saved rotation: saved 30 plus a gesture of 15 gives 45 degrees.
        imageRotation = savedRotation + degrees;
    }

    public void applyTransform() {
        // Copies rotation and centre into the layout record, then redraws.
        layoutInfo.rotationAngle = imageRotation;
        layoutInfo.offsetX = center.x;
        layoutInfo.offsetY = center.y;
        invalidate();
    }

    public void refresh() {
        // Recomputes the corners before notifying the listener, so the listener reads fresh handle
        // positions.
        updateCornerPoints();
        invalidate();
        if (listener != null) {
            listener.onStickerChanged(this);
        }
    }

    public PointF getLTpt() {
        return ltPt;
    }

    public PointF getRTpt() {
        return rtPt;
    }

    public PointF getRBpt() {
        return rbPt;
    }

    public PointF getLBpt() {
        return lbPt;
    }

    public void updateCornerPoints() {
        measureLabel();
        buildMatrix(matrix, 1f);
        // Corners in the order left-top, right-top, right-bottom, left-bottom, given as x,y pairs
        // for mapPoints.
        float[] pts = {labelRect.left, labelRect.top, labelRect.right, labelRect.top,
                labelRect.right, labelRect.bottom, labelRect.left, labelRect.bottom};
        matrix.mapPoints(pts);
        ltPt.set(pts[0], pts[1]);
        rtPt.set(pts[2], pts[3]);
        rbPt.set(pts[4], pts[5]);
        lbPt.set(pts[6], pts[7]);
        // bounds is the untransformed local box with its edges truncated to int, not the on-screen
        // area.
        layoutInfo.bounds = new Rect((int) labelRect.left, (int) labelRect.top, (int) labelRect.right, (int) labelRect.bottom);
    }

    public boolean containsPoint(int x, int y) {
        Matrix inverse = new Matrix();
        buildMatrix(matrix, 1f);
        // A singular matrix, as with a zero scale, cannot be inverted, so the point counts as
        // outside.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        // Maps the touch into label space, so the rotated and scaled box becomes a plain rectangle
        // test.
        inverse.mapPoints(p);
        return labelRect.contains(p[0], p[1]);
    }

    private void buildMatrix(Matrix m, float ratio) {
        m.reset();
        // Order matters: scale (a negative x mirrors) and rotate about the origin, which is the
        // label's centre, then move to center, then scale everything by ratio so position and size
        // both grow. With ratio 2, a centre of (100,50) lands at (200,100).
        m.postScale(isFlip() ? -imageScale : imageScale, imageScale);
        m.postRotate(imageRotation);
        m.postTranslate(center.x, center.y);
        m.postScale(ratio, ratio);
    }

    private String[] lines() {
        // An empty label measures and draws the hint instead; splitting on newline gives one entry
        // per line.
        String text = TextUtils.isEmpty(layoutInfo.text) ? layoutInfo.hintText : layoutInfo.text;
        return text.split("\n");
    }

    private void measureLabel() {
        textPaint.setTextSize(layoutInfo.fontSize > 0 ? layoutInfo.fontSize : DEFAULT_TEXT_SIZE);
        textPaint.setTypeface(FontManager.getTypeface(getContext(), fontInfo));
        float width = 0;
        String[] lines = lines();
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // Padding on every side is 0.3 of the text size. At size 120 the pad is 36, so a widest
        // line of 400 and two lines of height 140 give a half-width of 236 and a half-height of
        // 176.
        float pad = textPaint.getTextSize() * 0.3f;
        float halfW = width / 2f + pad;
        float halfH = lineHeight * lines.length / 2f + pad;
        labelRect.set(-halfW, -halfH, halfW, halfH);
    }

    private void drawLabel(Canvas canvas, Matrix m) {
        // Measures again so the box and paint match the current text and font before drawing.
        measureLabel();
        canvas.save();
        canvas.concat(m);
        PatternInfo bg = layoutInfo.bgInfo;
        // No background is drawn without bgInfo, for a transparent pattern, or for a colour
        // pattern whose colour is fully transparent.
        if (bg != null && !bg.isTransparent() && !(bg.isColor() && bg.getBgColor() == Color.TRANSPARENT)) {
            bgPaint.setShader(null);
            // Texture patterns start from white and then get a repeating bitmap shader; if the
            // bitmap is null, the box stays plain white.
            bgPaint.setColor(bg.isColor() ? bg.getBgColor() : Color.WHITE);
            if (!bg.isColor()) {
                Bitmap texture = bg.getImageBitmap();
                if (texture != null) {
                    bgPaint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }
            // Alpha is set after setColor, because setColor would otherwise replace it with the
            // colour's own alpha.
            bgPaint.setAlpha(layoutInfo.bgAlpha);
            // Corner radius is 0.2 of the text size, which is 24 at size 120.
            float corner = textPaint.getTextSize() * 0.2f;
            canvas.drawRoundRect(labelRect, corner, corner, bgPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        String[] lines = lines();
        // Baseline of the first line. The block of lines is centred on 0, and subtracting ascent
        // (which is negative) moves down from the block top to the baseline; with two lines of
        // height 140 and ascent -110, it is -30.
        float y = -lineHeight * lines.length / 2f - fm.ascent;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (String line : lines) {
            // The stroke pass comes first so that the fill drawn next covers its inner half.
            if (strokeSize > 0) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(strokeSize);
                textPaint.setColor(strokeColor);
                canvas.drawText(line, 0, y, textPaint);
            }
            textPaint.setStyle(Paint.Style.FILL);
            if (layoutInfo.shadowEnabled) {
                textPaint.setShadowLayer(1f, layoutInfo.shadowOffset, layoutInfo.shadowOffset, layoutInfo.shadowColor);
            } else {
                textPaint.clearShadowLayer();
            }
            textPaint.setColor(layoutInfo.textColor);
            // Hint text shows at half the alpha, so 255 becomes 127.
            textPaint.setAlpha(TextUtils.isEmpty(layoutInfo.text) ? layoutInfo.textAlpha / 2 : layoutInfo.textAlpha);
            canvas.drawText(line, 0, y, textPaint);
            y += lineHeight;
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildMatrix(matrix, 1f);
        drawLabel(canvas, matrix);
    }

    /**
     * Draws the label onto an export canvas whose size is this view's size times scaleRatio.
     */
    public void drawOnCanvas(Canvas canvas, float scaleRatio, Paint paint) {
        // Empty labels are left out of the export, although onDraw still shows their hint.
        if (TextUtils.isEmpty(layoutInfo.text)) {
            return;
        }
        Matrix m = new Matrix();
        buildMatrix(m, scaleRatio);
        drawLabel(canvas, m);
    }
}

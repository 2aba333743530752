/*
 * A view over a face photo that animates white outlines of detected facial features, drawing one
 * queued path at a time, one every 100 ms. setFaceInfo stores the contour points and the
 * ImageView's current image matrix, then appends a face-mesh path (repeated for several frames)
 * plus padding to the queue. onDraw removes the head of the queue, maps it through the image
 * matrix into a reused scratch path, and strokes it; null entries show as blank frames. Once the
 * queue is empty it waits one more frame, then notifies the DrawListener.
 */
package com.ai.photoart.fx.ui.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aging.ai.toonme.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceImageDrawView extends AppCompatImageView {

    private DrawListener listener;

    public interface DrawListener {
        void onAnimationEnd();
    }

    /**
     * Reused as the destination of each per-frame transform, so onDraw does not allocate a Path.
     */
    private Path scratchPath;
    /**
     * Frame queue consumed front to back by onDraw; a null entry is a deliberate blank frame.
     */
    private ArrayList<Path> pathQueue;
    private Paint strokePaint;
    private Paint maskPaint;
    /**
     * Maps points from the drawable's pixel space into view coordinates, so the outlines line up
     * with the displayed bitmap.
     */
    private Matrix imageMatrix;
    private FaceContourPoints faceInfo;

    /**
     * True while queued frames are being drawn; frameCounter counts the extra empty frames after
     * the queue runs out.
     */
    private boolean isAnimating = false;
    private int frameCounter = 0;
    public FaceImageDrawView(Context context) {
        super(context);
        initPaints(context);
    }

    /**
     * dp转换px
     * @param resources
     * @param dpValue
     * @return
     */
    private float dpToPx(Resources resources, float dpValue) {
        // Adds 0.5 as a rounding offset but returns a float, e.g. 1 dp at density 3.0 gives 3.5
        // px.
        final float scale = resources.getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * Requires a non-empty queue, since get(0) would throw otherwise. With four copies of mesh
     * path M it appends M, appends M again, inserts a null before that last M, then adds two
     * nulls, giving M,M,M,M,M,null,M,null,null: a blink of the mesh followed by a pause.
     */
    private void padPathQueue() {
        pathQueue.add(pathQueue.get(0));
        pathQueue.add(pathQueue.get(pathQueue.size() - 1));
        pathQueue.add(pathQueue.size() - 1, null);
        pathQueue.add(null);
        pathQueue.add(null);
    }

    /**
     * Rotates the closed point loop so it starts a quarter of the way round, then keeps every
     * other point. With 16 points the quarter index is 4 and the reordered list is points 4..15
     * followed by 0..4 (17 entries). Keeping even positions leaves points 4,6,8,10,12,14,0,2,4,
     * which start and end on the same point.
     */
    private void buildEyePaths(ArrayList<PointF> normalizedPoints) {
        if (normalizedPoints == null || normalizedPoints.isEmpty()) return;

        // 调整起始和结束点的位置，只允许使用一半的眼睛点
        int endIndexQuarter = normalizedPoints.size() / 4; // 将索引移动到眼睛下部的1/4处

        // 调整起始点索引到眼睛下部的1/4处
        List<PointF> startQuarterList = new ArrayList<>(
                normalizedPoints.subList(endIndexQuarter, normalizedPoints.size()));

        List<PointF> endQuarterList = new ArrayList<>(normalizedPoints.subList(0, endIndexQuarter + 1));

        List<PointF> reorderedList = new ArrayList<>();
        reorderedList.addAll(startQuarterList);
        reorderedList.addAll(endQuarterList);

        // 过滤列表，去除一半的索引
        ArrayList<PointF> filteredList = new ArrayList<>();

        for (int i = 0; i < reorderedList.size(); i++) {
            if (i % 2 == 0) {
                filteredList.add(reorderedList.get(i));
            }
        }

        buildPathsFromPoints(filteredList);
    }

    /**
     * 生成脸型多边形 path
     */
    private void buildContourPaths() {
        // Copied so appending the closing point does not change the caller's list.
        ArrayList<PointF> list = new ArrayList<>(faceInfo.getFaceContour());
        if (list.isEmpty()) return;

        // Repeats the first point to close the outline, then keeps every third point. With 36
        // contour points the 37 entries reduce to 13, and the last one is that repeated first
        // point.
        list.add(list.get(0));
        ArrayList<PointF> filteredList = new ArrayList<>();


        for (int i = 0; i < list.size(); i++) {
            if (i % 3 == 0) {
                filteredList.add(list.get(i));
            }
        }

        buildPathsFromPoints(filteredList);
    }

    /**
     * 生成眉毛多边形path
     */
    private void buildEyebrowPaths() {
        buildEyePaths(new ArrayList<>(faceInfo.getLeftEye()));
    }

    /**
     * 生成鼻子多边形path
     */
    private void buildNosePaths() {
        // Splits the upper-lip-top points at the middle, with the middle point kept in both
        // halves. It reverses each half and the lower-lip-bottom list and chains them as first
        // half, lower lip, second half, then keeps every other point before building the growing
        // paths.
        ArrayList<PointF> lowerLipBottom = new ArrayList<>(faceInfo.getLowerLipBottom());
        ArrayList<PointF> upperLipTop = new ArrayList<>(faceInfo.getUpperLipTop());
        if (lowerLipBottom.isEmpty() && upperLipTop.isEmpty()) return;

        ArrayList<PointF> noseTopList = new ArrayList<>(upperLipTop.subList(0, upperLipTop.size() / 2 + 1));
        ArrayList<PointF> upperLipTopList = new ArrayList<>(upperLipTop.subList(upperLipTop.size() / 2, upperLipTop.size()));
        Collections.reverse(noseTopList);
        Collections.reverse(upperLipTopList);
        Collections.reverse(lowerLipBottom);

        ArrayList<PointF> allPointList = new ArrayList<>();

        allPointList.addAll(noseTopList);
        allPointList.addAll(lowerLipBottom);
        allPointList.addAll(upperLipTopList);

        ArrayList<PointF> filteredList = new ArrayList<>();
        // 过滤列表，去除一半的索引
        for (int i = 0; i < allPointList.size(); i++) {
            if (i % 2 == 0) {
                filteredList.add(allPointList.get(i));
            }
        }

        buildPathsFromPoints(filteredList);
    }



    /**
     * 以中间点为中心，向两侧逐步展开生成路径并加入队列
     *
     * @param normalizedPoints 点坐标列表
     */
    private void buildPathsFromPoints(ArrayList<PointF> normalizedPoints) {
        // Each path covers the points from centerIndex-offset-1 to centerIndex+offset+1, so the
        // outline grows outward from the middle point by one point per side each frame. With 5
        // points the center is index 2, giving path p1..p3 and then p0..p4, after which the right
        // side runs out. Fewer than three points add no path at all.
        int centerIndex = normalizedPoints.size() / 2;
        PointF centerPoint = normalizedPoints.get(centerIndex);
        for (int offset = 0; centerIndex + offset + 1 < normalizedPoints.size(); ++offset) {
            int topPointIndex = centerIndex - offset - 1;
            // Stops as soon as the left side runs out, so for even-sized lists the rightmost point
            // is never reached.
            if (topPointIndex < 0) break;
            Path path = new Path();
            pathQueue.add(path);

            PointF topPoint = normalizedPoints.get(topPointIndex);
            path.moveTo(topPoint.x, topPoint.y);
            // 中心线左侧 中心点的外圈
            if (offset > 0) {
                for (int i = offset - 1; i >= 0; --i) {
                    PointF point0 = normalizedPoints.get(centerIndex - i - 1);
                    path.lineTo(point0.x, point0.y);
                }
            }
            // 中心点
            path.lineTo(centerPoint.x, centerPoint.y);

            // 中心线右侧
            for (int i = 0; i <= offset; ++i) {
                PointF point0 = normalizedPoints.get(centerIndex + i + 1);
                path.lineTo(point0.x, point0.y);
            }
        }
        // 重复最后一条路径，并插入空帧
        pathQueue.add(pathQueue.get(pathQueue.size() - 1));
        pathQueue.add(pathQueue.size() - 1, null);
        pathQueue.add(null);
        pathQueue.add(null);
    }

    /**
     * 生成嘴巴三角形path
     */
    private void buildMouthPaths() {
        buildEyePaths(new ArrayList<>(faceInfo.getRightEye()));
    }

    /**
     * Needs at least 30 face-contour points because of the fixed indices below, at least two
     * nose-bridge points, and non-empty eyebrow-top and lower-lip-top lists; otherwise a get call
     * throws.
     */
    private void buildFaceMesh() {
        PointF leftEyeBrowTopMidPoint = faceInfo.getLeftEyebrowTop().get(faceInfo.getLeftEyebrowTop().size() / 2);
        PointF leftEyeBrowTopRightPoint = faceInfo.getLeftEyebrowTop().get(faceInfo.getLeftEyebrowTop().size() - 1);

        PointF rightEyeBrowTopMidPoint = faceInfo.getRightEyebrowTop().get(faceInfo.getRightEyebrowTop().size() / 2);
        PointF rightEyeBrowTopRightPoint = faceInfo.getRightEyebrowTop().get(faceInfo.getRightEyebrowTop().size() - 1);

        PointF noseBridgePoint = faceInfo.getNoseBridge().get(1);
        PointF lowerLipTopPoint = faceInfo.getLowerLipTop().get(faceInfo.getLowerLipTop().size() / 2);

        ArrayList<PointF> faceContour = new ArrayList<>(faceInfo.getFaceContour());
        int faceContourMidIndex = faceContour.size() / 2;

        PointF faceContour1 = faceContour.get(7);
        PointF faceContour2 = faceContour.get(10);
        PointF faceContour3 = faceContour.get(13);
        PointF faceContourMid = faceContour.get(faceContourMidIndex);
        PointF faceContour4 = faceContour.get(23);
        PointF faceContour5 = faceContour.get(26);
        PointF faceContour6 = faceContour.get(29);

        // A single Path holds all mesh lines; each moveTo starts a separate segment, so the whole
        // mesh is drawn in one frame.
        Path path = new Path();

        path.moveTo(noseBridgePoint.x, noseBridgePoint.y);
        path.lineTo(leftEyeBrowTopMidPoint.x, leftEyeBrowTopMidPoint.y);
        path.moveTo(noseBridgePoint.x, noseBridgePoint.y);
        path.lineTo(leftEyeBrowTopRightPoint.x, leftEyeBrowTopRightPoint.y);
        path.moveTo(noseBridgePoint.x, noseBridgePoint.y);
        path.lineTo(rightEyeBrowTopMidPoint.x, rightEyeBrowTopMidPoint.y);
        path.moveTo(noseBridgePoint.x, noseBridgePoint.y);
        path.lineTo(rightEyeBrowTopRightPoint.x, rightEyeBrowTopRightPoint.y);
        path.moveTo(noseBridgePoint.x, noseBridgePoint.y);
        path.lineTo(lowerLipTopPoint.x, lowerLipTopPoint.y);

        path.moveTo(rightEyeBrowTopRightPoint.x, rightEyeBrowTopRightPoint.y);
        path.lineTo(rightEyeBrowTopMidPoint.x, rightEyeBrowTopRightPoint.y);
        path.lineTo(faceContour1.x, faceContour1.y);
        path.lineTo(faceContour2.x, faceContour2.y);
        path.lineTo(faceContour3.x, faceContour3.y);
        path.lineTo(faceContourMid.x, faceContourMid.y);
        path.lineTo(faceContour4.x, faceContour4.y);
        path.lineTo(faceContour5.x, faceContour5.y);
        path.lineTo(faceContour6.x, faceContour6.y);
        path.lineTo(leftEyeBrowTopMidPoint.x, leftEyeBrowTopMidPoint.y);
        path.lineTo(leftEyeBrowTopRightPoint.x, leftEyeBrowTopRightPoint.y);
        path.lineTo(rightEyeBrowTopRightPoint.x, rightEyeBrowTopRightPoint.y);

        path.moveTo(noseBridgePoint.x, noseBridgePoint.y);
        path.lineTo(faceContour2.x, faceContour2.y);

        path.moveTo(noseBridgePoint.x, noseBridgePoint.y);
        path.lineTo(faceContour3.x, faceContour3.y);

        path.moveTo(noseBridgePoint.x, noseBridgePoint.y);
        path.lineTo(faceContour4.x, faceContour4.y);

        path.moveTo(noseBridgePoint.x, noseBridgePoint.y);
        path.lineTo(faceContour5.x, faceContour5.y);

        path.moveTo(lowerLipTopPoint.x, lowerLipTopPoint.y);
        path.lineTo(faceContour3.x, faceContour3.y);

        path.moveTo(lowerLipTopPoint.x, lowerLipTopPoint.y);
        path.lineTo(faceContourMid.x, faceContourMid.y);

        path.moveTo(lowerLipTopPoint.x, lowerLipTopPoint.y);
        path.lineTo(faceContour4.x, faceContour4.y);

        path.moveTo(leftEyeBrowTopMidPoint.x, leftEyeBrowTopMidPoint.y);
        path.lineTo(faceContour5.x, faceContour5.y);

        path.moveTo(rightEyeBrowTopMidPoint.x, rightEyeBrowTopMidPoint.y);
        path.lineTo(faceContour2.x, faceContour2.y);

        // The same mesh object is queued four times, so it stays on screen for four 100 ms frames.
        for (int i = 0; i < 4; i++) {
            pathQueue.add(path);
        }
    }

    /**
     * 初始化必要的画笔
     */
    private void initPaints(Context context) {
        // The stroke width is one dp, so the line keeps the same physical thickness on any screen
        // density.
        scratchPath = new Path();
        pathQueue = new ArrayList<>();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(dpToPx(context.getResources(), 1.0f));
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(getResources().getColor(R.color.color_black_40p));

        imageMatrix = new Matrix();
    }

    /**
     * Appends to whatever is still queued rather than replacing it, so calling it again during an
     * animation lengthens the sequence.
     */
    private void rebuildPaths() {
        buildFaceMesh();
        padPathQueue();
        invalidate();
    }

    /**
     * Drops the listener, so an animation still running after this ends without a callback.
     */
    public void clearFace(){
        listener = null;
        faceInfo = null;
        frameCounter = 0;
        isAnimating = false;
        setImageBitmap(null);
    }

    /**
     * 数据源变化
     *
     * @param faceInfo     识别到脸部的坐标集合
     * @param imageBounds 图像区域（未使用）
     */
    public void setFaceInfo(FaceContourPoints faceInfo, RectF imageBounds) {
        // The matrix read here is used for every later frame, so the image must already be set and
        // laid out before this call for the outlines to line up.
        this.faceInfo = faceInfo;
        imageMatrix = getImageMatrix();
        scratchPath.transform(imageMatrix);
        rebuildPaths();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After the last frame the first empty draw raises frameCounter from 0 to 1 and schedules
        // one more frame. That next empty draw resets the state and fires onAnimationEnd, 100 ms
        // after the last path was shown.
        if (pathQueue == null || pathQueue.isEmpty()) {
            if (isAnimating) {
                if (frameCounter == 1) {
                    frameCounter = 0;
                    isAnimating = false;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    return;
                }
                frameCounter++;
                postInvalidateDelayed(100);
            }
            return;
        }

        isAnimating = true;

        // Remove the path and draw it on the canvas.
        Path path = pathQueue.remove(0);
        if (path != null) {
            // Maps the image-space path into view space, writing into scratchPath so the queued
            // path itself is left unchanged.
            path.transform(imageMatrix, scratchPath);
            canvas.drawPath(scratchPath, strokePaint);
        }
        postInvalidateDelayed(100);
    }

    public void setListener(DrawListener listener) {
        this.listener = listener;
    }

    public FaceImageDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public FaceImageDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }


}

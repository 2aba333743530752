/*
 * Decides whether point p lies inside the quadrangle a-b-c-d by comparing areas. The four
 * triangles that p forms with the edges are summed and compared to the quadrangle's area, which is
 * split along the a-c diagonal. The float variant truncates its corners to integers first and then
 * uses the same test.
 */
package com.velritia.collage.ui.custom.text;

import android.graphics.Point;
import android.graphics.PointF;

import com.vellaria.ad.util.DebugLog;

/**
 *
 * 点在四边形内判断
 * 不能限定凸四边形
 * 不用考虑边界问题
 *
 */
public class QuadrangleUtil {

    /**
     * 点在多边形内
     */
    public static boolean containsPoint(Point a, Point b, Point c, Point d, Point p) {

        DebugLog.logInfo("Quadrangle:" +
                "new Point("+a.x+","+a.y+"),"+
                "new Point("+b.x+","+b.y+"),"+
                "new Point("+c.x+","+c.y+"),"+
                "new Point("+d.x+","+d.y+"),"+
                "new Point("+p.x+","+p.y+"),");

        // When p is inside, the four triangles exactly tile the quadrangle; when it is outside,
        // they overlap beyond it and the sum grows. Example: square (0,0),(2,0),(2,2),(0,2) with
        // p=(3,1) gives 1+1+1+3=6 against 2+2=4, so the result is false; p=(1,1) gives 1+1+1+1=4,
        // so it is true.
        double sumTriangleArea = triangleArea(a, b, p) +
                triangleArea(b, c, p) +
                triangleArea(c, d, p) +
                triangleArea(d, a, p);

        double sumQuadrangularArea = triangleArea(a, b, c) + triangleArea(c, d, a);

        // Exact double equality is meaningful here because integer corners make every area a
        // multiple of 0.5. A point on an edge yields a zero-area triangle and still counts as
        // inside.
        return sumTriangleArea == sumQuadrangularArea;

    }

    public static boolean containsPointInRect(PointF atL, PointF atR, PointF abL, PointF abR, PointF p) {

        // Corners are truncated toward zero and reordered top-left, top-right, bottom-right,
        // bottom-left, so a→b→c→d walks the perimeter instead of crossing it.
        Point a = new Point((int)atL.x, (int)atL.y);
        Point b = new Point((int)atR.x, (int)atR.y);
        Point c = new Point((int)abR.x, (int)abR.y);
        Point d = new Point((int)abL.x, (int)abL.y);

        Point pt = new Point((int)p.x, (int)p.y);
        DebugLog.logInfo("Rect Quadrangle:" +
                "a("+a.x+","+a.y+"),"+
                "b("+b.x+","+b.y+"),"+
                "b("+c.x+","+c.y+"),"+
                "d("+d.x+","+d.y+"),"+
                "p("+pt.x+","+pt.y+"),");
        double sumTriangleArea = triangleArea(a, b, pt) +
                triangleArea(b, c, pt) +
                triangleArea(c, d, pt) +
                triangleArea(d, a, pt);

        double sumQuadrangularArea = triangleArea(a, b, c) + triangleArea(c, d, a);

        return sumTriangleArea == sumQuadrangularArea;

    }


    /**
     * 三角形面积
     */
    private static double triangleArea(Point a, Point b, Point c){
        // Shoelace formula: half the absolute cross product of the triangle's edge vectors,
        // computed in int arithmetic before the division by 2.0.
        return Math.abs((a.x * b.y + b.x * c.y + c.x * a.y - b.x * a.y - c.x * b.y - a.x * c.y) / 2.0D);
    }
}

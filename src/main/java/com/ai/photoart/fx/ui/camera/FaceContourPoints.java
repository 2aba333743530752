/*
 * Copies the contour point lists of an ML Kit Face into one list per feature plus a combined list.
 * fromFace returns null when the face outline contour is absent. Otherwise it fills every feature
 * list, using an empty list when ML Kit gives no contour for that feature, and builds allPoints by
 * joining the lists in a set order. Only fromFace sets the fields, so an instance made with the
 * implicit constructor has every list null. The getters return the stored lists themselves.
 */
package com.ai.photoart.fx.ui.camera;

import android.graphics.PointF;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;

import java.util.ArrayList;

public class FaceContourPoints {
    /**
     * Holds the concatenation of every feature list in the order that fromFace builds. Its size is
     * the sum of their sizes, and index ranges map back to features only through that order.
     */
    private ArrayList<PointF> allPoints;
    /**
     * When fromFace sets this list it is non-null, because a missing outline makes fromFace return
     * null instead.
     */
    private ArrayList<PointF> face;
    /**
     * When fromFace builds the object, each feature list from here down is non-null, and it is
     * empty if the Face had no contour for that feature.
     */
    private ArrayList<PointF> leftEyebrowTop;
    private ArrayList<PointF> leftEyebrowBottom;
    private ArrayList<PointF> rightEyebrowTop;
    private ArrayList<PointF> rightEyebrowBottom;
    private ArrayList<PointF> leftEye;
    private ArrayList<PointF> rightEye;
    private ArrayList<PointF> upperLipTop;
    private ArrayList<PointF> upperLipBottom;
    private ArrayList<PointF> lowerLipTop;
    private ArrayList<PointF> lowerLipBottom;
    private ArrayList<PointF> noseBridge;
    private ArrayList<PointF> noseBottom;

    /**
     * Each contour's points are copied into a new ArrayList, so changing these lists does not
     * change the Face's lists. The PointF objects inside are still shared references.
     */
    public static FaceContourPoints fromFace(Face face) {
        FaceContourPoints contourPoints = new FaceContourPoints();
        // The face outline is the gate. Without it no other contour is read and the method returns
        // null, so callers must null-check the result.
        FaceContour faceContour = face.getContour(FaceContour.FACE);
        if (faceContour != null) {
            contourPoints.face = new ArrayList<>(faceContour.getPoints());
            FaceContour leftEyebrowTopContour = face.getContour(FaceContour.LEFT_EYEBROW_TOP);
            // A missing feature contour becomes an empty list rather than null, so every feature
            // getter is non-null on an object that fromFace returned.
            if (leftEyebrowTopContour != null) {
                contourPoints.leftEyebrowTop = new ArrayList<>(leftEyebrowTopContour.getPoints());
            } else {
                contourPoints.leftEyebrowTop = new ArrayList<>();
            }
            FaceContour leftEyebrowBottomContour = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM);
            if (leftEyebrowBottomContour != null) {
                contourPoints.leftEyebrowBottom = new ArrayList<>(leftEyebrowBottomContour.getPoints());
            } else {
                contourPoints.leftEyebrowBottom = new ArrayList<>();
            }
            FaceContour rightEyebrowTopContour = face.getContour(FaceContour.RIGHT_EYEBROW_TOP);
            if (rightEyebrowTopContour != null) {
                contourPoints.rightEyebrowTop = new ArrayList<>(rightEyebrowTopContour.getPoints());
            } else {
                contourPoints.rightEyebrowTop = new ArrayList<>();
            }
            FaceContour rightEyebrowBottomContour = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM);
            if (rightEyebrowBottomContour != null) {
                contourPoints.rightEyebrowBottom = new ArrayList<>(rightEyebrowBottomContour.getPoints());
            } else {
                contourPoints.rightEyebrowBottom = new ArrayList<>();
            }
            FaceContour leftEyeContour = face.getContour(FaceContour.LEFT_EYE);
            if (leftEyeContour != null) {
                contourPoints.leftEye = new ArrayList<>(leftEyeContour.getPoints());
            } else {
                contourPoints.leftEye = new ArrayList<>();
            }
            FaceContour rightEyeContour = face.getContour(FaceContour.RIGHT_EYE);
            if (rightEyeContour != null) {
                contourPoints.rightEye = new ArrayList<>(rightEyeContour.getPoints());
            } else {
                contourPoints.rightEye = new ArrayList<>();
            }
            FaceContour upperLipTopContour = face.getContour(FaceContour.UPPER_LIP_TOP);
            if (upperLipTopContour != null) {
                contourPoints.upperLipTop = new ArrayList<>(upperLipTopContour.getPoints());
            } else {
                contourPoints.upperLipTop = new ArrayList<>();
            }
            FaceContour upperLipBottomContour = face.getContour(FaceContour.UPPER_LIP_BOTTOM);
            if (upperLipBottomContour != null) {
                contourPoints.upperLipBottom = new ArrayList<>(upperLipBottomContour.getPoints());
            } else {
                contourPoints.upperLipBottom = new ArrayList<>();
            }
            FaceContour lowerLipTopContour = face.getContour(FaceContour.LOWER_LIP_TOP);
            if (lowerLipTopContour != null) {
                contourPoints.lowerLipTop = new ArrayList<>(lowerLipTopContour.getPoints());
            } else {
                contourPoints.lowerLipTop = new ArrayList<>();
            }
            FaceContour lowerLipBottomContour = face.getContour(FaceContour.LOWER_LIP_BOTTOM);
            if (lowerLipBottomContour != null) {
                contourPoints.lowerLipBottom = new ArrayList<>(lowerLipBottomContour.getPoints());
            } else {
                contourPoints.lowerLipBottom = new ArrayList<>();
            }
            FaceContour noseBridgeContour = face.getContour(FaceContour.NOSE_BRIDGE);
            if (noseBridgeContour != null) {
                contourPoints.noseBridge = new ArrayList<>(noseBridgeContour.getPoints());
            } else {
                contourPoints.noseBridge = new ArrayList<>();
            }
            FaceContour noseBottomContour = face.getContour(FaceContour.NOSE_BOTTOM);
            if (noseBottomContour != null) {
                contourPoints.noseBottom = new ArrayList<>(noseBottomContour.getPoints());
            } else {
                contourPoints.noseBottom = new ArrayList<>();
            }

            // Anyone indexing into allPoints depends on this order: face, left eyebrow top, left
            // eyebrow bottom, right eyebrow top, right eyebrow bottom, left eye, right eye, upper
            // lip bottom, lower lip top, upper lip top, lower lip bottom, nose bridge, nose
            // bottom. For example, with 36 face points and 5 left eyebrow top points, indices 0 to
            // 35 are the outline and 36 to 40 are the left eyebrow top.
            contourPoints.allPoints = new ArrayList<>();
            if (contourPoints.face != null) {
                contourPoints.allPoints.addAll(contourPoints.face);
            }
            if (contourPoints.leftEyebrowTop != null) {
                contourPoints.allPoints.addAll(contourPoints.leftEyebrowTop);
            }
            if (contourPoints.leftEyebrowBottom != null) {
                contourPoints.allPoints.addAll(contourPoints.leftEyebrowBottom);
            }
            if (contourPoints.rightEyebrowTop != null) {
                contourPoints.allPoints.addAll(contourPoints.rightEyebrowTop);
            }
            if (contourPoints.rightEyebrowBottom != null) {
                contourPoints.allPoints.addAll(contourPoints.rightEyebrowBottom);
            }
            if (contourPoints.leftEye != null) {
                contourPoints.allPoints.addAll(contourPoints.leftEye);
            }
            if (contourPoints.rightEye != null) {
                contourPoints.allPoints.addAll(contourPoints.rightEye);
            }
            if (contourPoints.upperLipBottom != null) {
                contourPoints.allPoints.addAll(contourPoints.upperLipBottom);
            }
            if (contourPoints.lowerLipTop != null) {
                contourPoints.allPoints.addAll(contourPoints.lowerLipTop);
            }
            if (contourPoints.upperLipTop != null) {
                contourPoints.allPoints.addAll(contourPoints.upperLipTop);
            }
            if (contourPoints.lowerLipBottom != null) {
                contourPoints.allPoints.addAll(contourPoints.lowerLipBottom);
            }
            if (contourPoints.noseBridge != null) {
                contourPoints.allPoints.addAll(contourPoints.noseBridge);
            }
            if (contourPoints.noseBottom != null) {
                contourPoints.allPoints.addAll(contourPoints.noseBottom);
            }
            return contourPoints;
        }
        // Reached only when the FACE contour is null.
        return null;
    }

    /**
     * Returns the stored list, not a copy, and every getter below does the same. A caller that
     * edits a returned list edits this object's data, so copy it first if the points must be
     * changed.
     */
    public ArrayList<PointF> getAllPoints() {
        return allPoints;
    }

    public ArrayList<PointF> getFaceContour() {
        return face;
    }

    public ArrayList<PointF> getLeftEyebrowBottom() {
        return leftEyebrowBottom;
    }

    public ArrayList<PointF> getLeftEyebrowTop() {
        return leftEyebrowTop;
    }

    public ArrayList<PointF> getLeftEye() {
        return leftEye;
    }

    public ArrayList<PointF> getLowerLipBottom() {
        return lowerLipBottom;
    }

    public ArrayList<PointF> getLowerLipTop() {
        return lowerLipTop;
    }

    public ArrayList<PointF> getNoseBottom() {
        return noseBottom;
    }

    public ArrayList<PointF> getNoseBridge() {
        return noseBridge;
    }

    public ArrayList<PointF> getRightEyebrowBottom() {
        return rightEyebrowBottom;
    }

    public ArrayList<PointF> getRightEyebrowTop() {
        return rightEyebrowTop;
    }

    public ArrayList<PointF> getRightEye() {
        return rightEye;
    }

    public ArrayList<PointF> getUpperLipBottom() {
        return upperLipBottom;
    }

    public ArrayList<PointF> getUpperLipTop() {
        return upperLipTop;
    }
}

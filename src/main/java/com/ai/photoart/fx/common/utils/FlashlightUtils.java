/*
 * Switches the device torch through the camera2 CameraManager and remembers the last state it set
 * in a static flag. Enable, disable and release each check the flash system feature first, fetch
 * the cached CameraManager, and call setTorchMode on one fixed camera id. isTorchOn answers from
 * the flag rather than asking the system, so torch changes made elsewhere are not reflected.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;

import com.ai.photoart.fx.StringFogHelper;

public class FlashlightUtils {
    private static Camera camera = null;

    private static boolean torchRequested;
    private static boolean torchOn;
    private static CameraManager cameraManager;

    /**
     * 关闭手电筒
     */
    public static boolean disableTorch(Context context) {
        // Returns true only when setTorchMode ran without throwing; a device without a flash, or
        // any exception, gives false and leaves torchOn unchanged.
        boolean handled = false;
        try {
            if (!hasFlash(context)) {
                return false;
            }

            cameraManager = getCameraManager(context);
            cameraManager.setTorchMode(StringFogHelper.decode("", ""), false);
            torchOn = false;
            handled = true;
        } catch (Exception e) {
            camera = null;
            e.printStackTrace();
        }

        return handled;
    }

    /**
     * 开启手电筒
     */
    public static boolean enableTorch(Context context) {
        boolean handled = false;
        try {
            if (!hasFlash(context)) {
                return false;
            }

            cameraManager = getCameraManager(context);
            cameraManager.setTorchMode(StringFogHelper.decode("", ""), true);
            torchOn = true;
            handled = true;
        } catch (Exception e) {
            camera = null;
            e.printStackTrace();
        }

        return handled;
    }

    /**
     * Does the same as disableTorch, but also clears torchRequested and reports no result.
     */
    public static void releaseTorch(Context context) {
        torchRequested = false;

        try {
            if (!hasFlash(context)) {
                return;
            }

            cameraManager = getCameraManager(context);
            cameraManager.setTorchMode(StringFogHelper.decode("", ""), false);
            torchOn = false;
        } catch (Exception e) {
            camera = null;
            e.printStackTrace();
        }
    }

    private static boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(StringFogHelper.decode("", ""));
    }

    /**
     * Looked up once from the application context and cached in a static, so the handle is not
     * tied to the calling activity.
     */
    private static CameraManager getCameraManager(Context context) {
        if (null == cameraManager) {
            cameraManager = (CameraManager) context.getApplicationContext().getSystemService(StringFogHelper.decode("", ""));
        }

        return cameraManager;
    }

    public static boolean isTorchOn(Context context) {
        try {
            if (!hasFlash(context)) {
                return false;
            }

            return torchOn;
        } catch (Exception e) {
            camera = null;
            e.printStackTrace();
        }

        return false;
    }

}

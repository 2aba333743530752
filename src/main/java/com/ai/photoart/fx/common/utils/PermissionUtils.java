/*
 * Checks and requests Android runtime permissions for an activity or fragment. checkAndRequest
 * returns true at once when every permission is held; otherwise it requests only the missing ones
 * and returns false. The answer arrives later in the permission-result callback, where
 * runIfGranted turns the results into either running an action or showing a short toast.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ai.photoart.fx.StringFogHelper;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    static String logTag = StringFogHelper.decode("", "");

    public static boolean checkAndRequest(Activity activity, int requestCode, String... permissions) {
        if (hasPermissions(activity, permissions)) return true;
        if (getMissingPermissions(activity, permissions).length > 0) {
            requestPermissions(activity, requestCode,
                getMissingPermissions(activity, permissions));
        }
        return false;
    }

    /**
     * Keeps the input order: for [A, B] with only A granted, the result is [B].
     */
    private static String[] getMissingPermissions(Activity activity, String... permissions) {
            List<String> pList = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p, activity)) {
                pList.add(p);
            }
        }
        return pList.toArray(new String[pList.size()]);
    }

    /**
     * Returns true as soon as any permission needs a rationale; an empty list gives false.
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    return true;
                }
            }
            return false;
    }

    /**
     * An empty list counts as fully granted and returns true.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        for (String p : permissions) {
            if (!isGranted(p, activity)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks against the application context, so the result reflects the app-wide grant state.
     */
    public static boolean isGranted(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission)
            == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the action only when every result is PERMISSION_GRANTED; for example, [GRANTED, DENIED]
     * sets res to false at index 1, and the toast is shown instead.
     */
    public static void runIfGranted(Context mContext, String[] permissions, int[] grantResults,
            Runnable runnable) {
        // an interrupted request has no results: nothing was granted
        boolean res = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                res = false;
                break;
            }
        }
        if (res) {
            runnable.run();
        } else {
            Toast.makeText(mContext, StringFogHelper.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    //使用 ActivityCompat.requestPermissions
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    // 使用 Fragment.requestPermissions
    public static void requestFragmentPermissions(Fragment fragment, int requestCode, String... permissions) {
        // The results go to the fragment's own permission-result callback rather than the
        // activity's.
        fragment.requestPermissions(permissions, requestCode);
    }

    public static class PermissionGroup {

    }
}

/*
 * Builds PopupWindow instances sized to wrap their content. inflatePopupWindow inflates a layout
 * resource and passes the root view to createPopupWindow. Both return null when they get no usable
 * input.
 */
package com.ai.photoart.fx.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupUtils {
    public static PopupWindow createPopupWindow(View popRootView) {
        PopupWindow pw = null;
        if (popRootView != null) {
            // Both dimensions use WRAP_CONTENT, so the popup takes the measured size of
            // popRootView.
            pw = new PopupWindow(popRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置点击窗口外边窗口消失
            pw.setBackgroundDrawable(new ColorDrawable());
            // 设置点击窗口外边窗口消失
            pw.setOutsideTouchable(true);
        }

        return pw;
    }

    /**
     * Returns null when context is null or layoutId is not positive. Inflating with a null parent
     * means the layout's own root layout_* attributes are not applied.
     */
    public static PopupWindow inflatePopupWindow(Context context, int layoutId) {
        if (context != null && layoutId > 0) {
            View popRootView = LayoutInflater.from(context).inflate(layoutId, null);
            return createPopupWindow(popRootView);
        }
        return null;
    }
}

/*
 * Holds a share entry's type, title resource and icon resource for the share panel list.
 */
package com.ai.photoart.fx.beans;

/**
 * An entry of the share panel.
 */
public class ShareItemModel {
    private int type;
    private int titleRes;
    private int iconRes;

    public ShareItemModel(int type, int titleRes, int iconRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * This is the only setter, so an entry's icon can be swapped while its type and title stay
     * fixed.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}

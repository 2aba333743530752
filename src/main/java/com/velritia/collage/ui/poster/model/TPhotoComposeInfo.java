package com.velritia.collage.ui.poster.model;

import com.velritia.collage.model.PatternInfo;

/**
 * One poster template: the background (bgInfo), the photo's margin and corner rounding as shares
 * of the poster's shorter side, and the text colour that suits it. resId < 0 means "no poster".
 */
public class TPhotoComposeInfo {
    public int resId;
    public String name;
    public int textColor;
    public PatternInfo bgInfo;
    public float padding;
    public float corner;

    public TPhotoComposeInfo() {
    }

    public TPhotoComposeInfo(int resId, String name, PatternInfo bgInfo, int textColor, float padding, float corner) {
        this.resId = resId;
        this.name = name;
        this.bgInfo = bgInfo;
        this.textColor = textColor;
        this.padding = padding;
        this.corner = corner;
    }
}

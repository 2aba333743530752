package com.velritia.collage.filter;

import android.graphics.Bitmap;

import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.ResType;
import com.velritia.collage.util.FileBitmapUtil;

/**
 * A group of filters: bundled (ASSET), downloaded (NETWORK) or still on the server (ONLINE).
 */
public class FilterGroupInfo extends GroupBaseInfo<FilterInfo> {
    public String icon;
    public String hexColor;
    public boolean isHot;
    public boolean isDownloading;
    public ResType resType = ResType.ONLINE;

    public FilterGroupInfo() {
        groupType = TYPE_FILTER;
    }

    /** Glitch groups (ids 109 and 110) hold the glitch filters. */
    public boolean isGlitch() {
        return groupId == 109 || groupId == 110;
    }

    public ResType getResType() {
        return resType;
    }

    public Bitmap getIconBitmap() {
        if (icon == null) {
            return null;
        }
        if (resType == ResType.ASSET) {
            return FileBitmapUtil.loadBitmap(FileBitmapUtil.ASSET_PREFIX + icon);
        }
        return FileBitmapUtil.loadBitmap(FilterManager.getInstance().getGroupDir(groupId) + "/" + icon);
    }
}

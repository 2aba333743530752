/*
 * A group of pattern items that identifies itself by resId rather than the inherited groupId;
 * MaterialManager matches on resId and uses it as the folder id. setBgInfos is the way the list is
 * filled: it makes items the same list and stamps every pattern with the group's resId and name.
 * colorInfo builds the bundled group of solid colours from COLORS.
 */
package com.velritia.collage.model;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * A group of patterns (backgrounds, borders, brushes) as the material config lists it.
 */
public class PatternGroupInfo extends GroupBaseInfo<PatternInfo> {
    public static final int COLOR_GROUP_ID = -100;
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFFF3B30, 0xFFFF9500, 0xFFFFCC00,
            0xFF4CD964, 0xFF5AC8FA, 0xFF007AFF, 0xFF5856D6, 0xFFFF2D55, 0xFF8E8E93, 0xFFF5E6CC};

    public int resId;
    public String name;
    public String icon;
    public String previewUrl;
    public boolean isDownloading;
    /**
     * Defaults to ONLINE; only ASSET groups count as downloaded without having a folder.
     */
    public ResType resType = ResType.ONLINE;
    private ArrayList<PatternInfo> bgInfos = new ArrayList<>();

    public PatternGroupInfo() {
        groupType = TYPE_BACKGROUND;
    }

    /**
     * The built-in group of solid colours that opens every pattern list.
     */
    public static PatternGroupInfo colorInfo() {
        PatternGroupInfo group = new PatternGroupInfo();
        group.resId = COLOR_GROUP_ID;
        group.name = "Color";
        group.resType = ResType.ASSET;
        ArrayList<PatternInfo> list = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            PatternInfo info = PatternInfo.colorInfo(COLORS[i]);
            // Ids count down from -10000: white is -10000, black -10001 and the twelfth colour
            // -10011.
            info.resId = COLOR_GROUP_ID * 100 - i;
            info.groupId = group.resId;
            info.groupName = group.name;
            list.add(info);
        }
        group.setBgInfos(list);
        return group;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PatternInfo> getBgInfos() {
        return bgInfos;
    }

    /**
     * Set resId and name before calling, because each pattern copies them; null gives an empty
     * list.
     */
    public void setBgInfos(ArrayList<PatternInfo> bgInfos) {
        this.bgInfos = bgInfos == null ? new ArrayList<>() : bgInfos;
        this.items = this.bgInfos;
        for (PatternInfo info : this.bgInfos) {
            info.groupId = resId;
            info.groupName = name;
        }
    }

    /**
     * A linear scan in which the first pattern with that resId wins.
     */
    public PatternInfo findPattern(int patternResId) {
        for (PatternInfo info : bgInfos) {
            if (info.resId == patternResId) {
                return info;
            }
        }
        return null;
    }
}

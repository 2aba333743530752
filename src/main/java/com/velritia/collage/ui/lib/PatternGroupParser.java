/*
 * Turns the pattern JSON config into PatternGroupInfo groups, each holding its PatternInfo items,
 * and uses the opt getters so missing keys get defaults. A bad group is dropped on its own, and a
 * config that cannot be parsed at all yields whatever was read before the failure.
 */
package com.velritia.collage.ui.lib;

import android.graphics.Color;
import android.text.TextUtils;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pattern material config:
 * {"groups":[{"resId","name","icon","previewUrl","zipUrl","isVip","resType":"ASSET|ONLINE",
 * "items":[{"resId","name","type","color","colors":[..],"icon","src"}]}]}
 */
public class PatternGroupParser {

    public static List<GroupBaseInfo<? extends BaseResInfo>> parseGroups(String jsonConfig) {
        // Copies into a list of the wider group type that the library pages expect.
        return new ArrayList<>(parsePatternGroups(jsonConfig));
    }

    public static ArrayList<PatternGroupInfo> parsePatternGroups(String jsonConfig) {
        ArrayList<PatternGroupInfo> groups = new ArrayList<>();
        if (TextUtils.isEmpty(jsonConfig)) {
            // A null or empty config gives an empty list, never null.
            return groups;
        }
        try {
            JSONArray array = new JSONObject(jsonConfig).optJSONArray("groups");
            for (int i = 0; array != null && i < array.length(); i++) {
                try {
                    // Each group is caught on its own, so one bad group does not stop the rest.
                    groups.add(parseGroup(array.getJSONObject(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    private static PatternGroupInfo parseGroup(JSONObject json) {
        PatternGroupInfo group = new PatternGroupInfo();
        group.resId = json.optInt("resId");
        // Id, name and icon are copied into the generic group fields that the list pages read.
        group.groupId = group.resId;
        group.name = json.optString("name");
        group.groupName = group.name;
        group.icon = json.optString("icon");
        group.groupIcon = group.icon;
        // previewUrl defaults to the icon when absent.
        group.previewUrl = json.optString("previewUrl", group.icon);
        group.zipUrl = json.optString("zipUrl");
        group.isVip = json.optBoolean("isVip");
        group.needReviewing = json.optBoolean("needReviewing");
        // An unknown resType name throws here and drops the whole group.
        group.resType = ResType.valueOf(json.optString("resType", ResType.ONLINE.name()));
        ArrayList<PatternInfo> items = new ArrayList<>();
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            PatternInfo info = new PatternInfo();
            info.resId = item.optInt("resId");
            info.name = item.optString("name");
            // A missing type means an image item; missing ids read as 0.
            info.type = item.optInt("type", PatternInfo.TYPE_IMAGE);
            info.icon = item.optString("icon");
            info.src = item.optString("src");
            info.tiled = item.optBoolean("tiled");
            // Items follow their group: ASSET stays ASSET, and any other group type becomes
            // NETWORK.
            info.resType = group.resType == ResType.ASSET ? ResType.ASSET : ResType.NETWORK;
            if (item.has("color")) {
                // Colour strings go through Color.parseColor; an invalid one throws and drops the
                // group.
                info.bgColor = Color.parseColor(item.optString("color"));
            }
            JSONArray colors = item.optJSONArray("colors");
            if (colors != null) {
                // colors fills a gradient with one entry per string, in order.
                info.gradientColors = new int[colors.length()];
                for (int c = 0; c < colors.length(); c++) {
                    info.gradientColors[c] = Color.parseColor(colors.optString(c));
                }
            }
            items.add(info);
        }
        group.setBgInfos(items);
        return group;
    }
}

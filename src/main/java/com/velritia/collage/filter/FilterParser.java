/*
 * Turns the filter config JSON into group objects. parseGroupInfos walks the groups array and
 * hands each object to parseGroup. parseGroup copies the group fields, puts the origin entry
 * first, and then builds one FilterInfo per item, which inherits the group's id and resType.
 * Missing keys fall back to the optX defaults, and a group that throws while parsing is skipped so
 * the others still load.
 */
package com.velritia.collage.filter;

import com.velritia.collage.model.ResType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the filter config:
 * {"groups":[{"groupId","groupName","icon","hexColor","zipUrl","isVip","isHot","resType",
 * "items":[{"resId","name","icon","kind","lut","level"}]}]}. An "original" item is put first in
 * every group.
 */
public class FilterParser {

    public static ArrayList<FilterGroupInfo> parseGroupInfos(JSONObject json) {
        ArrayList<FilterGroupInfo> groups = new ArrayList<>();
        // A null json or a missing groups array gives an empty list, never null.
        JSONArray array = json == null ? null : json.optJSONArray("groups");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                // One bad group, e.g. one with an unknown resType name, is logged and dropped
                // without stopping the loop.
                try {
                    groups.add(parseGroup(item));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return groups;
    }

    public static ArrayList<FilterGroupInfo> parseGroups(JSONObject json) {
        return parseGroupInfos(json);
    }

    static FilterGroupInfo parseGroup(JSONObject json) {
        FilterGroupInfo group = new FilterGroupInfo();
        group.groupId = json.optInt("groupId");
        group.groupName = json.optString("groupName");
        group.icon = json.optString("icon");
        // groupIcon falls back to icon when the key is absent.
        group.groupIcon = json.optString("groupIcon", group.icon);
        group.hexColor = json.optString("hexColor");
        group.zipUrl = json.optString("zipUrl");
        group.isVip = json.optBoolean("isVip");
        group.isHot = json.optBoolean("isHot");
        group.needReviewing = json.optBoolean("needReviewing");
        // Defaults to ONLINE; a name that is not a ResType constant makes valueOf throw, and
        // parseGroupInfos catches that.
        group.resType = ResType.valueOf(json.optString("resType", ResType.ONLINE.name()));
        group.items.add(FilterManager.originInfo(group.groupId));
        JSONArray items = json.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Entries that are not objects are skipped.
            if (item == null) {
                continue;
            }
            FilterInfo info = new FilterInfo();
            info.resId = item.optInt("resId");
            info.name = item.optString("name");
            info.icon = item.optString("icon");
            // The explicit null fallbacks keep a missing kind or lut null, which createFilter
            // treats as not set.
            info.kind = item.optString("kind", null);
            info.lut = item.optString("lut", null);
            info.level = (float) item.optDouble("level", 1.0);
            info.groupId = group.groupId;
            // Each item takes the group's resType, which FilterManager.addGroup later switches to
            // NETWORK.
            info.resType = group.resType;
            group.items.add(info);
        }
        return group;
    }
}

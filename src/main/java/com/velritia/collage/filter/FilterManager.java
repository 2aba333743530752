/*
 * Keeps the filter groups available on the device in one process-wide instance, keyed by group id
 * in insertion order. The constructor builds the bundled group from the BUILT_IN kinds, with an
 * origin entry in front. Downloaded groups come in later through addGroup, which switches their
 * items to NETWORK so FilterInfo resolves their files under getGroupDir. Unlock state lives in
 * private shared preferences as a set of group id strings, and the bundled group counts as
 * unlocked without any stored entry.
 */
package com.velritia.collage.filter;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.ResType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The filter groups on the device: one bundled group of built-in filters plus the groups
 * downloaded so far (kept under files/filter/<groupId>), and the unlocked groups.
 */
public class FilterManager {
    public static final int BUILT_IN_GROUP_ID = 1;
    private static final String PREFS = "filter_manager";
    private static final String KEY_UNLOCKED = "unlocked_groups";
    /**
     * Kinds for the bundled group; each must match a case in FilterInfo.createFilter, or its entry
     * builds no filter.
     */
    private static final String[] BUILT_IN = {"sepia", "grayscale", "contrast", "warm", "cool", "vignette", "posterize"};
    private static FilterManager instance;

    /**
     * A LinkedHashMap keeps the bundled group first and later groups in the order they were added;
     * putting an existing id again replaces that group but keeps its place.
     */
    private final Map<Integer, FilterGroupInfo> groups = new LinkedHashMap<>();

    private FilterManager() {
        FilterGroupInfo group = new FilterGroupInfo();
        group.groupId = BUILT_IN_GROUP_ID;
        group.groupName = "Basic";
        group.resType = ResType.ASSET;
        group.items.add(originInfo(group.groupId));
        for (int i = 0; i < BUILT_IN.length; i++) {
            FilterInfo info = new FilterInfo();
            // Ids are groupId*1000 plus the position counted from 1, so sepia is 1001 and
            // posterize is 1007; the origin entry in front of them has -1.
            info.resId = BUILT_IN_GROUP_ID * 1000 + i + 1;
            info.name = BUILT_IN[i];
            info.kind = BUILT_IN[i];
            info.groupId = group.groupId;
            info.resType = ResType.ASSET;
            group.items.add(info);
        }
        groups.put(group.groupId, group);
    }

    /**
     * Synchronized so the bundled group is built only once, even if threads race on first use.
     */
    public static synchronized FilterManager getInstance() {
        if (instance == null) {
            instance = new FilterManager();
        }
        return instance;
    }

    /**
     * resId is the negated group id, which keeps it apart from the positive ids of the bundled
     * items; the entry keeps the default ASSET resType.
     */
    static FilterInfo originInfo(int groupId) {
        FilterInfo info = new FilterInfo();
        info.origin = true;
        info.groupId = groupId;
        info.resId = -groupId;
        info.name = "Original";
        return info;
    }

    public String getGroupDir(int groupId) {
        return new File(App.getInstance().getFilesDir(), "filter/" + groupId).getAbsolutePath();
    }

    /**
     * Returns a copy, so callers can iterate over it while groups are being added.
     */
    public synchronized ArrayList<FilterGroupInfo> getGroupInfos() {
        return new ArrayList<>(groups.values());
    }

    public synchronized FilterGroupInfo getGroupInfo(int groupId) {
        return groups.get(groupId);
    }

    public synchronized boolean isGroupDownloaded(int groupId) {
        return groups.containsKey(groupId);
    }

    public boolean isDownloaded(int groupId) {
        return isGroupDownloaded(groupId);
    }

    /**
     * A downloaded group: its items now read their files from the group's folder.
     */
    synchronized void addGroup(FilterGroupInfo group) {
        // The origin entry is skipped because it has no file to read, so it keeps its default
        // resType.
        for (FilterInfo info : group.items) {
            if (!info.isOrigin()) {
                info.resType = ResType.NETWORK;
            }
        }
        group.resType = ResType.NETWORK;
        groups.put(group.groupId, group);
    }

    public boolean isGroupUnlocked(int groupId) {
        // Group 1 needs no stored entry; any other id must have been saved by unlockGroup.
        return groupId == BUILT_IN_GROUP_ID || prefs().getStringSet(KEY_UNLOCKED, new HashSet<>()).contains(String.valueOf(groupId));
    }

    public void unlockGroup(int groupId) {
        // Copies the stored set before adding, since the set returned by getStringSet must not be
        // changed in place; apply writes in the background.
        Set<String> set = new HashSet<>(prefs().getStringSet(KEY_UNLOCKED, new HashSet<>()));
        set.add(String.valueOf(groupId));
        prefs().edit().putStringSet(KEY_UNLOCKED, set).apply();
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

/*
 * Holds the pattern groups read from the bundled config asset in one process-wide instance and
 * answers lookups over them. Every query calls init first, which parses the config only once;
 * lookups then scan the loaded list in config order. A group counts as on the device when it is
 * bundled (ASSET) or when its folder under files/material exists, named by its resId, which is
 * where MaterialDownloader unpacks it. Unlock state is a set of group id strings in private shared
 * preferences.
 */
package com.velritia.collage.service.material;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResType;
import com.velritia.collage.ui.lib.PatternGroupParser;
import com.velritia.collage.util.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The pattern materials: the groups the config lists (bundled ones and ones to download), which of
 * them are on the device (a folder under files/material/<groupId>), and which were unlocked.
 */
public class MaterialManager {
    public static final String CONFIG_ASSET = "config/json_home_pattern_config.json";
    private static final String PREFS = "material_manager";
    private static final String KEY_UNLOCKED = "unlocked_groups";
    private static MaterialManager instance;

    private final ArrayList<PatternGroupInfo> groups = new ArrayList<>();
    /**
     * Set before the parse runs, so later calls return at once even if that parse threw.
     */
    private boolean initialized;

    public static synchronized MaterialManager getInstance() {
        if (instance == null) {
            instance = new MaterialManager();
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls parse the config only once.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        groups.clear();
        groups.addAll(PatternGroupParser.parsePatternGroups(FileUtils.readAsset(App.getInstance(), CONFIG_ASSET)));
    }

    public String getGroupDir(int groupId) {
        return new File(App.getInstance().getFilesDir(), "material/" + groupId).getAbsolutePath();
    }

    public boolean isDownloaded(PatternGroupInfo group) {
        // ASSET groups need no folder; other groups need the folder to exist as a directory, which
        // checks only that it is there, not what it holds.
        return group != null && (group.resType == ResType.ASSET || new File(getGroupDir(group.resId)).isDirectory());
    }

    /**
     * Every group of the config, bundled first.
     */
    public ArrayList<PatternGroupInfo> getPatternGroups() {
        init();
        // Returns a copy, so callers cannot change the loaded list.
        return new ArrayList<>(groups);
    }

    public ArrayList<PatternGroupInfo> getGroups() {
        return getPatternGroups();
    }

    public ArrayList<PatternGroupInfo> getLocalGroups() {
        init();
        ArrayList<PatternGroupInfo> list = new ArrayList<>();
        for (PatternGroupInfo group : groups) {
            if (group.resType == ResType.ASSET) {
                list.add(group);
            }
        }
        return list;
    }

    public ArrayList<PatternGroupInfo> getOnlineGroups() {
        init();
        ArrayList<PatternGroupInfo> list = new ArrayList<>();
        for (PatternGroupInfo group : groups) {
            // NETWORK and ONLINE groups both count as online here, whether downloaded or not.
            if (group.resType != ResType.ASSET) {
                list.add(group);
            }
        }
        return list;
    }

    /**
     * The group when it is on the device, else null.
     */
    public PatternGroupInfo findGroup(int groupId) {
        PatternGroupInfo group = getPatternInfo(groupId);
        // Returns null both for an unknown id and for a group that is not yet downloaded.
        return isDownloaded(group) ? group : null;
    }

    public PatternGroupInfo getPatternInfo(int groupId) {
        init();
        for (PatternGroupInfo group : groups) {
            // Matched on resId, the id PatternGroupInfo uses for itself and for its folder.
            if (group.resId == groupId) {
                return group;
            }
        }
        return null;
    }

    /**
     * The pattern whose picture is at that path (as PatternInfo.getImageURL gives it), else null.
     */
    public PatternInfo getPatternInfo(String imagePath) {
        init();
        if (imagePath == null) {
            return null;
        }
        for (PatternGroupInfo group : groups) {
            for (PatternInfo info : group.getBgInfos()) {
                // Compared with getImageURL, whose form depends on resType, so the path must be
                // built the same way; the first match wins.
                if (imagePath.equals(info.getImageURL())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The pattern when its group is on the device, else null (it must be downloaded first).
     */
    public PatternInfo findPattern(int resId) {
        init();
        for (PatternGroupInfo group : groups) {
            PatternInfo info = group.findPattern(resId);
            if (info != null) {
                // The first group holding the id decides: if that group is not downloaded, the
                // answer is null and later groups are not searched.
                return isDownloaded(group) ? info : null;
            }
        }
        return null;
    }

    public PatternInfo getLocalPattern(int resId) {
        return findPattern(resId);
    }

    public boolean isUnlocked(int groupId) {
        // Unlike FilterManager, no group here is unlocked by default.
        return prefs().getStringSet(KEY_UNLOCKED, new HashSet<>()).contains(String.valueOf(groupId));
    }

    public void unlock(int groupId) {
        // Copied before adding, since the set from getStringSet must not be changed in place;
        // apply saves in the background.
        Set<String> set = new HashSet<>(prefs().getStringSet(KEY_UNLOCKED, new HashSet<>()));
        set.add(String.valueOf(groupId));
        prefs().edit().putStringSet(KEY_UNLOCKED, set).apply();
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

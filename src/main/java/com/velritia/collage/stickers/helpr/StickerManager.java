/*
 * Keeps one in-memory catalogue of stickers keyed by resource id, in insertion order. The
 * constructor first lists the bundled asset stickers, then adds each downloaded id saved in
 * preferences whose files are still on disk. addSticker adds entries at run time, while
 * markDownloaded only records the id in preferences so the next process start reloads it. Neither
 * call does the other's work, so a sticker that should be listed now and kept later needs both.
 */
package com.velritia.collage.stickers.helpr;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.ResType;
import com.velritia.collage.stickers.info.StickerInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The stickers on the device: the ones bundled in assets/stickers (<id>_icon.png + <id>_src.png)
 * and the downloaded ones (ids kept in preferences, files via StickerFileHelper).
 */
public class StickerManager {
    private static final String PREFS = "sticker_manager";
    private static final String KEY_DOWNLOADED = "downloaded";
    private static StickerManager instance;

    /**
     * Keyed by resId; a repeated id keeps its first position but holds the last info put, so a
     * downloaded sticker with a bundled id replaces it in place.
     */
    private final Map<Integer, StickerInfo> stickers = new LinkedHashMap<>();

    private StickerManager() {
        loadBundled();
        // An id whose files are gone comes back blank (resId 0) and is skipped; the id itself
        // stays in preferences.
        for (String id : prefs().getStringSet(KEY_DOWNLOADED, new HashSet<>())) {
            StickerInfo info = StickerFileHelper.getStickerInfo(Integer.parseInt(id));
            if (info.resId > 0) {
                stickers.put(info.resId, info);
            }
        }
    }

    public static synchronized StickerManager getInstance() {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    private void loadBundled() {
        try {
            String[] names = App.getInstance().getAssets().list("stickers");
            if (names == null) {
                return;
            }
            for (String name : names) {
                if (!name.endsWith("_icon.png")) {
                    continue;
                }
                // Drops the "_icon.png" suffix, so "12_icon.png" gives id "12" and source
                // "stickers/12_src.png"; a non-numeric prefix throws, ending the scan with the
                // entries added so far.
                String id = name.substring(0, name.length() - "_icon.png".length());
                StickerInfo info = new StickerInfo();
                info.resId = Integer.parseInt(id);
                info.icon = "stickers/" + name;
                info.src = "stickers/" + id + "_src.png";
                info.resType = ResType.ASSET;
                stickers.put(info.resId, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized ArrayList<StickerInfo> getStickers() {
        return new ArrayList<>(stickers.values());
    }

    public synchronized void addSticker(StickerInfo info) {
        if (info != null && info.resId > 0) {
            stickers.put(info.resId, info);
        }
    }

    public synchronized void markDownloaded(int resId) {
        // Copies the stored set before adding, because Android forbids changing the set that
        // getStringSet returns.
        Set<String> set = new HashSet<>(prefs().getStringSet(KEY_DOWNLOADED, new HashSet<>()));
        set.add(String.valueOf(resId));
        prefs().edit().putStringSet(KEY_DOWNLOADED, set).apply();
    }

    /**
     * True for any listed sticker, bundled ones included, not only ids marked in preferences.
     */
    public synchronized boolean isDownloaded(int resId) {
        return stickers.containsKey(resId);
    }

    public boolean isStickerDownloaded(int resId) {
        return isDownloaded(resId);
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

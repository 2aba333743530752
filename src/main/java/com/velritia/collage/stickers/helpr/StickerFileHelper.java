/*
 * Stores and finds the files of downloaded stickers under the app's files directory. saveFile
 * writes one named file into the folder for a resource id. getStickerInfo turns a folder that
 * holds both icon.png and src.png into a sticker description with absolute file paths.
 */
package com.velritia.collage.stickers.helpr;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.ResType;
import com.velritia.collage.stickers.info.StickerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Downloaded sticker files: files/stickers/<resId>/icon.png and src.png.
 */
public class StickerFileHelper {

    public static File getStickerDir(int resId) {
        return new File(App.getInstance().getFilesDir(), "stickers/" + resId);
    }

    /**
     * Returns false and writes nothing for null bytes or an id of zero or below. It also returns
     * false when the folder can't be made or the write throws. An existing file of that name is
     * overwritten.
     */
    public static boolean saveFile(byte[] bytes, int resId, String name) {
        if (bytes == null || resId <= 0) {
            return false;
        }
        File dir = getStickerDir(resId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The downloaded sticker with that id; a blank one (resId 0) when its files are not there.
     */
    public static StickerInfo getStickerInfo(int resId) {
        StickerInfo info = new StickerInfo();
        File icon = new File(getStickerDir(resId), "icon.png");
        File src = new File(getStickerDir(resId), "src.png");
        if (resId <= 0 || !icon.isFile() || !src.isFile()) {
            return info;
        }
        info.resId = resId;
        info.icon = icon.getAbsolutePath();
        info.src = src.getAbsolutePath();
        info.resType = ResType.NETWORK;
        return info;
    }
}

/*
 * Describes one sticker as parcelable data on top of the base resource fields, with src and
 * groupId written after the base fields. Both path getters add the asset prefix only when the
 * resource type is ASSET, so the same strings serve bundled and downloaded stickers.
 */
package com.velritia.collage.stickers.info;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.ResType;
import com.velritia.collage.util.FileBitmapUtil;

/**
 * One sticker: its thumbnail (icon) and full picture (src). For bundled stickers both are asset
 * paths, for downloaded ones file paths.
 */
public class StickerInfo extends BaseResInfo {
    public String src;
    public int groupId;

    public StickerInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: base fields, then src, then groupId. Changing
     * one order without the other misreads the parcel.
     */
    protected StickerInfo(Parcel in) {
        super(in);
        src = in.readString();
        groupId = in.readInt();
    }

    public String getIconPath() {
        return toPath(icon);
    }

    public String getSrcPath() {
        return toPath(src);
    }

    public Bitmap getSrcBitmap() {
        return FileBitmapUtil.loadBitmap(getSrcPath());
    }

    private String toPath(String name) {
        if (name == null) {
            return null;
        }
        return getResType() == ResType.ASSET ? FileBitmapUtil.ASSET_PREFIX + name : name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(src);
        dest.writeInt(groupId);
    }

    public static final Creator<StickerInfo> CREATOR = new Creator<StickerInfo>() {
        @Override
        public StickerInfo createFromParcel(Parcel in) {
            return new StickerInfo(in);
        }

        @Override
        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };
}

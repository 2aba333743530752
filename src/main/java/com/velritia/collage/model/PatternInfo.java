/*
 * Describes one pattern item and yields what drawing code needs from it. type selects the kind,
 * and the isX tests read it. Colour items keep bgColor and gradients keep gradientColors. Image
 * items keep icon and src as names, which toPath turns into an asset path or into a file in the
 * group's folder under MaterialManager, depending on resType. The static factories make the
 * colour, mosaic, transparent and trailing empty cells, and the parcel form appends this class's
 * fields after the base fields.
 */
package com.velritia.collage.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;

import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.util.FileBitmapUtil;

/**
 * One background / border / brush material: a solid colour, a gradient, an image, or one of the
 * mosaic kinds. Image items keep their icon and picture as an asset path (ASSET) or as a file name
 * inside the downloaded group's folder (NETWORK).
 */
public class PatternInfo extends BaseResInfo {
    public static final int TYPE_COLOR = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GRADIENT = 2;
    public static final int TYPE_MOSAIC = 3;
    public static final int TYPE_MOSAIC_EMOJI = 4;
    public static final int TYPE_MOSAIC_BRUSH = 5;
    public static final int TYPE_TRANSPARENT = 6;
    public static final int TYPE_EMPTY = 7;

    /**
     * Starts as TYPE_COLOR; with bgColor at its transparent default, a new item is a clear colour
     * until set.
     */
    public int type = TYPE_COLOR;
    /**
     * The owning group's resId, which picks the folder that non-ASSET pictures are read from.
     */
    public int groupId;
    public String groupName;
    public int bgColor = Color.TRANSPARENT;
    /**
     * Null for non-gradient items; getGradientInfo then falls back to bgColor.
     */
    public int[] gradientColors;
    public String src;
    public boolean isDownloading;
    /** The picture is a seamless tile (it can fill any area, e.g. as a brush). */
    public boolean tiled;

    public PatternInfo() {
    }

    /**
     * Reads in the order writeToParcel writes, after the base fields; a null gradientColors comes
     * back as null.
     */
    protected PatternInfo(Parcel in) {
        super(in);
        type = in.readInt();
        groupId = in.readInt();
        groupName = in.readString();
        bgColor = in.readInt();
        gradientColors = in.createIntArray();
        src = in.readString();
        tiled = in.readByte() != 0;
    }

    public static PatternInfo colorInfo(int color) {
        PatternInfo info = new PatternInfo();
        info.type = TYPE_COLOR;
        info.bgColor = color;
        return info;
    }

    public static PatternInfo mosaicInfo() {
        PatternInfo info = new PatternInfo();
        info.type = TYPE_MOSAIC;
        return info;
    }

    /**
     * bgColor stays transparent, so getImageBitmap gives a clear 8x8 bitmap.
     */
    public static PatternInfo transInfo() {
        PatternInfo info = new PatternInfo();
        info.type = TYPE_TRANSPARENT;
        return info;
    }

    /**
     * The blank cell that closes a group in the scrolling lists.
     */
    public static PatternInfo lastEmptyInfo(int groupResId, String groupName) {
        PatternInfo info = new PatternInfo();
        info.type = TYPE_EMPTY;
        info.groupId = groupResId;
        info.groupName = groupName;
        // A negative id derived from the group id, e.g. group 7 gives -8.
        info.resId = -groupResId - 1;
        return info;
    }

    public boolean isColor() {
        return type == TYPE_COLOR;
    }

    public boolean isGradient() {
        return type == TYPE_GRADIENT;
    }

    public boolean isMosaic() {
        return type == TYPE_MOSAIC;
    }

    public boolean isMosaicEmoji() {
        return type == TYPE_MOSAIC_EMOJI;
    }

    public boolean isMosaicBrush() {
        return type == TYPE_MOSAIC_BRUSH;
    }

    public boolean isTransparent() {
        return type == TYPE_TRANSPARENT;
    }

    /**
     * tiled only counts for image items, so a tiled colour is not a tiled image.
     */
    public boolean isTiledImage() {
        return type == TYPE_IMAGE && tiled;
    }

    public boolean isEmpty() {
        return type == TYPE_EMPTY;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Setting a colour also turns the item into a colour item, whatever its type was before.
     */
    public void setBgColor(int bgColor) {
        this.type = TYPE_COLOR;
        this.bgColor = bgColor;
    }

    public String getGroupName() {
        return groupName;
    }

    public GradientInfo getGradientInfo() {
        // With no stops set, the gradient gets two equal stops of bgColor, which gives a flat
        // fill.
        return new GradientInfo(gradientColors == null ? new int[]{bgColor, bgColor} : gradientColors);
    }

    /**
     * The picture as FileBitmapUtil reads it: "assets://..." for bundled items, a file path for
     * downloaded ones.
     */
    public String getImageURL() {
        return toPath(src);
    }

    /**
     * Unlike getImageURL, this ignores resType and always points into the downloaded group's
     * folder.
     */
    public String getImageFilePath() {
        return MaterialManager.getInstance().getGroupDir(groupId) + "/" + src;
    }

    public Bitmap getIconBitmap() {
        return FileBitmapUtil.loadBitmap(toPath(icon));
    }

    public Bitmap getImageBitmap() {
        // Colour and transparent items have no file, so they get an 8x8 bitmap filled with
        // bgColor.
        if (isColor() || isTransparent()) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(bgColor);
            return bitmap;
        }
        // Every other type, gradients and mosaics included, reads the picture named by src.
        return FileBitmapUtil.loadBitmap(getImageURL());
    }

    private String toPath(String name) {
        if (name == null) {
            return null;
        }
        // ASSET names go through the asset prefix, while NETWORK and ONLINE both resolve into the
        // group folder, e.g. src "p.png" in group 12 gives <filesDir>/material/12/p.png.
        if (getResType() == ResType.ASSET) {
            return FileBitmapUtil.ASSET_PREFIX + name;
        }
        return MaterialManager.getInstance().getGroupDir(groupId) + "/" + name;
    }

    /**
     * Writes the base fields first, then these in the constructor's read order; tiled travels as
     * one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeInt(groupId);
        dest.writeString(groupName);
        dest.writeInt(bgColor);
        dest.writeIntArray(gradientColors);
        dest.writeString(src);
        dest.writeByte((byte) (tiled ? 1 : 0));
    }

    public static final Creator<PatternInfo> CREATOR = new Creator<PatternInfo>() {
        @Override
        public PatternInfo createFromParcel(Parcel in) {
            return new PatternInfo(in);
        }

        @Override
        public PatternInfo[] newArray(int size) {
            return new PatternInfo[size];
        }
    };

    /**
     * Colours of a gradient pattern.
     */
    public static class GradientInfo {
        public final int[] colors;

        public GradientInfo(int[] colors) {
            this.colors = colors;
        }

        public Drawable getDrawable(float cornerRadius) {
            // Colours run from the top-left corner to the bottom-right corner.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
            drawable.setCornerRadius(cornerRadius);
            return drawable;
        }
    }
}

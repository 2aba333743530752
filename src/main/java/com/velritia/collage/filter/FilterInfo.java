/*
 * Describes one filter entry and turns it into a GPUImage filter. FilterManager's constructor and
 * FilterParser fill the fields. getFilterProgram and its two wrappers then call createFilter,
 * which picks a pass-through filter for the origin entry, a lookup filter when lut is set, or a
 * built-in filter by kind, and wraps the result with the given intensity. Icon and lut paths are
 * resolved from resType and the group's folder under FilterManager. The parcel form appends this
 * class's fields after the base class's fields.
 */
package com.velritia.collage.filter;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.text.TextUtils;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.ResType;
import com.velritia.collage.util.FileBitmapUtil;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;
import jp.co.cyberagent.android.gpuimage.d;

import java.util.Collections;

/**
 * One filter of a filter group. Item 0 of every group is the "original" entry. A filter is either
 * a colour lookup picture (lut: asset path or file name in the downloaded group) or one of the
 * built-in kinds (sepia, grayscale, ...).
 */
public class FilterInfo extends BaseResInfo {
    /**
     * Id of the owning group; it picks the folder under files/filter that downloaded items read
     * their icon and lut from.
     */
    public int groupId;
    /**
     * Name of a built-in filter, matched exactly and case-sensitively in createFilter; it is only
     * consulted when origin is false and lut is empty.
     */
    public String kind;
    public String lut;
    /**
     * Strength used by getCommonFilterInfo; it defaults to 1, and the parser also falls back to
     * 1.0 when the config omits it.
     */
    public float level = 1.0f;
    /**
     * Marks the pass-through entry placed first in each group; it wins over both lut and kind.
     */
    public boolean origin;

    public FilterInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the base class's
     * part; changing one side without the other shifts every later field.
     */
    protected FilterInfo(Parcel in) {
        super(in);
        groupId = in.readInt();
        kind = in.readString();
        lut = in.readString();
        level = in.readFloat();
        origin = in.readByte() != 0;
    }

    public int getGroupId() {
        return groupId;
    }

    public float getFilterLevel() {
        return level;
    }

    public boolean isOrigin() {
        return origin;
    }

    /**
     * What the list shows as the thumbnail: the icon's path (or URL for online groups).
     */
    public Object getIconImage() {
        // A null or empty icon gives no thumbnail at all.
        if (TextUtils.isEmpty(icon)) {
            return null;
        }
        if (getResType() == ResType.ASSET) {
            return "file:///android_asset/" + icon;
        }
        // Downloaded groups keep the icon as a file name in the group folder, e.g. icon "a.png" in
        // group 5 becomes <filesDir>/filter/5/a.png; ONLINE items fall through and get icon back
        // unchanged.
        if (getResType() == ResType.NETWORK) {
            return FilterManager.getInstance().getGroupDir(groupId) + "/" + icon;
        }
        return icon;
    }

    /**
     * The filter at full strength; the intensity is kept on it for mixing.
     */
    public g_2 getFilterProgram(float intensity) {
        // Returns null when no filter can be built, such as an unknown kind or a lut picture that
        // fails to load, so callers must check for null.
        GPUImageFilter filter = createFilter();
        if (filter == null) {
            return null;
        }
        // The single filter goes in a one-element list, and the intensity is then handed to the
        // wrapper.
        g_2 program = new d(Collections.singletonList(filter));
        program.C(intensity);
        return program;
    }

    public g_2 getGlitchProgram(float intensity) {
        return getFilterProgram(intensity);
    }

    /**
     * Same as getFilterProgram, using the entry's own level.
     */
    public g_2 getCommonFilterInfo() {
        return getFilterProgram(level);
    }

    /**
     * The order of checks decides the result: origin first, then lut, then kind, so an item with
     * both lut and kind becomes a lookup filter.
     */
    private GPUImageFilter createFilter() {
        if (origin) {
            return new GPUImageFilter();
        }
        if (!TextUtils.isEmpty(lut)) {
            // ASSET items load through FileBitmapUtil's asset prefix; any other resType, NETWORK
            // or ONLINE, reads the file from the group's download folder.
            String path = getResType() == ResType.ASSET ? FileBitmapUtil.ASSET_PREFIX + lut
                    : FilterManager.getInstance().getGroupDir(groupId) + "/" + lut;
            Bitmap table = FileBitmapUtil.loadBitmap(path);
            if (table == null) {
                return null;
            }
            GPUImageLookupFilter lookup = new GPUImageLookupFilter();
            lookup.setBitmap(table);
            return lookup;
        }
        // With no lut and no kind there is nothing to build.
        if (kind == null) {
            return null;
        }
        switch (kind) {
            case "sepia":
                return new GPUImageSepiaToneFilter();
            case "grayscale":
                return new GPUImageGrayscaleFilter();
            case "contrast":
                // Each kind gets fixed settings; the warm and cool white-balance filters differ
                // only in temperature, and both use tint 0.
                return new GPUImageContrastFilter(1.5f);
            case "warm":
                return new GPUImageWhiteBalanceFilter(6500f, 0f);
            case "cool":
                return new GPUImageWhiteBalanceFilter(4000f, 0f);
            case "vignette":
                return new GPUImageVignetteFilter();
            case "invert":
                return new GPUImageColorInvertFilter();
            case "posterize":
                return new GPUImagePosterizeFilter();
            case "pixel":
                return new GPUImagePixelationFilter();
            case "rgb_split":
                GPUImageRGBFilter rgb = new GPUImageRGBFilter();
                rgb.setRed(1.2f);
                rgb.setBlue(0.8f);
                return rgb;
            // Unknown kinds yield null rather than a default filter.
            default:
                return null;
        }
    }

    /**
     * Writes the base fields first, then these five in the order the Parcel constructor reads
     * them; origin travels as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(groupId);
        dest.writeString(kind);
        dest.writeString(lut);
        dest.writeFloat(level);
        dest.writeByte((byte) (origin ? 1 : 0));
    }

    public static final Creator<FilterInfo> CREATOR = new Creator<FilterInfo>() {
        @Override
        public FilterInfo createFromParcel(Parcel in) {
            return new FilterInfo(in);
        }

        @Override
        public FilterInfo[] newArray(int size) {
            return new FilterInfo[size];
        }
    };
}

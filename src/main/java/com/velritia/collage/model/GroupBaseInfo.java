/*
 * Base data for a material group, shared by the group types, with boolean helpers that test
 * groupType against the three constants. It is parcelable: the constructor reads back the scalar
 * fields in the same order writeToParcel writes them, with the two flags stored as single bytes.
 */
package com.velritia.collage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A group of materials as the library shows it. groupType: 0 sticker, 1 filter, 2 background.
 */
public class GroupBaseInfo<T extends BaseResInfo> implements Parcelable {
    public static final int TYPE_STICKER = 0;
    public static final int TYPE_FILTER = 1;
    public static final int TYPE_BACKGROUND = 2;

    public int groupId;
    /**
     * Compared by isSticker, isFilterGroup and isBackground; it defaults to 0, so a new group
     * reads as a sticker group until this is set.
     */
    public int groupType;
    public String groupName;
    public String groupIcon;
    public String zipUrl;
    public boolean isVip;
    public boolean needReviewing;
    /**
     * The group's typed items; subclasses may point this at another list, as PatternGroupInfo does
     * with its pattern list.
     */
    public ArrayList<T> items = new ArrayList<>();

    public GroupBaseInfo() {
    }

    /**
     * Must read in the same order that writeToParcel writes.
     */
    protected GroupBaseInfo(Parcel in) {
        groupId = in.readInt();
        groupType = in.readInt();
        groupName = in.readString();
        groupIcon = in.readString();
        zipUrl = in.readString();
        isVip = in.readByte() != 0;
        needReviewing = in.readByte() != 0;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * Returns needReviewing; both names refer to the same flag.
     */
    public boolean needRate() {
        return needReviewing;
    }

    public boolean isSticker() {
        return groupType == TYPE_STICKER;
    }

    public boolean isBackground() {
        return groupType == TYPE_BACKGROUND;
    }

    public boolean isFilterGroup() {
        return groupType == TYPE_FILTER;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is what the Parcel constructor expects; booleans travel as one byte, 1
        // or 0.
        dest.writeInt(groupId);
        dest.writeInt(groupType);
        dest.writeString(groupName);
        dest.writeString(groupIcon);
        dest.writeString(zipUrl);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (needReviewing ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupBaseInfo> CREATOR = new Creator<GroupBaseInfo>() {
        @Override
        public GroupBaseInfo createFromParcel(Parcel in) {
            return new GroupBaseInfo(in);
        }

        @Override
        public GroupBaseInfo[] newArray(int size) {
            return new GroupBaseInfo[size];
        }
    };
}

/*
 * Represents one step of a photo flow as a single action-type string that can travel between
 * activities inside an Intent or Bundle. Instances come from obtain, or from entry, which turns an
 * entry-type number into the album-pick or camera action. Equality and hashing depend only on that
 * string.
 */
package com.ai.photoart.fx.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;

import java.util.Objects;

public class PhotoAction implements Parcelable {

    protected static final String PICK_ALBUM = StringFogHelper.decode("", "");

    protected static final String TAKE_CAMERA = StringFogHelper.decode("", "");

    public static final String ANALYSIS_FACE = StringFogHelper.decode("", "");

    public static final String ANALYSIS_BODY = StringFogHelper.decode("", "");

    public static final String ANALYSIS_BODY_X = StringFogHelper.decode("", "");

    public static final String CROP_NORMAL = StringFogHelper.decode("", "");

    public static final String CROP_CUSTOM_BODY = StringFogHelper.decode("", "");

    /**
     * Marker annotation for parameters that hold one of the action-type constants above; it has no
     * members and adds no runtime check.
     */
    public @interface ActionType {
    }

    private String actionType;

    private PhotoAction(@ActionType String actionType) {
        this.actionType = actionType;
    }

    public static PhotoAction entry(@BusinessTypeHelper.EntryType int entryType) {
        // Example: entryType 1 yields a TAKE_CAMERA action, while 0 and every other value fall
        // back to PICK_ALBUM.
        switch (entryType) {
            case 0:
                return PhotoAction.obtain(PICK_ALBUM);
            case 1:
                return PhotoAction.obtain(TAKE_CAMERA);
            default:
                return PhotoAction.obtain(PICK_ALBUM);
        }
    }

    public static PhotoAction obtain(@ActionType String actionType) {
        return new PhotoAction(actionType);
    }

    /**
     * Reads exactly one string, matching writeToParcel; readFromParcel must keep the same order if
     * more fields are ever written.
     */
    protected PhotoAction(Parcel in) {
        actionType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoAction)) return false;
        PhotoAction that = (PhotoAction) o;
        return Objects.equals(actionType, that.actionType);
    }

    public String getActionType() {
        return actionType;
    }

    /**
     * actionType can change through setActionType and readFromParcel, and a change alters this
     * hash, so an instance should not be modified while it is a HashMap key or a HashSet member.
     */
    @Override
    public int hashCode() {
        return Objects.hash(actionType);
    }

    public void readFromParcel(Parcel source) {
        this.actionType = source.readString();
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public static final Creator<PhotoAction> CREATOR = new Creator<PhotoAction>() {
        @Override
        public PhotoAction createFromParcel(Parcel in) {
            return new PhotoAction(in);
        }

        @Override
        public PhotoAction[] newArray(int size) {
            return new PhotoAction[size];
        }
    };
}

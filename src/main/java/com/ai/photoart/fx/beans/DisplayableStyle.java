package com.ai.photoart.fx.beans;

import android.os.Parcel;

import java.util.List;

/**
 * A style or style group as the lists show it: title, preview picture/video/animation and their size.
 */
public abstract class DisplayableStyle extends BaseStyleConfig {

    public DisplayableStyle() {
    }

    public DisplayableStyle(int isNew, int isHot, int isPro, String gender, List<String> skinToneList, String language, String country) {
        super(isNew, isHot, isPro, gender, skinToneList, language, country);
    }

    protected DisplayableStyle(Parcel in) {
        super(in);
    }

    public abstract String getTitleText();

    public abstract String getOriginPic();

    public abstract String getPreviewPic();

    public abstract String getPreviewVideo();

    public abstract String getPreviewLottie();

    public abstract int getWidth();

    public abstract int getHeight();

    public String getStyleId() {
        return null;
    }

    /**
     * Picture shown for this style in lists.
     */
    public String getPreviewListPic() {
        return getPreviewPic();
    }

    /**
     * Picture shown before the preview video plays.
     */
    public String getPreviewVideoCover() {
        return getPreviewPic();
    }

    /**
     * Width / height of the preview picture; 1 when the size is unknown.
     */
    public float getPreviewPicRatio() {
        if (getWidth() > 0 && getHeight() > 0) {
            return getWidth() * 1.0f / getHeight();
        }
        return 1.0f;
    }
}

package com.ai.photoart.fx.beans;

import android.os.Parcel;

import java.util.List;

/**
 * A config item that belongs to a business (category) and is filtered by the user's face.
 */
public abstract class BaseStyleConfig extends BaseConfig {

    public BaseStyleConfig() {
    }

    public BaseStyleConfig(int isNew, int isHot, int isPro, String gender, List<String> skinToneList, String language, String country) {
        super(isNew, isHot, isPro, gender, skinToneList, language, country);
    }

    protected BaseStyleConfig(Parcel in) {
        super(in);
    }

    public abstract String getBusinessType();

    public abstract int getCategoryId();
}

/*
 * Immutable data for one recommended tool: its business type string, an int title, a cover
 * drawable resource and a badge type. All are fixed in the constructor with no setters, so lists
 * can only read them.
 */
package com.ai.photoart.fx.beans;

/**
 * A photo tool promoted on the home page.
 */
public class PhotoToolRecommend {
    private String businessType;
    private int title;
    private int coverDrawable;
    private int badgeType;

    public PhotoToolRecommend(String businessType, int title, int coverDrawable, int badgeType) {
        this.businessType = businessType;
        this.title = title;
        this.coverDrawable = coverDrawable;
        this.badgeType = badgeType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getTitle() {
        return title;
    }

    public int getCoverDrawable() {
        return coverDrawable;
    }

    public int getBadgeType() {
        return badgeType;
    }
}

/*
 * A mutable holder for one editor tool: its business type string, a cover drawable resource and
 * three separate flags, all given at construction and changeable by setters.
 */
package com.ai.photoart.fx.beans;

/**
 * A tool of the photo editor tool bar.
 */
public class PhotoEditorToolBusiness {
    private String businessType;
    private int coverDrawable;
    private boolean isAI;
    /**
     * isOn and isOff are separate fields. Nothing here keeps them opposite, so both or neither can
     * be true.
     */
    private boolean isOn;
    private boolean isOff;

    /**
     * The parameters come in the order type, cover, isAI, isOn, isOff. The three booleans sit next
     * to each other, so they are easy to swap at call sites.
     */
    public PhotoEditorToolBusiness(String businessType, int coverDrawable, boolean isAI, boolean isOn, boolean isOff) {
        this.businessType = businessType;
        this.coverDrawable = coverDrawable;
        this.isAI = isAI;
        this.isOn = isOn;
        this.isOff = isOff;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getCoverDrawable() {
        return coverDrawable;
    }

    public void setCoverDrawable(int coverDrawable) {
        this.coverDrawable = coverDrawable;
    }

    public boolean isAI() {
        return isAI;
    }

    public void setAI(boolean isAI) {
        this.isAI = isAI;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOff() {
        return isOff;
    }

    public void setOff(boolean isOff) {
        this.isOff = isOff;
    }
}

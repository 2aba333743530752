/*
 * Tracks one editor adjustment: a fixed index, a name string resource, a cover drawable and a
 * start value, plus a current progress and a public click flag that callers change.
 */
package com.ai.photoart.fx.beans;

import java.util.Objects;

/**
 * An adjustment of the photo editor (brightness, contrast...) with its start and current progress.
 */
public class PhotoEditorAdjustItem {
    private final int index;
    private final int nameResId;
    private final int coverDrawable;
    private final int startProgress;
    private int changeProgress;
    public boolean isClicked;

    public PhotoEditorAdjustItem(int index, int nameResId, int coverDrawable, int startProgress) {
        this.index = index;
        this.nameResId = nameResId;
        this.coverDrawable = coverDrawable;
        this.startProgress = startProgress;
        // The current progress starts equal to the start progress, so a new item reads as
        // unchanged until setChangeProgress is called.
        this.changeProgress = startProgress;
    }

    public int getIndex() {
        return index;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getCoverDrawable() {
        return coverDrawable;
    }

    public int getStartProgress() {
        return startProgress;
    }

    public int getChangeProgress() {
        return changeProgress;
    }

    public void setChangeProgress(int changeProgress) {
        this.changeProgress = changeProgress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoEditorAdjustItem)) return false;
        PhotoEditorAdjustItem that = (PhotoEditorAdjustItem) o;
        // Equality uses only index, current progress and the click flag, and ignores name, cover
        // and start progress. As a result, an item is not equal to a copy taken before its
        // progress changed.
        return index == that.index && changeProgress == that.changeProgress && isClicked == that.isClicked;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal items always have equal hash
        // codes.
        return Objects.hash(index, changeProgress, isClicked);
    }
}

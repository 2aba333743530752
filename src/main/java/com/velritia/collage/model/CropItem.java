/*
 * Immutable holder for one crop ratio button, set once in the constructor; type selects the ratio
 * listed below, and the other two ints are returned exactly as given.
 */
package com.velritia.collage.model;

/**
 * One crop ratio button: its type (0 free, 1 1:1, 2 3:4, 3 2:3, 4 16:9, 5 4:3, 6 3:2, 7 9:16),
 * icon and title.
 */
public class CropItem {
    private final int type;
    private final int iconResId;
    private final int title;

    public CropItem(int type, int iconResId, int title) {
        this.type = type;
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitle() {
        return title;
    }
}

/*
 * Builds the text palette once, as a lazily created singleton whose getter is synchronized. The
 * constructor wraps each PALETTE value in a ColorItem in array order, so index 0 is transparent
 * and index 1 is white.
 */
package palette;

import android.graphics.Color;

import com.velritia.collage.view.compose.color.ColorItem;

import java.util.ArrayList;

/**
 * The text colour palette: "none" (transparent) first, then a fixed set of solid colours.
 */
public class ColorItemHelper {
    private static final int[] PALETTE = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, 0xFFFF3B30, 0xFFFF9500,
            0xFFFFCC00, 0xFF4CD964, 0xFF5AC8FA, 0xFF007AFF, 0xFF5856D6, 0xFFFF2D55, 0xFF8E8E93};
    private static ColorItemHelper instance;

    public final ArrayList<ColorItem> colors = new ArrayList<>();

    private ColorItemHelper() {
        for (int color : PALETTE) {
            colors.add(new ColorItem(color));
        }
    }

    public static synchronized ColorItemHelper getInstance() {
        if (instance == null) {
            instance = new ColorItemHelper();
        }
        return instance;
    }

    public ColorItem getDefaultColor() {
        // Index 1 is Color.WHITE, the first solid colour after the "none" entry.
        return colors.get(1);
    }

    public static boolean isNoneColor(ColorItem item) {
        // Null also counts as "none", and so does any item whose colour equals Color.TRANSPARENT,
        // not just the palette's first entry.
        return item == null || item.getColor() == Color.TRANSPARENT;
    }
}

/*
 * Builds the font list once and caches it: first the fixed system families with ids from 1, then
 * each file under assets/fonts with the ids that follow. It also turns a font entry into a
 * Typeface, loading it from an asset, from a file or by family.
 */
package com.velritia.collage.ui.custom.text.helpr;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.ResType;

import java.io.File;
import java.util.ArrayList;

/**
 * The text fonts: the system families plus any font files bundled under assets/fonts.
 */
public class FontManager {
    private static final String[][] SYSTEM_FONTS = {{"sans-serif", "Sans"}, {"serif", "Serif"},
            {"monospace", "Mono"}, {"sans-serif-condensed", "Condensed"}, {"cursive", "Cursive"}, {"casual", "Casual"}};
    private static FontManager instance;
    private ArrayList<TextFontInfo> fonts;

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * Synchronized so that two callers cannot both build the list; once built, the same list
     * object is returned on every call.
     */
    public synchronized ArrayList<TextFontInfo> getFonts() {
        if (fonts == null) {
            fonts = new ArrayList<>();
            int id = 1;
            for (String[] font : SYSTEM_FONTS) {
                TextFontInfo info = new TextFontInfo();
                info.resId = id++;
                info.family = font[0];
                info.name = font[1];
                fonts.add(info);
            }
            try {
                // If listing the assets throws, the list keeps the system fonts and stays cached,
                // so the listing is not retried.
                String[] names = App.getInstance().getAssets().list("fonts");
                for (int i = 0; names != null && i < names.length; i++) {
                    TextFontInfo info = new TextFontInfo();
                    info.resId = id++;
                    // Drops only the last extension: Bold.ttf becomes Bold, and a.b.otf becomes
                    // a.b.
                    info.name = names[i].replaceFirst("\\.[^.]*$", "");
                    info.fontPath = "fonts/" + names[i];
                    info.resType = ResType.ASSET;
                    fonts.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fonts;
    }

    public boolean isDownloaded(TextFontInfo item) {
        if (item == null) {
            return false;
        }
        // Entries with no path (system families) and bundled assets count as present; any other
        // path must name an existing file.
        if (TextUtils.isEmpty(item.fontPath) || item.getResType() == ResType.ASSET) {
            return true;
        }
        return new File(item.fontPath).isFile();
    }

    public static Typeface getTypeface(Context context, TextFontInfo item) {
        if (item == null) {
            return Typeface.DEFAULT;
        }
        try {
            if (!TextUtils.isEmpty(item.fontPath)) {
                if (item.getResType() == ResType.ASSET) {
                    return Typeface.createFromAsset(context.getAssets(), item.fontPath);
                }
                return Typeface.createFromFile(item.fontPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is no path or after a load failure, and falls back to the family and
        // style fields.
        return Typeface.create(item.family, item.style);
    }
}

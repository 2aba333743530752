package com.velritia.collage.ui.custom.text.helpr;

import com.velritia.collage.model.BaseResInfo;

/**
 * One text font: a system family (family) or a font file (fontPath, an asset path for bundled
 * fonts). icon is the preview picture when there is one.
 */
public class TextFontInfo extends BaseResInfo {
    public String family;
    public int style;
    public String fontPath;
    public boolean isDownloading;

    public String getFontPath() {
        return fontPath;
    }
}

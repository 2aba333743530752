/*
 * Mutable, publicly writable record of one text sticker's placement and style. It holds offsets,
 * flip, rotation and bounds, the text with its colours and alphas, shadow, font and letter
 * spacing, and the background colour, style and pattern. Two helpers turn the pattern or the text
 * field into a Bitmap.
 */
package com.velritia.collage.ui.custom.text;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.util.FileBitmapUtil;

/**
 * 贴纸 布局信息
 */
public class StickerLayoutInfo {

    public float borderWidth;
    public StickerLayoutInfo(){
        // Border width starts at 3 and is the only default set in the constructor; the remaining
        // defaults come from field initialisers.
        borderWidth = 3;
    }

    public float offsetX = 0;

    public float offsetY = 0;

    public boolean flipped = false;

    public float rotationAngle = 0 ;

    public Rect bounds;

    public int shadowOffset = 0;



    public String text = "";

    public int textColor = Color.WHITE;

    /**
     * Alpha values use the 0–255 range, with 0xff meaning fully opaque.
     */
    public int textAlpha = 0xff;

    public int bgAlpha = 0xff;

    /**
     * Resolved from the application's resources whenever an instance is built, so
     * App.getInstance() must already be available.
     */
    public String hintText = App.getInstance().getResources().getText(R.string.taptoinput).toString() ;

    public boolean italic = false;

    public boolean bold = false;

    public float letterSpacing = 12 ;

    public int shadowColor = Color.BLACK;

    public boolean shadowEnabled;

    public int fontSize = 30;

    public String fontPath;

    public int bgColor = Color.WHITE;

    public int bgStyle = 0 ;

    public PatternInfo bgInfo;

    public Bitmap getPatternBitmap(){
        // bgInfo starts as null, so a pattern must be assigned via setPattern before this is
        // called.
        return bgInfo.getImageBitmap();
    }

    public Bitmap getTextBitmap(){
        return FileBitmapUtil.loadBitmap(text);
    }

    public void setPattern(PatternInfo pattern){
        this.bgInfo = pattern;
    }



}

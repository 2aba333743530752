package com.velritia.collage.model;

/**
 * One brush of the brush list: type 0 paints the pattern's colour, other types paint its picture.
 */
public class BrushInfo extends PatternInfo {

    public int getType() {
        return type;
    }
}

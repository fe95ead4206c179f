package com.valtaza.pixeldraw.lib.view;

/**
 * One color used by a drawing: its number, its value and how many cells use it.
 */
public class PixelColorMaterial {
    public int colorNum;
    public int colorValue;
    public int useCount;

    public PixelColorMaterial(int colorNum, int colorValue, int useCount) {
        this.colorNum = colorNum;
        this.colorValue = colorValue;
        this.useCount = useCount;
    }
}

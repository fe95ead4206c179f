package com.valtaza.pixeldraw.lib.view;

/**
 * One cell of a pixel drawing. A color of 0 is a blank cell.
 */
public class PixelCell {
    public int color;
    public int num;

    public PixelCell(int color, int num) {
        this.color = color;
        this.num = num;
    }

    public PixelCell copy() {
        return new PixelCell(color, num);
    }
}

package com.valtaza.pixeldraw.lib.view;

/**
 * What a touch on the grid does: paint the pen color, blank the cell, or fill the touched area.
 */
public enum PixelDrawMode {
    PEN, ERASE, FILL
}

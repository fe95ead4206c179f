package com.valtaza.pixeldraw.lib.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;
import com.valtaza.pixeldraw.lib.db.PdRecord;
import com.valtaza.pixeldraw.lib.view.PixelCell;
import com.valtaza.pixeldraw.lib.view.PixelDrawRetInfo;

import java.util.HashSet;
import java.util.Set;

public class PixelDrawUtil {

    public static PixelCell[] getPixelCell(Bitmap bitmap, int columns, int rows) {
        return getPixelCell(bitmap, columns, rows, 1f, 1f, 0f);
    }

    /**
     * Divides the picture into columns x rows cells, row by row. Each cell takes the mean color of
     * its area, weighted by alpha (a mostly transparent area gives a blank cell), then brightness
     * and saturation multiply (1 leaves them) and contrast scales the distance from mid-grey by
     * 1 + contrast / 100 (0 leaves it).
     */
    public static PixelCell[] getPixelCell(Bitmap bitmap, int columns, int rows, float bright, float saturation, float contrast) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        PixelCell[] cells = new PixelCell[columns * rows];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                int x0 = col * w / columns, x1 = Math.max(x0 + 1, (col + 1) * w / columns);
                int y0 = row * h / rows, y1 = Math.max(y0 + 1, (row + 1) * h / rows);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        int p = pixels[y * w + x];
                        int alpha = Color.alpha(p);
                        a += alpha;
                        r += Color.red(p) * alpha;
                        g += Color.green(p) * alpha;
                        b += Color.blue(p) * alpha;
                    }
                }
                int color = 0;
                if (a * 2 >= 255L * (x1 - x0) * (y1 - y0)) {
                    color = adjust(r / (float) a, g / (float) a, b / (float) a, bright, saturation, contrast);
                }
                cells[row * columns + col] = new PixelCell(color, 0);
            }
        }
        return cells;
    }

    private static int adjust(float r, float g, float b, float bright, float saturation, float contrast) {
        float[] rgb = {r * bright, g * bright, b * bright};
        float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        for (int i = 0; i < 3; i++) {
            float v = grey + (rgb[i] - grey) * saturation;
            v = (v - 128) * (1 + contrast / 100) + 128;
            rgb[i] = Math.max(0, Math.min(255, Math.round(v)));
        }
        return Color.rgb((int) rgb[0], (int) rgb[1], (int) rgb[2]);
    }

    /**
     * The number of distinct colors, blank cells not counted.
     */
    public static int getColorCount(PixelCell[] cells) {
        Set<Integer> colors = new HashSet<>();
        for (PixelCell cell : cells) {
            if (cell.color != 0) colors.add(cell.color);
        }
        return colors.size();
    }

    /**
     * The cells and row width that PixelDrawRetInfo.getSaveJson wrote into the record.
     */
    public static PixelDrawRetInfo getPixelDrawRetInfoFromPdRecord(PdRecord record) {
        return new Gson().fromJson(record.getDataJson(), PixelDrawRetInfo.class);
    }
}

package com.valtaza.pixeldraw.lib.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pen palette and the preview's cells-per-row choices.
 */
public class PdDataProvider {
    private static final String[] COLORS = {
            "#000000", "#FFFFFF", "#7F7F7F", "#C3C3C3", "#880015", "#B97A57", "#ED1C24", "#FFAEC9", "#FF7F27", "#FFC90E",
            "#FFF200", "#EFE4B0", "#22B14C", "#B5E61D", "#00A2E8", "#99D9EA", "#3F48CC", "#7092BE", "#A349A4", "#C8BFE7"};

    /**
     * Twenty colors, laid out in two rows by the screens. Black, the first, is the starting pen.
     */
    public static List<PdColorBean> getColorList() {
        List<PdColorBean> list = new ArrayList<>();
        for (String color : COLORS) {
            list.add(new PdColorBean(color));
        }
        return list;
    }

    /**
     * Cells per row; the first is the default.
     */
    public static List<Integer> getSizeList() {
        return new ArrayList<>(Arrays.asList(32, 16, 24, 48, 64, 80, 100));
    }
}

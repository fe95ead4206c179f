package com.valtaza.pixeldraw.lib.view;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A finished drawing: its cells, row by row, and how many cells make one row.
 */
public class PixelDrawRetInfo {
    public PixelCell[] pixelCells;
    public int pixelCountOneRow;

    /**
     * The drawing as JSON, read back by PixelDrawUtil.getPixelDrawRetInfoFromPdRecord.
     */
    public String getSaveJson() {
        return new Gson().toJson(this);
    }

    /**
     * One material per distinct non-blank color, numbered from 1 in the order the colors first
     * appear.
     */
    public List<PixelColorMaterial> getColorMaterialList() {
        Map<Integer, PixelColorMaterial> materials = new LinkedHashMap<>();
        for (PixelCell cell : pixelCells) {
            if (cell.color == 0) continue;
            PixelColorMaterial material = materials.get(cell.color);
            if (material == null) {
                material = new PixelColorMaterial(materials.size() + 1, cell.color, 0);
                materials.put(cell.color, material);
            }
            material.useCount++;
        }
        return new ArrayList<>(materials.values());
    }
}

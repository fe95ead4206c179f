package com.valtaza.pixeldraw.lib.db;

/**
 * A saved drawing: its picture file and its cells as JSON. An id of 0 means not yet saved.
 */
public class PdRecord {
    private int id;
    private String name;
    private String imgPath;
    private String dataJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }
}

package com.valtaza.pixeldraw.lib.model;

/**
 * A palette color as "#RRGGBB".
 */
public class PdColorBean {
    public String colorString;

    public PdColorBean(String colorString) {
        this.colorString = colorString;
    }
}

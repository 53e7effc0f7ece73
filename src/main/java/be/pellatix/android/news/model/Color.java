/*
 * Pairs a layout color id with one packed ARGB int.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * A named ARGB color of the layout file.
 */
public class Color implements Serializable {

    private String id;
    private int color;

    public Color() {
    }

    public Color(String id, int a, int r, int g, int b) {
        this.id = id;
        // Packs the four 0–255 parts into one int with alpha highest: argb(255, 255, 0, 0) gives
        // 0xFFFF0000.
        this.color = android.graphics.Color.argb(a, r, g, b);
    }

    public String getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

package be.pellatix.android.news.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Colors and fonts of the layout file by id. A density-specific layout falls back to its default
 * layout for ids it lacks.
 */
public class Layout {

    private final Map<String, Color> colors = new HashMap<String, Color>();
    private final Map<String, Font> fonts = new HashMap<String, Font>();
    private Layout defaultLayout;

    public void addColor(Color color) {
        colors.put(color.getId(), color);
    }

    public void addFont(Font font) {
        fonts.put(font.id, font);
    }

    public Color getColor(String id) {
        Color color = colors.get(id);
        return color == null && defaultLayout != null ? defaultLayout.getColor(id) : color;
    }

    public Font getFont(String id) {
        Font font = fonts.get(id);
        return font == null && defaultLayout != null ? defaultLayout.getFont(id) : font;
    }

    public void setDefaultLayout(Layout defaultLayout) {
        this.defaultLayout = defaultLayout;
    }
}

package be.pellatix.android.news.model;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.Serializable;

/**
 * A text style of the layout file: typeface name, size, style and colors. The layout handler
 * fills the fields directly.
 */
public class Font implements Serializable {

    public String id;
    public String fontName;
    public int size;
    public String style;
    public Color textColor;
    public Color backgroundColor;

    public int getBackgroundColor() {
        return backgroundColor != null ? backgroundColor.getColor() : 0xFFFFFFFF;
    }

    /**
     * Applies typeface, size and text color to the view. Style is "NORMAL", "BOLD", "ITALIC" or
     * "BOLD_ITALIC".
     */
    public void configure(TextView view) {
        int typefaceStyle = Typeface.NORMAL;
        if ("BOLD".equals(style)) {
            typefaceStyle = Typeface.BOLD;
        } else if ("ITALIC".equals(style)) {
            typefaceStyle = Typeface.ITALIC;
        } else if ("BOLD_ITALIC".equals(style)) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        }
        view.setTypeface(Typeface.create(fontName, typefaceStyle));
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        if (textColor != null) {
            view.setTextColor(textColor.getColor());
        }
    }
}

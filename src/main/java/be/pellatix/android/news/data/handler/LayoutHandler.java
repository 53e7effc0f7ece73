/*
 * Parses a layout document into a Layout holding colors and fonts. The inColors, inFonts and
 * inFont flags record where the parser is, so a color element means a layout color inside colors
 * and a font's text or background color inside fonts. Font details come from the text of name,
 * size and style elements inside a font. startDocument() creates a new Layout for each parse.
 */
package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import be.pellatix.android.news.model.Color;
import be.pellatix.android.news.model.Font;
import be.pellatix.android.news.model.Layout;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LayoutHandler extends BaseHandler {

    private static final String COLORS = "colors";
    private static final String COLOR = "color";
    private static final String FONTS = "fonts";
    private static final String FONT = "font";

    private Layout layout;
    private Color color;
    private boolean inColors;
    private boolean inFonts;
    private Font font;
    private boolean inFont;

    public LayoutHandler(AsyncTask task) {
        super(task);
    }

    @Override
    public void doStartElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (isElement(COLORS, localName, qName)) {
            inColors = true;
        } else if (isElement(COLOR, localName, qName)) {
            // A color's id and its a, r, g, b values all come from attributes, and its element
            // text is not used.
            color = makeColor(attributes);
        } else if (isElement(FONTS, localName, qName)) {
            inFonts = true;
        } else if (isElement(FONT, localName, qName)) {
            inFont = true;
            font = makeFont(attributes);
        }
        // Every start tag replaces the builder, so at an end tag it holds only the text since the
        // most recent start tag. For example, <size>12</size> leaves "12".
        stringBuilder = new StringBuilder();
    }

    private Font makeFont(Attributes attributes) {
        Font font = new Font();
        font.id = attributes.getValue("id");
        return font;
    }

    private Color makeColor(Attributes attributes) {
        String id = attributes.getValue("id");
        // Integer.parseInt throws an unchecked NumberFormatException for a missing or non-numeric
        // attribute, and that stops the parse. For example, a="255" r="0" g="128" b="0" gives
        // Color(id, 255, 0, 128, 0).
        int a = Integer.parseInt(attributes.getValue("a"));
        int r = Integer.parseInt(attributes.getValue("r"));
        int g = Integer.parseInt(attributes.getValue("g"));
        int b = Integer.parseInt(attributes.getValue("b"));
        return new Color(id, a, r, g, b);
    }

    @Override
    public void doEndElement(String uri, String localName, String qName) throws SAXException {
        if (isElement(COLORS, localName, qName)) {
            inColors = false;
        } else if (isElement(COLOR, localName, qName)) {
            // Colors inside colors go into the layout. Inside fonts, only the ids "text" and
            // "background" are kept on the current font, and other ids are dropped.
            if (inColors) {
                layout.addColor(color);
            } else if (inFonts) {
                if ("text".equals(color.getId())) {
                    font.textColor = color;
                } else if ("background".equals(color.getId())) {
                    font.backgroundColor = color;
                }
                color = null;
            }
        } else if (isElement(FONTS, localName, qName)) {
            inFonts = false;
        } else if (isElement(FONT, localName, qName)) {
            inFont = false;
            // The font is added when its end tag closes, after all its name, size, style and color
            // children have been set.
            layout.addFont(font);
            font = null;
        } else if (isElement("name", localName, qName) && inFont) {
            font.fontName = stringBuilder.toString();
        } else if (isElement("size", localName, qName) && inFont) {
            // The text is not trimmed, so the size element must contain only digits or parseInt
            // throws.
            font.size = Integer.parseInt(stringBuilder.toString());
        } else if (isElement("style", localName, qName) && inFont) {
            font.style = stringBuilder.toString();
        }
    }

    @Override
    public void startDocument() throws SAXException {
        layout = new Layout();
    }

    public Layout getLayout() {
        return layout;
    }
}

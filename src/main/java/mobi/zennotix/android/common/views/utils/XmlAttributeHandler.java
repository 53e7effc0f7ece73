package mobi.zennotix.android.common.views.utils;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import mobi.zennotix.android.common.views.R;

/**
 * Handle custom xml attributes for text views
 */
public class XmlAttributeHandler {

    /**
     * Apply custom xml attributes on a text view
     * Currently only applies to "typeface" and "html" attributes
     *
     * @param textView  TextView where the xml attributes need to be applied.
     * @param attrs     AttributeSet of the textView
     * @param defStyle  The default style to apply to this view
     */
    public static void handleCustomXML(TextView textView, AttributeSet attrs, int defStyle) {
        // defStyle is passed so values from the theme style apply when the XML omits them.
        TypedArray htmlAttrs = textView.getContext().obtainStyledAttributes(attrs, R.styleable.ITPViews, defStyle, 0);

        // When given, the HTML replaces any text already set by the base constructor.
        String html = htmlAttrs.getString(R.styleable.ITPViews_itp_html);
        if (html != null) {
            // Use html if specified
            textView.setText(Html.fromHtml(html));
        }

        // In edit mode the asset fonts are not loaded, but the HTML text above is still applied.
        if (textView.isInEditMode()) {
            // Do not change font in edit mode.
            htmlAttrs.recycle();
            return;
        }

        // Set custom typeface
        String typeFace = htmlAttrs.getString(R.styleable.ITPViews_itp_typeface);
        if (typeFace != null) {
            // itp_textStyle is only read when itp_typeface is set, and it defaults to
            // Typeface.NORMAL.
            int style = htmlAttrs.getInt(R.styleable.ITPViews_itp_textStyle, Typeface.NORMAL);
            TypeFaceHelper.setCustomTypeFace(textView, typeFace, style);
        }
        htmlAttrs.recycle();
    }

}

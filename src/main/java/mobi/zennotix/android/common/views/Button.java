/*
 * An AppCompat button whose constructors all chain to the three-argument one, which uses the
 * platform button style by default. So XmlAttributeHandler reads the custom XML attributes after
 * normal construction, however the view is created.
 */
package mobi.zennotix.android.common.views;

import android.content.Context;
import android.util.AttributeSet;

import mobi.zennotix.android.common.views.utils.XmlAttributeHandler;

public class Button extends android.support.v7.widget.AppCompatButton {

    public Button(Context context) {
        this(context, null);
    }

    public Button(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public Button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        XmlAttributeHandler.handleCustomXML(this, attrs, defStyle);
    }
}

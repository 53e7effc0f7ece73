/*
 * An AppCompat text field whose constructors all chain to the three-argument one, which uses the
 * platform edit text style by default. So XmlAttributeHandler reads the custom XML attributes
 * after normal construction, however the view is created.
 */
package mobi.zennotix.android.common.views;

import android.content.Context;
import android.util.AttributeSet;

import mobi.zennotix.android.common.views.utils.XmlAttributeHandler;

public class EditText extends android.support.v7.widget.AppCompatEditText {

    public EditText(Context context) {
        this(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        XmlAttributeHandler.handleCustomXML(this, attrs, defStyle);
    }
}

/*
 * AppCompat text view that applies the ITPViews HTML and typeface attributes through
 * XmlAttributeHandler. It adds a max-lines getter for API levels below 16 and hands typeface
 * changes to TypeFaceHelper.
 */
package mobi.zennotix.android.common.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.lang.reflect.Field;

import mobi.zennotix.android.common.views.utils.TypeFaceHelper;
import mobi.zennotix.android.common.views.utils.XmlAttributeHandler;

public class TextView extends AppCompatTextView {

    /**
     * Compared with the value of the reflected mMaxMode field in getMaxLines.
     */
    private static final int MAXMODE_LINES = 1;

    public TextView(Context context) {
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the base constructor, so an HTML text attribute replaces any text set there.
        XmlAttributeHandler.handleCustomXML(this, attrs, defStyle);
    }

    /**
     * Compatibility getter for api levels below 16
     *
     * @return The maximum number of lines
     */
    @Override
    public int getMaxLines() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return super.getMaxLines();
        } else {
            int result = -1;

            try {
                // Below API 16 the private mMaxMode and mMaximum fields are read by reflection;
                // any failure, such as a missing field, yields -1.
                Field maxModeField = android.widget.TextView.class.getDeclaredField("mMaxMode");
                maxModeField.setAccessible(true);
                Field maximumField = android.widget.TextView.class.getDeclaredField("mMaximum");
                maximumField.setAccessible(true);

                int maxMode = (int) maxModeField.get(this);
                int maximum = (int) maximumField.get(this);
                // mMaximum counts lines only when mMaxMode equals MAXMODE_LINES; otherwise the
                // result is -1.
                result = maxMode == MAXMODE_LINES ? maximum : -1;
            } catch (Exception ignored) {
                return -1;
            }
            return result;
        }
    }

    /**
     * Apply typeface on the view.
     *
     * @param assetPath assets path to the custom typeface
     * @param style     Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC
     */
    public void setCustomTypeFace(@NonNull String assetPath, int style) {
        TypeFaceHelper.setCustomTypeFace(this, assetPath, style);
    }
}

/*
 * Callback receiving the text view and the name of a clicked link.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

import android.widget.TextView;

public interface UrlClickListener {
    void onLinkClicked(TextView view, String name);
}

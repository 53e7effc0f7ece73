/*
 * Scroll view that removes the faded edge at its ends by setting its length to zero.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollview extends ScrollView {
    
    
    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

}

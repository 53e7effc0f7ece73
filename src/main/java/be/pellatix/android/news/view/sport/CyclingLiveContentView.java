package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base of the cycling views (preview, live, review): a vertical list of rows.
 */
public class CyclingLiveContentView extends LinearLayout {

	public CyclingLiveContentView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
}

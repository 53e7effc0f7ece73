package mobi.zennotix.android.pellatix.hln.interfaces;

import android.view.View;

/**
 * Provide implementations for scrolling changes
 */
public interface ScrollChangeListener {
    /**
     * Called when the scroll position of a view has changed.
     *
     * @param view The view whose scroll position changed.
     * @param l    The current horizontal scroll origin.
     * @param t    The current vertical scroll origin.
     * @param oldl The previous horizontal scroll origin.
     * @param oldt The previous vertical scroll origin.
     */
    void onScrollChange(View view, int l, int t, int oldl, int oldt);
}

/*
 * Turns ViewPager scroll and selection callbacks into three events: a neighbouring page starting
 * to show during a drag, a page becoming selected along with its direction, and a single notice of
 * the first position seen. setInitialPosition should be called before paging starts, because
 * currentPosition and the skipping of the first selection both compare against it. scrollOffset
 * keeps the previous positionOffset, so onPageShowing fires when the offset crosses the threshold
 * rather than on every frame.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

/**
 * Extension of {@link ViewPager.SimpleOnPageChangeListener}
 * that is used for HLN navigation.
 */
public class PrevNextListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * 1% of a page width; crossing it counts as the neighbouring page starting to show.
     */
    private static final float LOADING_THRESHOLD = 0.01f;
    private final OnPrevNextListener prevNextListener;
    private float scrollOffset = 0f;
    private int initialPosition;
    private int currentPosition;
    private boolean isInitialArticle;
    private boolean isInitialArticleNotified;

    public PrevNextListener(@NonNull OnPrevNextListener prevNextListener) {
        this.prevNextListener = prevNextListener;
        this.isInitialArticle = true;
        this.isInitialArticleNotified = false;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
        this.currentPosition = initialPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the left page of the pair in view. Example with currentPosition 5:
        // dragging toward page 4 gives position 4 with offsets falling from 1, and the first frame
        // at or below 0.99, after one above 0.99 or a stored 0, reports page 4.
        if (position < currentPosition) {
            // User scrolled left
            if (positionOffset <= (1 - LOADING_THRESHOLD) &&
                    ((1 - LOADING_THRESHOLD) < scrollOffset || scrollOffset == 0)) {
                prevNextListener.onPageShowing(position);
            }
        } else {
            // User scrolled right
            if (positionOffset >= LOADING_THRESHOLD && LOADING_THRESHOLD > scrollOffset) {
                // Example with currentPosition 5: position 5 with the offset rising from 0; the
                // first frame at 0.01 or more, after one below 0.01, reports page 6.
                prevNextListener.onPageShowing(position + 1);
            }
        }

        if (!isInitialArticleNotified) {
            // Notify the initial page only once
            isInitialArticleNotified = true;
            // Reports whatever position the first scroll callback carries.
            prevNextListener.onInitialPageSelected(position);
        }

        scrollOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int pageSelected) {
        // The first selection of the initial position is not reported.
        if (isInitialArticle) {
            isInitialArticle = false;
            // Only the very first selection is checked; if it differs from initialPosition, it is
            // reported like any other.
            if (initialPosition == pageSelected) {
                return;
            }
        }

        // Compared with the last reported selection; reselecting the same page counts as backward.
        boolean isForward = pageSelected > currentPosition;
        prevNextListener.onPageSelected(pageSelected, isForward);

        currentPosition = pageSelected;
    }

    public interface OnPrevNextListener {
        void onPageShowing(int position);
        void onPageSelected(int position, boolean isForward);
        void onInitialPageSelected(int position);
    }
}

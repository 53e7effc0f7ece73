package mobi.zennotix.android.pellatix.hln.interfaces;

/**
 * Provide implementations for overscrolling behaviour.
 *
 */

public interface OverscrollListener {
    /** Overscrolled on the left or on the right */
    void onHorizontalOverscroll();


    /** Overscrolled on the top or the bottom */
    void onVerticalOverscroll();
}

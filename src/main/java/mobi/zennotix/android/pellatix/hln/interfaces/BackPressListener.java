package mobi.zennotix.android.pellatix.hln.interfaces;

/**
 * Single method, so a lambda can serve as the back handler.
 */
@FunctionalInterface
public interface BackPressListener {
    /**
     * @return true if the back press event has been handled already
     */
    boolean onBackPressed();
}

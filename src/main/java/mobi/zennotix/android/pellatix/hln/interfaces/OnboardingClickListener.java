/*
 * Callbacks for the two onboarding buttons, go next and go to feed.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

public interface OnboardingClickListener {
    void onGoNextButtonClicked();

    void onGoToFeedButtonClicked();
}

/*
 * Runs either the first-run pager or, when started with the privacy-wall extra, the privacy
 * service's consent screen; onCreate picks one mode and returns early for the privacy one. In
 * pager mode only viewPager is set, and the pages call back through onGoNextButtonClicked and
 * onGoToFeedButtonClicked. In privacy mode only privacy is set, and its error callbacks log to the
 * TAG. The accept callback and onGoToFeedButtonClicked both store the accepted privacy wall before
 * finishing.
 */
package mobi.zennotix.android.pellatix.hln.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import java.util.concurrent.TimeoutException;

import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyApiConfig;
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyErrorCallback;
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyLayoutConfig;
import be.pellatix.consent_privacy_sdk_android.domain.EndpointConfig;
import be.pellatix.consent_privacy_sdk_android.presentation.ConsentPrivacyApi;

import mobi.zennotix.android.common.framework.app.ITPBaseActivity;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.adapters.OnboardingPagerAdapter;
import mobi.zennotix.android.pellatix.hln.interfaces.OnboardingClickListener;
import mobi.zennotix.android.pellatix.hln.interfaces.TrackingListener;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;

/**
 * First run: the welcome page, then the push channel opt-in. Going on to the feed accepts the privacy wall and
 * ends the first run. Opened with {@link #PRIVACY_WALL_KEY} it shows a user who has not accepted the privacy wall yet
 * the privacy notice of the privacy service instead; accepting it accepts the privacy wall.
 */
public class OnboardingActivity extends ITPBaseActivity implements OnboardingClickListener, ConsentPrivacyErrorCallback {

    /**
     * Boolean intent extra; absent or false means the pager mode.
     */
    public static final String PRIVACY_WALL_KEY = "privacyWall";

    private static final String TAG = "OnboardingActivity";

    /**
     * Stays null in privacy mode, which onBackPressed relies on.
     */
    private ViewPager viewPager;

    /**
     * Only set in privacy mode; the retry listener in onFailedToLoadPrivacyDataError uses it.
     */
    private ConsentPrivacyApi privacy;

    /**
     * Builds an intent without the privacy-wall extra, so it always opens the pager mode.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it is in place before any view is
        // inflated.
        setTheme(R.style.HlnTheme);
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(PRIVACY_WALL_KEY, false)) {
            // The lambda is the accept callback and the trailing this receives the error callbacks
            // below.
            privacy = new ConsentPrivacyApi(new ConsentPrivacyApiConfig(new EndpointConfig(getString(R.string.privacy_app),
                    getString(R.string.privacy_api_key), null), false, "http://www.pellatix.be/nl/privacy/"), () -> {
                        // The acceptance is stored before finish so the caller sees it when it
                        // resumes.
                        PreferencesHelper.saveAcceptedPrivacyWall(this);
                        finish();
                    }, this);
            // The privacy service inflates its own layout, which replaces the pager layout
            // completely.
            setContentView(privacy.initLayoutViewResource(getLayoutInflater(), new ConsentPrivacyLayoutConfig()));
            // Loading starts only after the layout is set, since the service fills those views.
            privacy.loadConsentPrivacyData(this);
            return;
        }
        setContentView(R.layout.activity_onboarding);

        // Final because the page listener below captures it.
        final OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.viewpager_onboarding);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only pages that implement TrackingListener report a screen view when selected;
                // any other page is skipped.
                Object page = adapter.getItem(position);
                if (page instanceof TrackingListener) {
                    ((TrackingListener) page).trackScreen();
                }
            }
        });
    }

    @Override
    public void onTimeOutError(TimeoutException timeoutException) {
        Log.e(TAG, "privacy notice: " + timeoutException);
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        Log.e(TAG, "privacy notice: " + throwable);
    }

    @Override
    public void onInvalidPrivacyDataObject(String message) {
        Log.e(TAG, "privacy notice: " + message);
    }

    @Override
    public void onFailedToLoadPrivacyDataError(Exception exception) {
        Log.e(TAG, "privacy notice: " + exception);
        // The notice can only be accepted once it is shown: until then accepting loads it again.
        findViewById(R.id.onboarding_consentdialog_accept_btn).setOnClickListener(v -> privacy.loadConsentPrivacyData(this));
    }

    @Override
    public void onViewNotInitializedError(String message) {
        Log.e(TAG, "privacy notice: " + message);
    }

    @Override
    public void onGoNextButtonClicked() {
        // Past the last page ViewPager clamps the index, so the call stays on the last page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onGoToFeedButtonClicked() {
        // Stored before the first-run check, so the feed button accepts the privacy wall on every
        // visit, not only the first.
        PreferencesHelper.saveAcceptedPrivacyWall(this);
        // saveFirstRun is only called while isFirstRun still reports true, so later visits leave
        // it as it is.
        if (PreferencesHelper.isFirstRun(this)) {
            PreferencesHelper.saveFirstRun(this);
        }
        // A caller that started this for a result gets RESULT_OK and can go on to the feed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The onboarding can't be left by going back: the feed would show it again.
     */
    @Override
    public void onBackPressed() {
        // In privacy mode viewPager is null, so back always moves the task to the background
        // there.
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            // Sends the whole task to the background rather than finishing, so the activity is
            // kept as it is.
            moveTaskToBack(true);
        }
    }
}

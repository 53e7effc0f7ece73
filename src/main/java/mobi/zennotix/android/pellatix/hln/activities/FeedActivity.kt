/*
 * Hosts the feed fragment and runs app startup around it. onCreate requests the configuration and,
 * on a cold start, refreshes the push token and tries a Smart Lock login. On the first run it
 * shows onboarding instead. When the configuration arrives, the fragment is told, the update
 * helper is built, and a splash interstitial may load. Smart Lock credentials go through flatMap
 * into a login call, and the returned cookie is written into the web view cookie store for the
 * base uri. Every Rx subscription joins one CompositeSubscription, created in onCreate and
 * unsubscribed in onDestroy, and onActivityResult routes results by request code.
 */
package mobi.zennotix.android.pellatix.hln.activities

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebView

import be.pellatix.loginsdk.domain.FacebookLoginPermissionType

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.shlmlkzdh.rxsmartlock.RxSmartLock
import com.shlmlkzdh.rxsmartlock.SmartLockClient
import com.shlmlkzdh.rxsmartlock.exception.StatusException

import mobi.zennotix.android.common.rxjava.observers.RxObserver
import mobi.zennotix.android.common.rxjava.observers.RxSubscriber
import mobi.zennotix.android.common.rxjava.transformer.Transformers
import mobi.zennotix.android.common.utils.Log
import mobi.zennotix.android.pellatix.hln.R
import mobi.zennotix.android.pellatix.hln.api.HlnApiManager
import mobi.zennotix.android.pellatix.hln.fragments.FeedFragment
import mobi.zennotix.android.pellatix.hln.models.Config
import mobi.zennotix.android.pellatix.hln.models.credentials.CredentialResponse
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistrationResponse
import mobi.zennotix.android.pellatix.hln.models.webbridge.AppTheme
import mobi.zennotix.android.pellatix.hln.utils.AppStartUtils
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil
import mobi.zennotix.android.pellatix.hln.utils.LegacyPushPreferencesHelper
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper
import mobi.zennotix.android.pellatix.hln.utils.PushUtils
import mobi.zennotix.android.pellatix.hln.utils.TimingUtil
import mobi.zennotix.android.pellatix.hln.utils.ToastUtils
import mobi.zennotix.android.pellatix.hln.webview.UniversalWebViewUtils
import mobi.zennotix.pellatix.update.utils.UpdateActivityHelper
import mobi.zennotix.pellatix.update.utils.UpdateListener

import rx.Observable
import rx.Observer
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Implements UpdateListener only to report forced-update screens and clicks to analytics.
 */
class FeedActivity : AbstractFragmentActivity(), UpdateListener {

    /**
     * Created in onCreate before any request is made; every use checks for null, so work started
     * before that point is silently skipped.
     */
    private var subscriptions: CompositeSubscription? = null

    /**
     * Set only by facebookAppLogin, so until then logout returns null and activity results are not
     * forwarded to a login manager.
     */
    private var facebookLoginHandler: FacebookLoginHandler? = null

    /**
     * Built either when a configuration arrives or in onResume if it is still null; a later
     * configuration replaces it.
     */
    private var updateHelper: UpdateActivityHelper? = null

    private var smartlock: SmartLockClient? = null

    /**
     * Looked up by TAG in the support fragment manager; null when no fragment has that tag or it
     * is not a FeedFragment.
     */
    val fragment: FeedFragment?
        get() = supportFragmentManager
                .findFragmentByTag(TAG) as? FeedFragment
    override val fragmentClass: Class<out Fragment>
        get() = FeedFragment::class.java

    /**
     * Observer for the push notification registrations.
     */
    private val registerObserver: Observer<PushRegistrationResponse> = object : RxObserver<PushRegistrationResponse>() {

        override fun onError(e: Throwable) {
            Log.e(TAG, e.message)
        }
    }

    private val configObserver = object : Observer<Config> {
        override fun onError(e: Throwable) {
            Log.e(TAG, e.localizedMessage)
        }

        // Runs for each emitted configuration. The interstitial loads only when the extra is
        // missing or true and this is not the first run. For example, intents from getFeedIntent
        // carry false and never show the ad, while an intent without the extra defaults to true.
        override fun onNext(config: Config) {
            fragment?.onConfigRetrieved()

            updateHelper = UpdateActivityHelper.getBuilder(this@FeedActivity, URL).updateListener(this@FeedActivity).version(PreferencesHelper.getVersion(this@FeedActivity)).build()

            if (intent != null) {
                if (intent.getBooleanExtra(EXTRA_INTERSTITIAL_AD, true) && !PreferencesHelper.isFirstRun(this@FeedActivity)) {
                    loadInterstitial()
                }
            }
        }

        override fun onCompleted() {}
    }

    private val loginObserver: Observer<CredentialResponse> = object : RxSubscriber<CredentialResponse>() {
        // Only a StatusException is acted on. RESOLUTION_REQUIRED opens the Smart Lock dialog,
        // whose result comes back to onActivityResult as SMARTLOCK_START_RESOLUTION.
        // SIGN_IN_REQUIRED is tracked as credentials not found. Other codes that have a resolution
        // are only logged, and a status without one is tracked as a failed login.
        override fun onError(e: Throwable?) {
            super.onError(e)
            Log.e(TAG, "login observer - onError: " + e?.message)
            if (e is StatusException) {
                val status = e.status

                if (status.hasResolution()) {
                    when (status.statusCode) {
                        CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                            status.startResolutionForResult(this@FeedActivity, SMARTLOCK_START_RESOLUTION)
                        } catch (se: IntentSender.SendIntentException) {
                            Log.e(TAG, "STATUS: Failed to send resolution.")
                        }

                        CommonStatusCodes.SIGN_IN_REQUIRED -> {
                            Log.e(TAG, "STATUS: Unsuccessful credential request.")
                            GtmUtil.trackEvent("Login Information", "Android Smartlock", "Credentials Not Found")
                        }
                    }
                } else {
                    Log.e(TAG, "STATUS: Unsuccessful credential request.")
                    GtmUtil.trackEvent("Login Information", "Android Smartlock", "Login Failed")
                }
            }
        }

        // Called only when a login call emitted; an empty credential completes without reaching
        // here.
        override fun onNext(response: CredentialResponse?) {
            super.onNext(response)

            Log.d(TAG, "STATUS: Successful credential request.")

            if (response != null) {
                saveSmartLockCookiesAndLogin(response)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views created during
        // creation.
        setTheme(R.style.HlnTheme)
        super.onCreate(savedInstanceState)

        // Must come before saveConfiguration, which adds to this composite through a safe call and
        // would otherwise send no request.
        subscriptions = CompositeSubscription()

        //save the configuration
        saveConfiguration()

        //create a new smartlock instance
        smartlock = RxSmartLock.with(baseContext)

        // A first run without a legacy news push subscription goes to onboarding, and push and
        // Smart Lock wait for its result. Otherwise the first-run flag is saved, and push refresh
        // and Smart Lock run only on a cold start.
        if (PreferencesHelper.isFirstRun(this) && !LegacyPushPreferencesHelper.getInstance().isSubscribedToLegacyNewsPushNotification(this)) {
            startActivityForResult(OnboardingActivity.getIntent(this), REQUEST_CODE_ONBOARDING_FLOW)
        } else {
            if (PreferencesHelper.isFirstRun(this)) {
                PreferencesHelper.saveFirstRun(this)
            }
            if (AppStartUtils.isColdStart()) {
                GtmUtil.trackEvent("timing info", "benchmark/user/loading-screen/", "", TimingUtil.getMillisSinceStartAppString())
                // This is true when there is no intent or the notification-origin extra is false,
                // so launches from a notification skip the token refresh but still try Smart Lock.
                if (intent == null || intent != null && !intent.getBooleanExtra(EXTRA_HAS_NOTIFICATION_AS_ORIGIN, false)) {
                    //try to refresh the GCM token, only if app is not opened from push notification
                    refreshGcmToken()
                }
                executeSmartLockFlow()
            }
        }
    }

    /**
     * The fragment and its web view must both be present, because the non-null cast throws
     * otherwise. Each call replaces the previous handler, and onActivityResult forwards results to
     * it.
     */
    fun facebookAppLogin(url: String) {
        val fbPermissions = listOf("public_profile", "user_friends", "email")

        facebookLoginHandler = FacebookLoginHandler(fragment?.webView as WebView, mainLooper, this)

        facebookLoginHandler?.loginManager?.initiateLogin(this, fbPermissions, FacebookLoginPermissionType.READ, url, URL)
    }

    /**
     * Returns null when no Facebook login has been started in this activity.
     */
    fun facebookAppLogout(): Unit? {
        return facebookLoginHandler?.loginManager?.logout()
    }

    /**
     * Unsubscribing stops any pending config, push or login streams, so their observers do not run
     * after destruction.
     */
    override fun onDestroy() {
        if (subscriptions != null) {
            subscriptions!!.unsubscribe()
        }

        super.onDestroy()
    }

    /**
     * Foreground handling from the base class is suppressed while the first run is still in
     * progress.
     */
    override fun onAppDidEnterForeground() {
        if (!PreferencesHelper.isFirstRun(this)) {
            super.onAppDidEnterForeground()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-up fires backPressed, so one press is handled once. Every other key event
        // goes to the default dispatch.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            //capture the press on the back button
            backPressed()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Let the current fragment decide on the back press.
     * The default back handling of the activity runs when the fragment's onBackPressed returns true.
     */
    private fun backPressed() {
        val fragment = fragment

        if (fragment != null) {
            val pressedHandled = fragment.onBackPressed()

            if (pressedHandled) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Checked on every resume, so the privacy wall keeps reappearing until it is accepted. It is
     * started without a request code, so its result never reaches onActivityResult.
     */
    override fun onResume() {
        super.onResume()

        // Show onboarding if privacy wall was not accepted before.
        if (!PreferencesHelper.hasAcceptedPrivacyWall(this)) {
            val privacyWallIntent = OnboardingActivity.getIntent(this)
            privacyWallIntent.putExtra(OnboardingActivity.PRIVACY_WALL_KEY, true)
            startActivity(privacyWallIntent)
        }

        // Covers resumes before any configuration has arrived, so updateHelper.onResume always has
        // a helper to call.
        if (updateHelper == null) {
            updateHelper = UpdateActivityHelper.getBuilder(this, URL).updateListener(this).version(PreferencesHelper.getVersion(this)).build()
        }

        updateHelper?.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes later getIntent reads, such as the interstitial extra check,
        // see the new extras.
        setIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (intent != null) {
            // Every result with data is offered to the Facebook login manager, whatever its
            // request code, before the routing below.
            facebookLoginHandler?.loginManager?.registerActivityResult(requestCode, resultCode, intent)
        } else {
            Log.e(TAG, "onActivityResult(): Intent data is null!")
        }

        // While the first-run condition still holds, any result, including onboarding's own,
        // starts onboarding again. The branches below run only once it no longer holds.
        if (PreferencesHelper.isFirstRun(this) && !LegacyPushPreferencesHelper.getInstance().isSubscribedToLegacyNewsPushNotification(this)) {
            startActivityForResult(OnboardingActivity.getIntent(this), REQUEST_CODE_ONBOARDING_FLOW)
        } else if (requestCode == REQUEST_CODE_ONBOARDING_FLOW) {
            // After onboarding, Smart Lock runs even when this was not a cold start.
            executeSmartLockFlow()

            //Start the intent returned by the finished onboarding.
            if (resultCode == Activity.RESULT_OK && intent != null)
                // The data intent returned by onboarding is itself launched as the next screen.
                startActivity(intent)
        } else if (requestCode == SMARTLOCK_START_RESOLUTION) {
            if (resultCode == Activity.RESULT_OK) {
                //try to retrieve the user smartlock credentials
                if (subscriptions != null) {
                    // Unlike executeSmartLockFlow, a missing credential here emits an empty
                    // CredentialResponse. Its cookie is empty, so saveSmartLockCookiesAndLogin
                    // does nothing.
                    subscriptions!!.add(smartlock?.retrieveCredentialFromIntent(intent)
                            ?.flatMap { credential ->
                                if (credential != null) {
                                    GtmUtil.trackEvent("Login Information", "Android Smartlock", "Credentials Found")
                                }
                                // A credential with an id and a password logs in; without one an
                                // empty CredentialResponse is emitted, and the observer below only
                                // logs in when the response has a non-empty cookie.
                                if (credential != null && !TextUtils.isEmpty(credential.id) && !TextUtils.isEmpty(credential.password)) {
                                    HlnApiManager.getInstance().loginUser(credential.id, credential.password!!).subscribeOn(Schedulers.io())
                                } else {
                                    Observable.just(CredentialResponse())
                                }
                            }
                            ?.compose(Transformers.applySchedulers<CredentialResponse>())
                            ?.subscribe(object :RxObserver<CredentialResponse>(){
                                // Login failures after a resolution are only logged and tracked,
                                // with no second resolution attempt.
                                override fun onError(e: Throwable?) {
                                    super.onError(e)
                                    Log.e(TAG, "STATUS: Unsuccessful credential request.")
                                    GtmUtil.trackEvent("Login Information", "Android Smartlock", "Login Failed")
                                }

                                override fun onNext(response: CredentialResponse?) {
                                    super.onNext(response)
                                    Log.d(TAG, "STATUS: Successful credential request.")
                                    if (response != null) {
                                        saveSmartLockCookiesAndLogin(response)
                                    }
                                }
                            }))
                }
            } else {
                Log.e(TAG, "onActivityResult: SMARTLOCK_START_RESOLUTION - Not ok.")
            }
        } else {
            // Any other request code restores the fragment's menu. This includes
            // GOOGLE_API_REQUEST_UPDATE from the Play Services dialog.
            fragment?.restoreMenu()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the onResume call above; a helper built after this resume only receives the
        // next resume.
        updateHelper?.onPause()
    }

    /**
     * Retrieve and save the configuration
     */
    fun saveConfiguration(): Unit? {
        // Returns null, with no request made, when the composite does not exist yet. Results reach
        // configObserver on the schedulers chosen by Transformers.applySchedulers.
        return subscriptions?.add(HlnApiManager.getInstance().saveConfiguration(this)
                .compose(Transformers.applySchedulers<Config>())
                .subscribe(configObserver))
    }

    /**
     * Refresh the push token, migrating the legacy push preferences first when needed
     */
    private fun refreshGcmToken() {
        // Nothing happens when Play Services needs attention; needsGoogleApiUpdate has already
        // shown a dialog in that case.
        if (!needsGoogleApiUpdate()) {
            if (LegacyPushPreferencesHelper.getInstance().areLegacyPreferencesMigrated(this)) {
                // The stored token is cleared first when a refresh is due, so that the
                // registration observable works from a fresh token.
                if (PreferencesHelper.gcmTokenRefreshNeeded(this)) {
                    PreferencesHelper.clearGcmToken(this)
                }

                if (subscriptions != null) {
                    subscriptions!!.add(PushUtils.getRegisterObservable(this)
                            .compose(Transformers.applySchedulers<PushRegistrationResponse>())
                            .subscribe(registerObserver))
                }
            } else {
                if (subscriptions != null) {
                    // Registration follows migration whatever Boolean the migration emits, because
                    // the flatMap ignores its argument.
                    subscriptions!!.add(PushUtils.migratePushNotifications(this)
                            .flatMap(object : Func1<Boolean, Observable<PushRegistrationResponse>> {
                                override fun call(migrated: Boolean?): Observable<PushRegistrationResponse> {
                                    return PushUtils.getRegisterObservable(this@FeedActivity)
                                }
                            })
                            .compose(Transformers.applySchedulers<PushRegistrationResponse>())
                            .subscribe(registerObserver))
                }
            }
        }
    }

    /**
     * load the interstitial ad, and show it as soon as it is loaded
     */
    private fun loadInterstitial() {
        // Nothing loads when no advertisements or no splash entry are stored, so a missing entry
        // just means no splash ad.
        val advertisements = PreferencesHelper.getAdvertisements(this)

        if (advertisements != null) {
            val splash = advertisements.splash

            if (splash != null) {
                val ad = PublisherInterstitialAd(this)
                ad.adUnitId = splash.adunitId
                ad.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        // The ad is shown as soon as it loads, with no check that the activity is
                        // still in front.
                        ad.show()
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        Log.e(TAG, "Failed to load ad #" + errorCode)
                    }

                    override fun onAdClosed() {}
                }

                val bundle = Bundle()
                // The position goes to the AdMob adapter as a network extra, and size and format
                // go as custom targeting keys.
                bundle.putString("positie", splash.position)

                val builder = PublisherAdRequest.Builder()
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                        .addCustomTargeting("size", splash.customTargettingSize)
                        .addCustomTargeting("formaat", splash.customTargettingFormat)

                val request = builder.build()
                ad.loadAd(request)
            }
        }
    }

    /**
     * @return true if play services is missing, disabled, invalid or needs an update
     */
    private fun needsGoogleApiUpdate(): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        // SUCCESS and any status not listed fall through to false. The two error branches show the
        // Play Services dialog under GOOGLE_API_REQUEST_UPDATE, and the toast is shown only for
        // the missing, disabled or invalid cases.
        when (status) {
            ConnectionResult.SUCCESS -> {
            }
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                GoogleApiAvailability.getInstance().getErrorDialog(this, status, GOOGLE_API_REQUEST_UPDATE)?.show()
                return true
            }
            ConnectionResult.SERVICE_MISSING, ConnectionResult.SERVICE_DISABLED, ConnectionResult.SERVICE_INVALID -> {
                ToastUtils.showToast(this, R.string.error_gps_unavailable)
                GoogleApiAvailability.getInstance().getErrorDialog(this, status, GOOGLE_API_REQUEST_UPDATE)?.show()
                return true
            }
        }
        return false
    }

    /**
     * Called by the update helper; only records the forced-update screen view.
     */
    override fun onUpdateRequired() {
        GtmUtil.trackScreen("forced-update", "/status/forced-update")
    }

    /**
     * Called by the update helper when the user taps update; only records the click.
     */
    override fun onUpdateButtonClicked() {
        GtmUtil.trackEvent("UX Clicks - Status", "status/forced-update/update")
    }

    /**
     * Try to retrieve the smartlock credentials, and login in the user
     */
    private fun executeSmartLockFlow() {
        // Skipped when the user is already logged in, so Smart Lock is not queried again after a
        // login.
        if (!PreferencesHelper.isUserLoggedIn(this) && subscriptions != null) {
            subscriptions!!.add(smartlock?.retrieveCredential()
                    ?.flatMap { credential ->
                        // A credential with an id and a password logs in; without one nothing is
                        // emitted.
                        if (credential != null && !TextUtils.isEmpty(credential.id)
                                && !TextUtils.isEmpty(credential.password)) {
                            GtmUtil.trackEvent("Login Information", "Android Smartlock", "Credentials Found")
                            HlnApiManager.getInstance().loginUser(credential.id, credential.password!!).subscribeOn(Schedulers.io())
                        } else {
                            // An empty observable completes without onNext, so loginObserver
                            // neither logs in nor tracks anything for a missing credential. Errors
                            // from retrieveCredential still reach its onError and may start a
                            // resolution.
                            Observable.empty<CredentialResponse>()
                        }
                    }
                    ?.compose(Transformers.applySchedulers<CredentialResponse>())
                    ?.subscribe(loginObserver))
        }
    }

    /**
     * Add the cookie from the credential response to the cookies of the base uri and mark the user as logged in.
     *
     * @param loginResponse response from the login API, holding the cookie.
     */
    private fun saveSmartLockCookiesAndLogin(loginResponse: CredentialResponse) {
        val cookie = loginResponse.cookie

        // An empty cookie leaves the user logged out and the cookie store untouched.
        if (!TextUtils.isEmpty(cookie)) {
            val cookieManager = UniversalWebViewUtils.getCookieManager()
            cookieManager.setAcceptCookie(true)

            // The login cookie is put before the cookies already stored for the base uri. For
            // example, cookie "a=1" and stored "b=2" give "a=1; b=2".
            val appLoginCookieString = cookie + "; " + cookieManager.getCookie(PreferencesHelper.getBaseUri(this))

            cookieManager.setCookie(PreferencesHelper.getBaseUri(this), appLoginCookieString)
            PreferencesHelper.setUserLoggedIn(this, true)
            GtmUtil.trackEvent("Login Information", "Android Smartlock", "Login Successful")
        }
    }

    companion object {

        /**
         * Used both as the log tag and as the tag for finding the feed fragment.
         */
        private const val TAG = "FeedFragment"

        /**
         * Read from a system property, with a fallback default. It is passed to the update helper
         * and used as the redirect base for the Facebook login.
         */
        private val URL = System.getProperty("hln.base.url", "https://m.newsportal.example")

        /**
         * Request codes 1000, 301 and 601 are distinct so that onActivityResult can tell their
         * results apart.
         */
        private const val SMARTLOCK_START_RESOLUTION = 1000

        private const val GOOGLE_API_REQUEST_UPDATE = 301

        private const val REQUEST_CODE_ONBOARDING_FLOW = 601

        const val EXTRA_APP_THEME = "extraAppTheme"
        const val EXTRA_URL = "extraUrl"

        /**
         * determines if the interstitial ad will be displayed
         */
        private const val EXTRA_INTERSTITIAL_AD = "extraInterstitialAd"

        const val EXTRA_OPENED_IN_ARTICLE = "extraOpenedInArticle"

        const val EXTRA_HAS_NOTIFICATION_AS_ORIGIN = "extraHasNotificationAsOrigin"

        /**
         * Feed screens opened this way never show the splash interstitial and are marked as opened
         * in an article. The theme may be null and is stored as an extra as given.
         */
        fun getFeedIntent(activity: Activity, url: String, theme: AppTheme?, hasNotificationAsOrigin: Boolean = false): Intent {
            val intent = Intent(activity, FeedActivity::class.java)
            val bundle = Bundle()
            bundle.putString(EXTRA_URL, url)
            intent.putExtras(bundle)
            intent.putExtra(EXTRA_APP_THEME, theme)
            intent.putExtra(EXTRA_INTERSTITIAL_AD, false)
            intent.putExtra(EXTRA_OPENED_IN_ARTICLE, true)
            intent.putExtra(EXTRA_HAS_NOTIFICATION_AS_ORIGIN, hasNotificationAsOrigin)
            return intent

        }
    }
}

/*
 * Shows the splash screen while the start page, the app settings and, when an access token is
 * stored, the user data are loaded in parallel, and then opens the start page. The start page
 * download runs as a FutureTask on its own thread. The settings AsyncTask decides whether a
 * post-splash interstitial ad is requested, and a 3000 ms timer bounds how long that ad may take
 * to load. Whichever path ends first calls goToStartPage, which waits for the FutureTask and
 * launches the start page only once, guarded by startpageAlreadyLaunched. When the device is
 * offline or the settings come back null, a dialog lets the user retry the whole load or quit.
 */
package be.pellatix.android.news.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.KeyEvent;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.data.IDPPContentProvider;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.task.sso.SsoUserDataTask;
import be.pellatix.android.news.util.CacheUtil;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.ConnectionUtil;
import be.pellatix.android.news.util.DialogUtil;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.PublisherAdViewUtil;
import be.pellatix.android.news.util.ResourcesFilesUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.view.DPPView;
import be.pellatix.android.news.view.SplashView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.CrashlyticsMissingDependencyException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The splashscreen activity gets showed when the application wakes up. The
 * startpage data is fetched on the background and once the view
 * was initiated, the gotoStartpage method can be called to go to the startpage
 *
 */
public class SplashActivity extends DPPActivity {

    /**
     * This is how long to wait for the interstitial to load or fail before opening the start page
     * without it. The same value is used as the timer's tick interval.
     */
    private static final int AD_TIMEOUT_IN_MS = 3000;

    /**
     * goToStartPage sets this as soon as it starts. As a result, the timer, the ad callbacks and
     * the no-ad path together open the start page at most once, and an ad that loads late is not
     * shown.
     */
    private boolean startpageAlreadyLaunched;
	/**
	 * This flag is set from outside through setRetryGetStartPage. onResume consumes it by clearing
	 * it and loading again.
	 */
	private boolean retryGetStartPage;

    private PublisherInterstitialAd postSplashAd;
    private CountDownTimer adTimeoutTimer;
    /**
     * Holds the start page download begun by startDownloadStartPageXmlTask. goToStartPage blocks
     * on it from a background thread.
     */
    private FutureTask<Startpage> startpageFutureTask;

    @Override
    public int getContentViewId() {
        return R.layout.splash;
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.NO_ACTION;
    }

    @Override
    public SplashView getDPPView() {
        return (SplashView) findViewById(R.id.splashView);
    }

    @Override
    protected boolean isActionBarHidden() {
        return true;
    }

    /**
     * When created, load startpage, never create new DPPView
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppState.getInstance().setLastStartTime(System.currentTimeMillis());

		Display display = getWindowManager().getDefaultDisplay();
		AppConfig.screenWidth = display.getWidth();
		AppConfig.screenHeight = display.getHeight();

		super.onCreate(savedInstanceState);

		// The cache is cleared each time this screen is created, before any data is fetched.
		CacheUtil.clearCache(this);
		try {
			Crashlytics.start(this);
		} catch (CrashlyticsMissingDependencyException e) {
			// Crashlytics unavailable, continue without crash reporting
		}

		getDPPView().showSpinner();
		
		AppState.getInstance().startTracking(this);
		AppState.getInstance().setCurrentActivity(this);
		
		// Check if user entered the application by pressing on a notification in the notification center
		if (getIntent().getBooleanExtra("fromC2DM", false)) {
			// A true fromC2DM extra means the intent has extras, so getExtras() is not null here.
			// The stored article id is what StartpageActivity checks to open the breaking news
			// detail.
			AppConfig.setPushedArticleId(getIntent().getExtras().getLong("pushedArticleId"));
			AppConfig.setPushedArticleTitle(getIntent().getExtras().getString("notificationTitle"));
			AppState.getInstance().trackEvent(getString(R.string.ga_notification_eneter_category),
					getString(R.string.ga_notification_eneter_action),
					getIntent().getExtras().getString("notificationTitle"));
		}

        this.startpageAlreadyLaunched = false;
		
		loadDataFromNetwork();

        sendCimData();
	}

	@Override
	protected void onResume () {
		super.onResume();

		// The flag is cleared before reloading, so one request triggers exactly one reload.
		if (retryGetStartPage) {
			retryGetStartPage = false;
			loadDataFromNetwork();
		}
	}

    private void loadDataFromNetwork() {
        if (ConnectionUtil.isOnline()) {
            startDownloadStartPageXmlTask();
            loadSettingsAndShowPostSplash();
            if (PreferencesUtil.getAccessToken(this) != null) {
                addTask(new SsoUserDataTask(null, this).execute());
            }
        } else {
            // When offline nothing is started. The dialog's retry calls loadDataFromNetwork again,
            // which checks the connection once more.
            showServerNotReachableDialog();
        }
    }

    private void startDownloadStartPageXmlTask() {
        startpageFutureTask = new FutureTask<Startpage>(new Callable<Startpage>() {
            @Override
            public Startpage call() throws Exception {
            	Context context = SplashActivity.this;
            	Startpage startpage = DataProvider.getInstance().getStartpage(
            			BackendV2Settings.getStartPageUrl(context), 
            			BackendV2Settings.getLiveSportsEventsUrl(context), 
            			null);
                return startpage;
            }
        });
        // Each call creates its own single-thread executor. shutdown still lets the submitted task
        // run to completion and then lets the thread end, so repeated retries do not leave idle
        // threads behind.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(startpageFutureTask);
        executor.shutdown();
    }

    private void showServerNotReachableDialog() {
        DialogInterface.OnClickListener retryOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry restarts every load, including a new start page download that replaces
                // startpageFutureTask.
                loadDataFromNetwork();
            }
        };

        DialogInterface.OnClickListener cancelOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel finishes the splash without opening the start page.
                getDPPView().dismissSpinner();
                finish();
            }
        };

        AlertDialog alertDialog = DialogUtil.buildServerNotReachableDialog(SplashActivity.this, R.string.close, retryOnClickListener, cancelOnClickListener);
        alertDialog.show();
    }

    private void loadSettingsAndShowPostSplash() {
        AsyncTask<Void, Void, Settings> dataTask = new AsyncTask<Void, Void, Settings>() {
            @Override
            protected Settings doInBackground(Void... params) {
                return AppConfig.getSettings(SplashActivity.this, this);
            }

            @Override
            protected void onPostExecute(Settings settings) {
                // A null Settings is handled like an unreachable server, so the user can retry or
                // quit.
                if (settings == null) {
                    showServerNotReachableDialog();
                } else {
                    // The resource files are updated to the versions named in the settings before
                    // any route to the start page is taken.
                    ResourcesFilesUtil.updateResourceFilesIfNeeded(SplashActivity.this, settings.getTemplateFileVersion(), settings.getResourceFileVersion());
                    final Context context = SplashActivity.this;
                    String splashId = settings.getPostSplashAdId();
                    // An empty ad id skips the ad and opens the start page straight away.
                    if (StringUtils.isNotEmpty(splashId)) {
                        // The timer starts before the ad request, so the 3000 ms covers the whole
                        // load. If it runs out, onFinish opens the start page, and a later
                        // onAdLoaded no longer shows the ad.
                        startAdTimeoutCountdown();
                        postSplashAd = new PublisherInterstitialAd(context);
                        postSplashAd.setAdUnitId(PublisherAdViewUtil.getAdUnitId(splashId, null, settings));

                        PublisherAdRequest request = new PublisherAdRequest.Builder().build();
                        postSplashAd.loadAd(request);
                        // Every path stops the timer. An ad loaded in time is shown, and the start
                        // page opens only when that ad is closed.
                        postSplashAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                stopAdTimeoutCountdown();
                                goToStartPage();
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                stopAdTimeoutCountdown();
                                goToStartPage();
                            }
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                stopAdTimeoutCountdown();
                                // The timeout may already have launched the start page. In that
                                // case the loaded ad is not shown.
                                if (!startpageAlreadyLaunched) {
                                    postSplashAd.show();
                                }
                            }
                        });
                    } else {
                        goToStartPage();
                    }
                }
            }
            private void startAdTimeoutCountdown() {
                // The tick interval equals the whole duration, so onTick has no work to do and
                // only onFinish matters.
                adTimeoutTimer = new CountDownTimer(AD_TIMEOUT_IN_MS, 3000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    // Nothing to do here
                    }
                    @Override
                    public void onFinish() {
                        goToStartPage();
                    }
                };
                adTimeoutTimer.start();
            }
        };
        dataTask.execute();
        addTask(dataTask);
    }


    /**
	 * Put the data in the startpage and go to the startpage
	 */
	private void goToStartPage() {
        // Later calls from the timer or the ad callbacks do nothing once the launch has begun.
        if (!startpageAlreadyLaunched) {
            final String contentUrl = BackendV2Settings.getStartPageUrl(this);
            final SplashActivity activity = this;
            new AsyncTask<Void, Void, Startpage>() {
                @Override
                protected Startpage doInBackground(Void... params) {
                    Startpage startpage = null;
                    try {
                        // get() blocks this background thread until the download started in
                        // loadDataFromNetwork finishes. Any exception, including one thrown by the
                        // download itself, leaves startpage null.
                        startpage = startpageFutureTask.get();
                    } catch (Exception e) {}
                    return startpage;
                }

                @Override
                protected void onPostExecute(Startpage startpage) {
                    // A downloaded page is handed over, and its navigation id becomes the root.
                    // Otherwise the start page is opened with only contentUrl and null content.
                    if (startpage != null) {
                        AppState.getInstance().setRootNavigationId(startpage.getNavigationId());

                        ScreenSelector.gotoStartpage(activity, (DPPView) activity.findViewById(R.id.splashView), startpage, contentUrl, true);
                    } else {
                        ScreenSelector.gotoStartpage(activity, (DPPView) activity.findViewById(R.id.splashView), contentUrl, null, null, true);
                    }
                }
            }.execute();

            // The flag is set right after the task starts, not in onPostExecute. This blocks calls
            // that arrive while the download is still being awaited.
            startpageAlreadyLaunched = true;
        }
	}

    @Override
    protected IDPPContentProvider getContentProvider() {
        // No provider is returned, because the splash fetches its start page through
        // startpageFutureTask instead.
        return null;
    }

    @Override
    public String getActivityTitle() {
        return "Splash";
    }

    @Override
    protected void trackPageView() {
        // No pageview to launch here.
    }

    @Override
    protected void sendCimData() {
        CimUtil.sendCimData(this, "other", "splash");
    }

    private void stopAdTimeoutCountdown() {
        // The timer only exists when the settings gave an ad id.
        if (adTimeoutTimer != null) adTimeoutTimer.cancel();
    }

	/**
	 * We can't apply the default logic of showing the menu on a hardware press of the menu button, because the menu should
	 * be disabled in the splash screen
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_MENU) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The flag is read only in onResume, so setting it to true makes the next resume reload the
	 * data.
	 */
	public void setRetryGetStartPage(boolean retryGetStartPage) {
		this.retryGetStartPage = retryGetStartPage;
	}

	public boolean isRetryGetStartPage() {
		return retryGetStartPage;
	}
}

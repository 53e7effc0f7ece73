/*
 * Hosts the start page view, whose content is loaded through the IDPPContentProvider this activity
 * returns. On creation it records the navigation root from the intent action and opens a pushed
 * article's detail when AppConfig holds one. It also asks about push messages on first launch and
 * runs the upgrade step. While resumed it listens for showErrorDialogEvent broadcasts. When it
 * returns from another activity, it either finishes on the home button result or refreshes if the
 * last refresh is older than ten minutes.
 */
package be.pellatix.android.news.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.MenuAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.data.IDPPContentProvider;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.util.BroadcastUtil;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.FacebookUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.UpgradeUtil;
import be.pellatix.android.news.view.startpage.StartpageView;

import com.facebook.AppEventsLogger;
import com.facebook.Settings;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class StartpageActivity extends DPPActivity<Startpage> {

	private static final String TAG = "StartPageActivity";
	/**
	 * 10 * 60 * 1000 gives 600,000 ms, which is ten minutes.
	 */
	private static final long REFRESH_INTERVAL_IN_MS = 10 * 60 * 1000L;

	@Override
	public StartpageView getDPPView() {
		return (StartpageView) findViewById(R.id.StartpageView);
	}

	@Override
	public int getContentViewId() {
		return R.layout.startpage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNavigationRoot(getIntent().getAction());
		AppState.getInstance().setNavigationRoot(getNavigationRoot());
		super.onCreate(savedInstanceState);

		if (AppConfig.getPushedArticleId() != null) {
			// SplashActivity sets this id when the app was opened from a notification, and the
			// detail screen is opened right away.
			ScreenSelector.gotoBreakingNewsDetail(this, AppConfig.getPushedArticleId());
		}

		// The first-launch check runs before UpgradeUtil.upgrade is called.
		if (UpgradeUtil.isFirstTimeLaunch(this)) {
			showPushAlertDialog();			
		}

		UpgradeUtil.upgrade(this);

        sendCimData();
	}

	private void showPushAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.push_question, getString(R.string.appName)))
		       .setCancelable(false)
		       .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   // Yes opens PushMessageActivity, while no only dismisses the dialog.
		        	   PushMessageActivity.start(StartpageActivity.this, true);
		           }
		       })
		       .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	protected void onResume() {
    	super.onResume();
		// The receiver is registered here and removed in onPause, so error dialog broadcasts are
		// handled only while this screen is resumed.
		registerReceiver(showErrorDialogMessageReceiver, new IntentFilter("showErrorDialogEvent"));
		sendActiveEventToFacebook();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getDPPView().cleanupView();
	}
	
	private void sendActiveEventToFacebook() {
		String appId = FacebookUtil.getAppId(this);

	    // Log an app activation call
	    try {

	    	PackageInfo pInfo = getPackageManager().getPackageInfo( getPackageName(), 0);
	    	int appVersionCode = pInfo.versionCode;
	    	// The version code is passed as a string. Any failure to read it is ignored, and
	    	// activation still runs.
	    	Settings.setAppVersion(""+appVersionCode);
	    } catch (Exception e) {}
	    
	    try {
			// An IllegalStateException here is only logged, so the start page carries on without
			// the Facebook event.
			AppEventsLogger.activateApp(getApplicationContext(), appId);
		} catch (IllegalStateException e) {
			LogUtil.d(TAG, "Facebook app activation could not be done.");
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.options_menu_reload, menu);
	    return true;
	}
	
	@Override
	protected IDPPContentProvider<Startpage> getContentProvider() {
		return new IDPPContentProvider<Startpage>() {
			@Override
			public Startpage download(String url, AsyncTask caller) throws IOException, SAXException, ParserConfigurationException, TaskCancelledException {
				// The cancel check after each step lets a cancelled task stop with
				// TaskCancelledException before it touches the view or returns a page.
				Startpage startpage = DataProvider.getInstance().getStartpage(url, BackendV2Settings.getLiveSportsEventsUrl(StartpageActivity.this), caller);
				if (startpage != null) {
					// With no content on the view yet, there is nothing to copy type and subtype
					// from, so the downloaded page is returned as it is.
					if (getDPPView().getContent() == null) {
						if (caller.isCancelled()) {
							throw new TaskCancelledException();
						}
						return startpage;
					}

					if (caller.isCancelled()) {
						throw new TaskCancelledException();
					}

					// Type and subtype are copied from the page on screen, so a refreshed page
					// keeps the same type and subtype as the one being shown.
					startpage.setType(getDPPView().getContent().getType());
					if (caller.isCancelled()) {
						throw new TaskCancelledException();
					}
					startpage.setSubtype(getDPPView().getContent().getSubtype());
				}
				
				// A null download also reaches this check and is returned as null.
				if (caller.isCancelled()) {
					throw new TaskCancelledException();
				}

				return startpage;
			}
		};
	}

	@Override
	public String getActivityTitle() {
		return "";
	}

    @Override
    protected void sendCimData() {
        StartpageView startpageView = getDPPView();
        // Nothing is sent before the view has content, because the navigation id comes from that
        // content.
        if ( startpageView != null && startpageView.getContent() != null) {
            CimUtil.sendCimData(this, startpageView.getContent().getNavigationId(), "home");
        }
    }

	@Override
	protected void onPause() {
		super.onPause();
		BroadcastUtil.unregisterReceiverQuietly(showErrorDialogMessageReceiver, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The home button's result finishes this screen, but only when the current content has a
		// type. getContent() must be non-null here.
		if (resultCode == MenuAdapter.HOME_BUTTON_RESULT && getDPPView().getContent().getType() != null) {
			this.finish();
		} else {

			//start page refresh
			long previousRefreshTime = AppState.getInstance().getLastStartPageRefreshTime();
			// For example, a last refresh 11 minutes ago gives 660,000 ms, which is above 600,000,
			// so the page refreshes. Nine minutes, or 540,000 ms, does not trigger a refresh.
			if (System.currentTimeMillis() - previousRefreshTime > REFRESH_INTERVAL_IN_MS) {
				refreshRequested();
			}
		}
	}
}

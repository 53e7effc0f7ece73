/*
 * Runs a search from an ACTION_SEARCH intent and lists the results. onCreate handles the launch
 * intent after a 50 ms delay, while onNewIntent handles later intents at once. search shows a
 * cancellable progress dialog, starts a GetNewsItemsTask for the first page, marks the search menu
 * item and closes the activity registered for closing. The showing dialog acts as the in-progress
 * flag: dataDownloaded fills the list and dismisses it, and cancelSearching stops both on back or
 * destroy.
 */
package be.pellatix.android.news.activity;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.SearchListAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.receiver.MenuItemSelectionReceiver;
import be.pellatix.android.news.task.GetNewsItemsTask;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.MenuUtil;

public class SearchScreenActivity extends BaseListActivity implements DataDownloadedReceiver<News24> {

	/**
	 * Passed as the page size to getSearchUrl, starting at offset 0.
	 */
	private static final int INITIAL_ARTICLES_TO_LOAD = 20;
	private static final String SEARCH = "search";
	private static final String TAG = "SearchScreen";
	private GetNewsItemsTask searchTask;
	private ProgressDialog progressDialog;
	private String query;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The navigation root is set before super.onCreate, and onResume sets it again on each
		// return to this screen.
		AppState.getInstance().setNavigationRoot(SEARCH);
		AppState.getInstance().trackPage("", null);
		super.onCreate(savedInstanceState);

		addContentLayout(R.layout.search);

		handleIntentAfterTimeout();

		setListViewOnItemClickListener();
		CimUtil.sendCimData(this, "other", "search");
	}

	private void handleIntentAfterTimeout() {
		// The Handler is created on the main thread inside onCreate, so the delayed intent
		// handling also runs there.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handleIntent(getIntent());
			}
		}, 50);
	}

	@Override
	protected void onResume() {
		AppState.getInstance().setNavigationRoot(SEARCH);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		cancelSearching();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (searchInProgress())
			cancelSearching();
		super.onBackPressed();
	}

	private void handleIntent(final Intent intent) {
		// Intents with any other action are ignored, and a failing search is logged instead of
		// propagating.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			final String newQuery = intent.getStringExtra(SearchManager.QUERY);
			try {
				search(newQuery);
			} catch (final Exception e) {
				LogUtil.e(TAG, "search error", e);
			}
		}
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		handleIntent(intent);
	}

	private void search(final String query) {
		AppState.getInstance().trackEvent("Algemeen", "Zoeken", query);
		// A query that arrives while the dialog is still showing is tracked but dropped. query is
		// kept so the adapter receives it.
		if (!searchInProgress()) {
			this.query = query;

			final String message = getResources().getString(R.string.search_progress_dialog);
			// The dialog is indeterminate and cancelable; once it is dismissed, searchInProgress
			// reports false.
			progressDialog = ProgressDialog.show(this, "", String.format(message, query), true, true);

			final String url = BackendV2Settings.getSearchUrl(query, 0, INITIAL_ARTICLES_TO_LOAD, this);
			// This activity is both the context and the DataDownloadedReceiver that gets the
			// results.
			searchTask = new GetNewsItemsTask(this, this, null);
			searchTask.execute(url);
			selectSearchMenuItemAndClosePreviousActivity();
		}
	}

	private void selectSearchMenuItemAndClosePreviousActivity() {
		AppState.getInstance().setCurrentMenuItem(getSearchMenuItem());
		final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.sendBroadcast(MenuItemSelectionReceiver.createIntent());
		MenuUtil.finishActivityIfNeeded(AppState.getInstance().getActivityToCloseWhenSearching());
	}

	private boolean searchInProgress() {
		// The progress dialog's visibility is the only in-progress state; the task's own status is
		// not consulted.
		return progressDialog != null && progressDialog.isShowing();
	}

	private void cancelSearching() {
		// The task is only cancelled when it exists and has not finished. The dialog is dismissed
		// separately, so either one may be absent.
		if (searchTask != null) {
			if (searchTask.getStatus() != AsyncTask.Status.FINISHED) {
				searchTask.cancel(true);
			}
		}
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	protected String getTrackAction() {
		return "Navigeren_search";
	}

	@Override
	protected ListView getListView() {
		return (ListView) findViewById(R.id.searchResultList);
	}

	@Override
	protected String getTrackCategory() {
		return "search: Tappen op headline";
	}

	@Override
	public void dataDownloaded(final News24 searchResults, final View spinnerView) {
		// The empty view is attached lazily on the first result. When there are no articles the
		// adapter is not replaced, so the earlier list, or the empty view, stays on screen.
		if (getListView().getEmptyView() == null) {
			getListView().setEmptyView(findViewById(android.R.id.empty));
		}

		if ((searchResults != null) && CollectionUtil.isNotEmpty(searchResults.getArticles())) {

			final Settings settings = AppConfig.getSettings(this, null);
			listAdapter = new SearchListAdapter(this, searchResults, settings, query);
			getListView().setAdapter(listAdapter);
		}
		progressDialog.dismiss();
	}
}

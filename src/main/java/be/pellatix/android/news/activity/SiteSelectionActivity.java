/*
 * Lets the user pick a site from a downloaded list and returns it to the calling activity.
 * onCreate builds the views and starts a SitesTask, whose result comes back through
 * dataDownloaded. That method sorts the sites by name, wraps them in a new SiteSelectionAdapter
 * and reapplies any query already typed. Typing filters the adapter through onTextChanged, and the
 * refresh menu item clears the list and downloads it again. Tapping an entry finishes with
 * RESULT_OK and the site under SELECTED_SITE, while back finishes with RESULT_CANCELED.
 */
package be.pellatix.android.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.SiteSelectionAdapter;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.SitesTask;
import be.pellatix.android.news.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The siteselection activity select a site from a list
 */
public class SiteSelectionActivity extends BaseActivity implements TextWatcher, DataDownloadedReceiver, AdapterView.OnItemClickListener, View.OnClickListener {

	private EditText searchInput;
	/**
	 * Holds the last text typed, so a list that arrives after the user has started typing can be
	 * filtered with it at once.
	 */
	private String searchQuery;
    private ImageButton clearTextButton;
	private ProgressBar siteSelectionSpinner;
	private TextView errorMessage;
	private ListView siteListView;
	private SiteSelectionAdapter sitesAdapter;

	public static final String SELECTED_SITE = "SELECTED_SITE";
	public static final int REQUEST_CODE_SELECTION_NOT_REQUIRED = 8;
	public static final int REQUEST_CODE_SELECTION_REQUIRED = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addContentLayout(R.layout.site_selection);
		
		initGui();
		fetchSites();
		
	}
	
	private void fetchSites() {
		// This activity is both the context and the DataDownloadedReceiver, so the sites come back
		// in dataDownloaded.
		SitesTask sitesTask = new SitesTask(this, this, null);
		addTask(sitesTask);
		sitesTask.execute();
	}

	private void initGui() {
		searchInput = (EditText) findViewById(R.id.siteSelectionEditText);
		searchInput.addTextChangedListener(this);

		siteListView = (ListView) findViewById(R.id.siteSelectionListView);
		siteListView.setOnItemClickListener(this);

        clearTextButton = (ImageButton) findViewById(R.id.siteSelectionClearText);
        clearTextButton.setOnClickListener(this);
        // The button stays hidden until onTextChanged sees a non-blank query.
        clearTextButton.setVisibility(View.GONE);

		siteSelectionSpinner = (ProgressBar) findViewById(R.id.siteSelectionSpinner);
		errorMessage = (TextView) findViewById(R.id.siteSelectionErrorMessage);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu_reload, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (baseActionbarActionPressed(item)) {
			return true;
		}

		switch (item.getItemId()) {
			case R.id.refresh:
				siteSelectionSpinner.setVisibility(View.VISIBLE);
				errorMessage.setVisibility(View.GONE);
				// The adapter is null until the first download has returned.
				if (sitesAdapter != null) {
					sitesAdapter.clearItems();
				}
				fetchSites();
				break;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		searchQuery = s.toString();
		// Before the sites arrive there is nothing to filter, so the query is only stored and
		// later applied in dataDownloaded.
		if (sitesAdapter != null) {
			sitesAdapter.getFilter().filter(searchQuery);
		}
        clearTextButton.setVisibility(StringUtils.isBlank(searchQuery) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void dataDownloaded(Object result, View view) {
		List<DPPSite> sites= (List<DPPSite>) result;
		handleResult(sites);

		// handleResult has already hidden the spinner. A null list leaves the old adapter in
		// place, while an empty list shows the error and still gets an empty adapter.
		if (sites != null) {
			// Sorts ignoring case, so "alpha" comes before "Beta".
			Collections.sort(sites, new Comparator<DPPSite>() {
				@Override
				public int compare(DPPSite siteLeft, DPPSite siteRight) {
					return siteLeft.getName().compareToIgnoreCase(siteRight.getName());
				}
			});
			sitesAdapter = new SiteSelectionAdapter(SiteSelectionActivity.this, sites);
			siteListView.setAdapter(sitesAdapter);

			if (StringUtils.isNotBlank(searchQuery)) {
				sitesAdapter.getFilter().filter(searchQuery);
			}
		}

    }

	private void handleResult(List<DPPSite> sites) {
		siteSelectionSpinner.setVisibility(View.GONE);

		if (sites == null || sites.size() == 0) {
			errorMessage.setVisibility(TextView.VISIBLE);
			return;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// getItemAtPosition goes through the adapter, so the position maps to the filtered list
		// the user sees.
		DPPSite selectedSite = (DPPSite) adapterView.getItemAtPosition(position);

		hideKeyboard();
		finishActivityWithResult(selectedSite);
	}

	private void finishActivityWithResult(DPPSite selectedSite) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(SELECTED_SITE, selectedSite);

		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public void onBackPressed() {
		Intent resultIntent = new Intent();
		// The empty intent carries no SELECTED_SITE, so the caller receives only the cancel code.
		setResult(Activity.RESULT_CANCELED, resultIntent);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.siteSelectionClearText) {
			// Clearing the text fires onTextChanged, which resets the filter and hides this button
			// again.
			searchInput.setText("");
		}
	}

	public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}
}

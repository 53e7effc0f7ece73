/*
 * The regional view is built as action-bar tabs with a custom header that shows the selected site
 * and a favorite star. onCreate starts from the user's or the guest's favorite site; without
 * either, it forces SiteSelectionActivity. onActivityResult then stores the chosen site, refreshes
 * the header, pushes the site to the visible fragment and gives new arguments to the others.
 * Confirming the favorite dialog sends a PUT through AuthenticationService, whose doSsoAction
 * callback saves the preferred site and broadcasts an SSO intent. selectedSite is the state shared
 * by the header, the dialog and these callbacks.
 */
package be.pellatix.android.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.MenuAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.receiver.SsoReceiver;
import be.pellatix.android.news.service.AuthenticationService;
import be.pellatix.android.news.util.DialogUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.UserUtil;
import be.pellatix.android.news.view.region.CrowdyNewsFragment;
import be.pellatix.android.news.view.region.RegionNewsFragment;
import be.pellatix.android.news.view.region.TabListener;
import be.pellatix.android.news.view.region.UGCOverviewFragment;

import java.io.Serializable;

/**
 * Shows the news, photos and (when available) crowdy news tabs of the selected region site.
 */
@SuppressWarnings("deprecation")
public class RegionOverviewActivity extends BaseActivity implements DialogInterface.OnClickListener, SsoActionReceiver {

	/**
	 * Key under which getRegionArguments stores the site in each region fragment's arguments.
	 */
	public static final String ARGUMENT_SITE = "site";
	public static final String ARGUMENT_AUTHOR_ID = "authorId";
	/**
	 * The fragments are kept so updateFragments can reach them after a new site is chosen.
	 */
	private RegionNewsFragment regionNewsFragment;
	private UGCOverviewFragment ugcOverviewFragment;
	/**
	 * Stays null until a site with a non-empty crowdy news key has been seen, and several methods
	 * null-check it.
	 */
	private CrowdyNewsFragment crowdyNewsFragment;
	/**
	 * Set in onCreate only when a favorite exists; otherwise it stays null until a selection
	 * result arrives.
	 */
	private DPPSite selectedSite;

	public static void start(final Context context) {
		final Intent intent = new Intent(context, RegionOverviewActivity.class);
		context.startActivity(intent);

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addContentLayout(R.layout.fragment_container);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		final UserData userData = UserUtil.getUserData(this);
		// A logged-in user's favorite wins. The guest favorite is used only when there is no user
		// favorite.
		final DPPSite site = getFavoriteSite(userData);

		// site may be null here when there is no favorite yet, and the fragments then receive a
		// null site until updateFragments runs.
		ugcOverviewFragment = new UGCOverviewFragment();
		ugcOverviewFragment.setArguments(getRegionArguments(site));

		regionNewsFragment = new RegionNewsFragment();
		regionNewsFragment.setArguments(getRegionArguments(site));

		// The order of the tabs matters: updateFragments maps positions 0, 1 and 2 to news, photos
		// and crowdy news.
		addTab(actionBar, R.string.news, regionNewsFragment);
		addTab(actionBar, R.string.photos, ugcOverviewFragment);
		addCrowdyNewsTab(actionBar, site);

		setSiteSelectionHeader(actionBar);

		// This repeats the lookup in getFavoriteSite, so it holds when that method found a site.
		if ((userData != null && userData.getFavoriteSite() != null) || AppState.getInstance().getGuestFavoriteSite() != null) {
			selectedSite = site;
			updateSiteSelectionHeader();
		} else {
			// The required selection is forced at start; cancelling it finishes the activity.
			// The selection that is not required comes from the header, and cancelling it keeps
			// the current site.
			startActivityForResult(new Intent(this, SiteSelectionActivity.class), SiteSelectionActivity.REQUEST_CODE_SELECTION_REQUIRED);
		}
	}

	@Override
	public void onBackPressed() {
		// The crowdy news fragment gets the back press first; the activity only goes back when the
		// fragment reports it did not handle it.
		if (crowdyNewsFragment == null || !crowdyNewsFragment.onBackPressed())
			super.onBackPressed();
	}

	/**
	 * Builds a fresh Bundle on each call, holding the site plus enableAdd=true and the
	 * UGC_PHOTO_SITE photo type. The news and photos fragments both use it.
	 */
	private Bundle getRegionArguments(final Serializable site) {
		final Bundle arguments = new Bundle();
		arguments.putSerializable(ARGUMENT_SITE, site);
		arguments.putBoolean("enableAdd", true);
		arguments.putString("photoType", UGCPhotoType.UGC_PHOTO_SITE.toString());

		return arguments;
	}

	private void addCrowdyNewsTab(final ActionBar actionBar, final DPPSite site) {
		// A null site or an empty crowdy news key adds no tab. A later selection of a site that
		// has a key appends the tab at position 2.
		if ((site != null) && (StringUtils.isNotEmpty(site.getCrowdyNewsKey()))) {
			crowdyNewsFragment = new CrowdyNewsFragment();
			crowdyNewsFragment.setArguments(getCrowdyNewsArguments(site));
			addTab(actionBar, R.string.crowdy_news_title, crowdyNewsFragment);
		}
	}

	/**
	 * site must be non-null, because its key and name are read directly.
	 */
	private Bundle getCrowdyNewsArguments(final DPPSite site) {
		final Bundle arguments = new Bundle();
		arguments.putString("crowdyNewsKey", site.getCrowdyNewsKey());
		arguments.putString("siteName", site.getName());

		return arguments;
	}

	/**
	 * The user's favorite is used when present; otherwise the guest favorite, which may also be
	 * null.
	 */
	private DPPSite getFavoriteSite(final UserData userData) {
		final DPPSite favoriteSite = userData != null ? userData.getFavoriteSite() : null;
		return favoriteSite != null ? favoriteSite : AppState.getInstance().getGuestFavoriteSite();
	}

	/**
	 * Tapping the site name or the chevron opens the optional site selection. The star only offers
	 * the favorite dialog when the selected site is not already the user's favorite.
	 */
	private void setSiteSelectionHeader(final ActionBar actionBar) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.site_selection_header);

		final View.OnClickListener siteSelectionListener = new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				startActivityForResult(new Intent(RegionOverviewActivity.this, SiteSelectionActivity.class), SiteSelectionActivity.REQUEST_CODE_SELECTION_NOT_REQUIRED);
			}
		};
		final View actionBarView = actionBar.getCustomView();
		actionBarView.findViewById(R.id.siteName).setOnClickListener(siteSelectionListener);
		actionBarView.findViewById(R.id.chevron).setOnClickListener(siteSelectionListener);

		actionBarView.findViewById(R.id.starImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// selectedSite may still be null here; showFavoriteDialogIfNeeded then does
				// nothing.
				final boolean siteIsUserFavorite = UserUtil.siteIsUserFavorite(selectedSite, getApplicationContext());
				if (!siteIsUserFavorite)
					showFavoriteDialogIfNeeded(selectedSite);
			}
		});
	}

	private void updateSiteSelectionHeader() {
		final View actionBarView = getSupportActionBar().getCustomView();
		updateSiteSelectionHeader(actionBarView, selectedSite, this);
	}

	/**
	 * Returns without changes if the view, site, context or any of the three child views is
	 * missing, so the header keeps its previous content.
	 */
	private static void updateSiteSelectionHeader(final View actionBarView, final DPPSite selectedSite, final Context context) {
		if ((actionBarView != null) && (selectedSite != null) && (context != null)) {
			final TextView siteName = (TextView) actionBarView.findViewById(R.id.siteName);
			final TextView surroundings = (TextView) actionBarView.findViewById(R.id.surroundingsText);
			final ImageView starImage = (ImageView) actionBarView.findViewById(R.id.starImage);
			if ((siteName != null) && (surroundings != null) && (starImage != null)) {
				siteName.setText(selectedSite.getName());

				if (selectedSite.getType() == DPPSite.SiteType.TOWN_AND_SURROUNDINGS)
					surroundings.setVisibility(View.VISIBLE);
				else
					surroundings.setVisibility(View.INVISIBLE);

				starImage.setImageResource(UserUtil.siteIsUserFavorite(selectedSite, context) ? R.drawable.star_active : R.drawable.star_inactive);
			}
		}
	}

	private void addTab(final ActionBar actionBar, final int text, final Fragment fragment) {
		final ActionBar.Tab tab = actionBar.newTab().setText(text);
		final TabListener tabListener = new TabListener(fragment);
		tab.setTabListener(tabListener);
		actionBar.addTab(tab);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Each check below runs independently, so one result can update the site and also match a
		// later finish condition.
		if (((requestCode == SiteSelectionActivity.REQUEST_CODE_SELECTION_REQUIRED) || (requestCode == SiteSelectionActivity.REQUEST_CODE_SELECTION_NOT_REQUIRED)) && (resultCode == Activity.RESULT_OK)) {
			selectedSite = (DPPSite) data.getSerializableExtra("SELECTED_SITE");
			updateSiteSelectionHeader();
			// This guard ensures the crowdy news tab is added at most once, even across repeated
			// selections.
			if (crowdyNewsFragment == null)
				addCrowdyNewsTab(getSupportActionBar(), selectedSite);

			updateFragments();

			// This check runs before the guest favorite is stored, so the dialog appears only on
			// the first choice made with no favorite of any kind. Swapping the two lines would
			// suppress it.
			if (!UserUtil.userHasFavoriteSite(this) && (AppState.getInstance().getGuestFavoriteSite() == null))
				showFavoriteDialogIfNeeded(selectedSite);
			AppState.getInstance().setGuestFavoriteSite(selectedSite);
		}
		if ((requestCode == SiteSelectionActivity.REQUEST_CODE_SELECTION_REQUIRED) && (resultCode == Activity.RESULT_CANCELED))
			finish();
		// The home button's result finishes this activity whatever the request code.
		if (resultCode == MenuAdapter.HOME_BUTTON_RESULT)
			finish();
		if ((requestCode == AuthenticationActivity.REQUEST_CODE_AUTHENTICATE) && (resultCode == AuthenticationActivity.RESULT_CODE_FINISH_PARENT))
			finish();
	}

	/**
	 * Only the fragment on the selected tab gets updateSite immediately; the others just get new
	 * arguments. Position 2 exists only when the crowdy news tab was added.
	 */
	private void updateFragments() {
		final ActionBar actionBar = getSupportActionBar();
		switch (actionBar.getSelectedTab().getPosition()) {
			case 0:
				regionNewsFragment.updateSite(selectedSite);

				ugcOverviewFragment.setArguments(getRegionArguments(selectedSite));
				if (crowdyNewsFragment != null)
					crowdyNewsFragment.setArguments(getCrowdyNewsArguments(selectedSite));
				break;

			case 1:
				ugcOverviewFragment.updateSite(selectedSite);

				regionNewsFragment.setArguments(getRegionArguments(selectedSite));
				if (crowdyNewsFragment != null)
					crowdyNewsFragment.setArguments(getCrowdyNewsArguments(selectedSite));
				break;

			case 2:
				crowdyNewsFragment.updateSite(selectedSite.getCrowdyNewsKey(), selectedSite.getName());

				ugcOverviewFragment.setArguments(getRegionArguments(selectedSite));
				regionNewsFragment.setArguments(getRegionArguments(selectedSite));
				break;
		}
	}

	/**
	 * A null site shows nothing; otherwise the confirmation message includes the site name, and
	 * this activity handles the buttons.
	 */
	private void showFavoriteDialogIfNeeded(final DPPSite site) {
		if (site != null) {
			DialogUtil.confirmSomethingDialog(this, getResources().getString(R.string.site_selection_set_favorite, site.getName()), this).show();
		}
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int buttonId) {
		// Only the positive button acts. The request URL carries selectedSite's id, and this
		// activity is passed as both the context and the SsoActionReceiver.
		if (buttonId == DialogInterface.BUTTON_POSITIVE) {
			final AuthenticationService authService = new AuthenticationService(this, this);
			final String url = BackendV2Settings.getSavingFavoriteSiteUrl(selectedSite.getId(), this);
			authService.performAction(url, HttpMethod.PUT);
		}
	}

	@Override
	public void doSsoAction(final boolean actionAlreadyDone) {
		// The preferred site is saved and the SSO broadcast is sent in every case; the header star
		// is refreshed only when actionAlreadyDone is false.
		UserUtil.updatePreferedSite(selectedSite, this);
		final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.sendBroadcast(SsoReceiver.createIntent());
		if (!actionAlreadyDone)
			updateSiteSelectionHeader();
	}

	@Override
	public void cancelSsoAction() {
		// Nothing to do - there's no rollback action if the login fails
	}
}

/*
 * Shows a scrolling overview of photo albums grouped by navigation section. start passes the
 * overview URL as the intent data and a navigation id as an extra. onCreate runs a
 * PhotoOverviewLoadTask on that URL. photoOverviewLoaded takes the loaded sections and settings
 * and adds a hidden ad, then for each section a title label followed by one view per album. Only
 * the first album of the first section gets a large image; every other album becomes a
 * PhotoAlbumCell. Each album view opens PhotoAlbumActivity on tap, and every background task is
 * registered through addTask.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Navigation;
import be.pellatix.android.news.model.PhotoAlbum;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.task.DownloadPhotoTask;
import be.pellatix.android.news.task.PhotoOverviewLoadTask;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.PublisherAdViewUtil;
import be.pellatix.android.news.view.PhotoAlbumCell;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

public class PhotoOverviewActivity extends BaseActivity {

	/**
	 * Only the navigation id travels as an extra; the overview URL travels as the intent's data
	 * URI.
	 */
	private static final String INTENT_NAVIGATION_ID = "NAVIGATION_ID";

	public static void start(final Context context, final String photoalbumOverviewUrl, final String navigationId) {
		// The URL string is parsed into the intent data, and onCreate reads it back with
		// getDataString.
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(photoalbumOverviewUrl), context, PhotoOverviewActivity.class);
		intent.putExtra(INTENT_NAVIGATION_ID, navigationId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addContentLayout(R.layout.photo_overview);

		// The task is registered with addTask before it runs, and it receives the intent's data
		// string, which is the URL given to start.
		final PhotoOverviewLoadTask photoOverviewLoadTask = new PhotoOverviewLoadTask(this);
		addTask(photoOverviewLoadTask);
		photoOverviewLoadTask.execute(getIntent().getDataString());

		// When the activity was launched without the extra, getStringExtra yields null and that
		// null is what gets reported.
		CimUtil.sendCimData(this, getIntent().getStringExtra(INTENT_NAVIGATION_ID), "photoalbums");
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
	}

	/**
	 * A null navigations leaves the screen as the bare layout, with no ad, titles or albums;
	 * settings are only used to build the ad view.
	 */
	public void photoOverviewLoaded(final Iterable<Navigation> navigations, final Settings settings) {
		// update the UI
		if (navigations != null) {
			final LinearLayout scrollView = (LinearLayout) findViewById(R.id.scrollView);

			// The ad starts as GONE so it takes no space; only onAdLoaded makes it visible, and a
			// failed load keeps it hidden.
			final PublisherAdView adView = PublisherAdViewUtil.createAdView(this, settings, "photoalbum", null, "mobile1");
			adView.setVisibility(View.GONE);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(final int errorCode) {
					// Any Throwable from the listener is swallowed so an ad callback cannot bring
					// down the activity.
					try {
						super.onAdFailedToLoad(errorCode);
						adView.setVisibility(View.GONE);
					} catch (final Throwable e) {
						// this code should never fail
					}
				}

				@Override
				public void onAdLoaded() {
					try {
						super.onAdLoaded();
						adView.setVisibility(View.VISIBLE);
					} catch (final Throwable e) {
						// this code should never fail
					}
				}
			});
			scrollView.addView(adView);
			adView.resume();

			// isFirstNavigation is cleared only after the first section's inner loop, and
			// isFirstPhotoAlbum resets for each section. For example, with sections A (3 albums)
			// and B (2 albums), A1 becomes the big photo and A2, A3, B1 and B2 become normal
			// cells. If the first section has no albums, no big photo is shown at all.
			boolean isFirstNavigation = true;
			for (final Navigation nav : navigations) {
				final TextView lblNavigationTitle = new TextView(this);
				AppConfig.configure(lblNavigationTitle, "photos.navigation.title", this);
				lblNavigationTitle.setPadding(3, 5, 3, 5);
				lblNavigationTitle.setText(nav.getName());
				scrollView.addView(lblNavigationTitle, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				final List<PhotoAlbum> navAlbums = nav.getAlbums();
				boolean isFirstPhotoAlbum = true;
				for (final PhotoAlbum album : navAlbums) {
					if (isFirstNavigation && isFirstPhotoAlbum)
						createBigPhoto(scrollView, album, nav.getId());
					else
						createNormalCell(scrollView, album, nav.getId());

					isFirstPhotoAlbum = false;
				}

				isFirstNavigation = false;
			}
		}
	}

	/**
	 * The album thumbnail is stored as the ImageView's tag before the view is handed to
	 * DownloadPhotoTask. The title label is added after the image, so it sits below it.
	 */
	private void createBigPhoto(final ViewManager scrollView, final PhotoAlbum album, final String navigationId) {
		final ImageView firstAlbumBigImage = new ImageView(this);
		firstAlbumBigImage.setTag(album.getThumbnail());
		firstAlbumBigImage.setScaleType(ScaleType.FIT_CENTER);
		final DownloadPhotoTask downloadPhotoTask = new DownloadPhotoTask();
		addTask(downloadPhotoTask);
		downloadPhotoTask.execute(firstAlbumBigImage);
		scrollView.addView(firstAlbumBigImage, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		firstAlbumBigImage.setOnClickListener(new PhotoAlbumClickListener(album, navigationId));
		final TextView lblFirstAlbumTitle = new TextView(this);
		AppConfig.configure(lblFirstAlbumTitle, "photos.firstalbum.title", this);
		lblFirstAlbumTitle.setPadding(3, 5, 3, 5);
		lblFirstAlbumTitle.setText(album.getTitle());
		scrollView.addView(lblFirstAlbumTitle, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The cell receives the download task itself rather than having it executed here, and addTask
	 * has already registered it.
	 */
	private void createNormalCell(final ViewManager scrollView, final PhotoAlbum album, final String navigationId) {
		final PhotoAlbumCell cell = new PhotoAlbumCell(this);
		final DownloadPhotoTask downloadPhotoTask = new DownloadPhotoTask();
		addTask(downloadPhotoTask);
		cell.setPhotoAlbum(album, downloadPhotoTask);
		scrollView.addView(cell, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		cell.setOnClickListener(new PhotoAlbumClickListener(album, navigationId));
	}

	@Override
	protected void onResume() {
		// The navigation list is cleared before the page is tracked and set again afterwards, all
		// before super.onResume runs.
		AppState.getInstance().setNavigationList(null);
		AppState.getInstance().trackPage("nieuwsInBeeld", null);
		AppState.getInstance().setNavigationList("nieuwsInBeeld");
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The base action-bar handling gets the item first; the framework only sees it when that
		// returns false.
		return baseActionbarActionPressed(item) || super.onOptionsItemSelected(item);
	}

	/**
	 * Captures the album and its section id at creation time, so each view opens the album it was
	 * built for.
	 */
	private class PhotoAlbumClickListener implements OnClickListener {

		private final PhotoAlbum album;
		private final String navigationId;

		private PhotoAlbumClickListener(final PhotoAlbum album, final String navigationId) {
			this.album = album;
			this.navigationId = navigationId;
		}

		@Override
		public void onClick(final View v) {
			AppState.getInstance().trackEvent("Navigeren_fotos", "Nieuws in beeld: tappen op album", album.getTitle());
			PhotoAlbumActivity.start(album.getId(), navigationId, PhotoOverviewActivity.this);
		}

	}
}

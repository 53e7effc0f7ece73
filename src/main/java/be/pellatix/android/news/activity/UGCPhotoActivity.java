/*
 * Shows user-submitted photos in a swipeable pager. The pages come either from a list of photo
 * strings with a start index or from one photo object, both passed in the launching intent.
 * onCreate reads the photo type, which decides whether the add button runs a rights check and
 * whether an options menu appears. It also wires a share bar that parses the current page's tag as
 * JSON. The SSO receiver is live only between onResume and onPause: a successful login reloads
 * likes on side pages, and a granted upload right opens the upload screen with the intent's
 * category extras.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.UGCPhotoAdapter;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.receiver.LocalReceiver;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.receiver.SsoHandler;
import be.pellatix.android.news.receiver.SsoReceiver;
import be.pellatix.android.news.service.AuthenticationService;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.MenuUtil;
import be.pellatix.android.news.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class UGCPhotoActivity extends BaseActivity implements SsoHandler, SsoActionReceiver {
	public static final String INTENT_PHOTO_LIST = "photoList";
	public static final String INTENT_PHOTO_INDEX = "photoIndex";
	public static final String INTENT_PHOTO_TYPE = "photoType";
	public static final String INTENT_SITE = "site";
	public static final String INTENT_UGC_PHOTO = "ugcPhoto";
	public static final String INTENT_CATEGORY_NAME = "categoryName";
	public static final String INTENT_CATEGORY_ID = "categoryId";

	private ViewPager viewPager;
	private UGCPhotoAdapter ugcPhotoAdapter;
	private UGCPhotoType ugcPhotoType;
	private AsyncTask validationTask;
	private DPPSite site;
	private View socialBar;

	private final LocalReceiver[] receivers = new LocalReceiver[] { new SsoReceiver(this) };

	/**
	 * photoList is cast to ArrayList, so callers must pass an ArrayList or the cast throws. Only
	 * this overload sets the category extras that doSsoAction later reads.
	 */
	public static void start(final Context context, final List<String> photoList, final int photoIndex, final UGCPhotoType ugcPhotoType, DPPSite site, String categoryName, Long categoryId) {
		final Intent intent = new Intent(context, UGCPhotoActivity.class);

		intent.putStringArrayListExtra(INTENT_PHOTO_LIST, (ArrayList<String>) photoList);
		intent.putExtra(INTENT_PHOTO_INDEX, photoIndex);
		intent.putExtra(INTENT_PHOTO_TYPE, ugcPhotoType);
		intent.putExtra(INTENT_SITE, site);
		intent.putExtra(INTENT_CATEGORY_NAME, categoryName);
		intent.putExtra(INTENT_CATEGORY_ID, categoryId);

		context.startActivity(intent);
	}

	/**
	 * No list or index is set here, so onCreate's getInt returns 0 and doSsoAction reads null for
	 * both category extras.
	 */
	public static void start(final Context context, final UGCPhotoType ugcPhotoType, final UGCPhoto ugcPhoto, DPPSite site) {
		final Intent intent = new Intent(context, UGCPhotoActivity.class);

		intent.putExtra(INTENT_PHOTO_TYPE, ugcPhotoType);
		intent.putExtra(INTENT_UGC_PHOTO, ugcPhoto);
		intent.putExtra(INTENT_SITE, site);

		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = this.getIntent().getExtras();

		// Read first because the add button's setup and onCreateOptionsMenu both depend on it.
		ugcPhotoType = (UGCPhotoType) extras.get(INTENT_PHOTO_TYPE);

		addContentLayout(R.layout.ugc_photo_viewpager_container);

		if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_USER || ugcPhotoType == UGCPhotoType.UGC_PHOTO_UPLOADED) {
			findViewById(R.id.ugcAddButton).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ugcAddButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The returned task replaces the previous one in validationTask, which is
					// passed back in on the next click.
					validationTask = AuthenticationService.startValidateRights(UGCPhotoActivity.this, UGCPhotoActivity.this, SsoAction.UPLOAD_UGC, validationTask);
					addTask(validationTask);
				}
			});
		}

		socialBar = findViewById(R.id.social_bar);
		socialBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final View current = ugcPhotoAdapter.getCurrentItem();
				// The bar is disabled before sharing so repeated taps start one share only;
				// onActivityResult re-enables it. The page tag holds the photo as JSON.
				if (current != null && current.getTag() != null && socialBar.isEnabled()) {
					socialBar.setEnabled(false);
					ShareUtil.shareArticle(new JsonUtil<UGCPhoto>().parseJson(current.getTag().toString(), UGCPhoto.class), UGCPhotoActivity.this);
				}
			}
		});

		viewPager = (ViewPager) findViewById(R.id.ugcPhotoViewPager);
		ugcPhotoAdapter = new UGCPhotoAdapter(
				this,
				extras.getStringArrayList(INTENT_PHOTO_LIST),
				ugcPhotoType,
				(UGCPhoto) extras.get(INTENT_UGC_PHOTO)
		);
		viewPager.setAdapter(ugcPhotoAdapter);

		// ViewPager clamps an out-of-range index to the valid pages, and a missing index reads as
		// 0.
		viewPager.setCurrentItem(extras.getInt(INTENT_PHOTO_INDEX));

		viewPager.setOnPageChangeListener(new UGCPhotoPageChangeListener());

		// site must be non-null here and for later page changes, because getName is called on it
		// in both places.
		site = (DPPSite) extras.get(INTENT_SITE);

		CimUtil.sendCimData(UGCPhotoActivity.this, "regio", DPPSite.getCimName(site.getName()) + "/ugc/detail");
	}

	@Override
	public NavigationType navigationType() {
		return NavigationType.UP_BUTTON;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Receivers are registered only while the activity is in the foreground, so login results
		// arriving while paused are not handled.
		LocalReceiver.register(this, receivers);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LocalReceiver.unregister(this, receivers);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an onCreate that stopped before the adapter was built.
		if (ugcPhotoAdapter != null) {
			ugcPhotoAdapter.cleanUp();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// true reports the item as handled. Previous and next step the pager by one, and a step
		// past either end is clamped by ViewPager.
		boolean result = true;
		if (!baseActionbarActionPressed(item)) {
			if (item.getItemId() == R.id.previous) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			} else if (item.getItemId() == R.id.next) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			} else {
				result = super.onOptionsItemSelected(item);
			}
		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		boolean result = false;
		// Uploaded photos get no menu, so previous and next are unavailable for them. Returning
		// false keeps the menu hidden.
		if (ugcPhotoType != UGCPhotoType.UGC_PHOTO_UPLOADED) {
			getMenuInflater().inflate(R.menu.options_menu_ugc_photo, menu);
			result = true;
		}

		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs again after each invalidateOptionsMenu from onPageSelected, so the arrows
		// follow the current page.
		for (int i = 0; i < menu.size(); i++) {
			setButtonState(menu.getItem(i));
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share bar is re-enabled for every result, whatever its request or result code.
		socialBar.setEnabled(true);
	}

	protected void setButtonState(final MenuItem item) {
		final boolean first = viewPager.getCurrentItem() == 0;
		// With 5 pages, item 4 gives last=true. With 1 page, item 0 makes both first and last
		// true.
		final boolean last = viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1;
		MenuUtil.setArrowState(item, first, last);
	}

	@Override
	public void actionDone() {

	}

	@Override
	public void loginFlowDone(boolean isSuccess) {
		if (isSuccess) {
			// The loop bound is the adapter count, but getChildAt indexes only attached children,
			// so missing positions return null and are skipped.
			for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
				View tag = viewPager.getChildAt(i);
				if (tag != null && tag != ugcPhotoAdapter.getCurrentItem()) {
					updateAdapterSideViews(tag);

				}
			}
		}
	}

	private void updateAdapterSideViews(View tag) {
		if (tag != null && tag.getTag() != null) {
			UGCPhoto ugcPhoto = new JsonUtil<UGCPhoto>().parseJson(tag.getTag().toString(), UGCPhoto.class);

			UGCPhotoAdapter.loadLikes(UGCPhotoActivity.this, tag, ugcPhoto);
		}
	}

	@Override
	public void doSsoAction(boolean actionAlreadyDone) {
		final Bundle extras = this.getIntent().getExtras();

		String categoryName = extras.getString(INTENT_CATEGORY_NAME);
		Long categoryId = (Long) extras.get(INTENT_CATEGORY_ID);

		DPPSite dppSite = (DPPSite) extras.get(INTENT_SITE);
		UGCUploadActivity.start(this, dppSite, categoryName, categoryId);
	}

	@Override
	public void cancelSsoAction() {
		// NOOP
	}

	private class UGCPhotoPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			ActivityCompat.invalidateOptionsMenu(UGCPhotoActivity.this);
			// The same path is sent on every page change, with no page-specific part.
			CimUtil.sendCimData(UGCPhotoActivity.this, "regio", DPPSite.getCimName(site.getName()) + "/ugc/detail");
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}

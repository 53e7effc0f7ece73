/*
 * Shows the start page as a ListView whose first header holds a top ad, live sport rows and a
 * swipeable carousel, followed by an optional buttons header and the article rows from
 * StartPageAdapter. setContent first filters the page items in place: it drops big photos that
 * have no article, inserts ad items and collects article ids, and only then passes the content to
 * the parent view. buildView then fills the header parts and either creates the list adapter or
 * resets the existing one with the new content and ids. cleanupView destroys the ads, clears the
 * live sport views and the carousel, and soft-resets the adapter so the same view can be built
 * again.
 */
package be.pellatix.android.news.view.startpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.CarousselViewpagerAdapter;
import be.pellatix.android.news.adapter.StartPageAdapter;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Column;
import be.pellatix.android.news.model.Model;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.StartPageAd;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.PublisherAdViewUtil;
import be.pellatix.android.news.view.ButtonsView;
import be.pellatix.android.news.view.DPPView;
import be.pellatix.android.news.view.WeatherView;
import be.pellatix.android.news.view.sport.CyclingView;
import be.pellatix.android.news.view.sport.LiveFootballScoreCaroussel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class StartpageView extends DPPView<Startpage> {
	private ButtonsView buttonsView;
	private View topHeaderView;
	private ViewPager topViewPager;
	private LinearLayout liveSportContainer;
	/**
	 * Null until the first buildView; after that the same adapter is reused through reset and is
	 * never replaced.
	 */
	private StartPageAdapter viewAdapter;
	private ImageLoader asyncImageLoader;
	private ViewGroup topAdContainer;

	/**
	 * Ids from big photo and column blocks in page order; setContent rebuilds it each time, and it
	 * is null until setContent has run.
	 */
	private List<Long> articleIds;
	private ListView contentListView;

	public StartpageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public StartpageView(final Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentListView = (ListView) this.findViewById(R.id.startpage_scrollview);

		// Inflated with the list as parent so its layout params fit the list, but not attached; it
		// becomes a list header instead.
		topHeaderView = LayoutInflater
				.from(this.getContext())
				.inflate(R.layout.startpage_header,
						contentListView, false);

		topViewPager = (ViewPager) topHeaderView
				.findViewById(R.id.carousselViewPager);

		// This runs before any adapter is set, which older Android releases require for
		// addHeaderView.
		contentListView.addHeaderView(topHeaderView);

		topAdContainer = (ViewGroup) topHeaderView
				.findViewById(R.id.mainTopAd);
		liveSportContainer = (LinearLayout) topHeaderView
				.findViewById(R.id.liveSport);

		// One loader is shared with the adapter; cleanupView and onDetachedFromWindow both clear
		// its memory cache.
		asyncImageLoader = BitmapUtil.getImageLoader(getContext());

		contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final AbsListView view,
					final int scrollState) {
				// Scroll events that arrive before the first buildView are ignored, because no
				// adapter exists yet.
				if (viewAdapter != null) {
					switch (scrollState) {
					// Idle sets the adapter's scroll flag to false, and touch scrolling and
					// flinging set it to true.
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						viewAdapter.setScrollState(false);
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						viewAdapter.setScrollState(true);
						break;
					}
				}
			}

			@Override
			public void onScroll(final AbsListView view,
					final int firstVisibleItem, final int visibleItemCount,
					final int totalItemCount) {
				// nothing
			}
		});
	}

	@Override
	public void setContent(final Startpage content) {
		// Filtering changes the content's own item list before the parent stores it, so the parent
		// sees the filtered list and articleIds is ready for buildView.
		filterContent(content);
		super.setContent(content);
	}

	private void filterContent(final Startpage content) {
		// A ListIterator allows items to be removed and inserted while the list is being walked.
		final ListIterator<Model> iterator = content.getItems().listIterator();
		articleIds = new ArrayList<Long>(content.getItems().size());

		// Only big photos without a title raise this count, so ad placement depends on untitled
		// big photos alone.
		int bigPhotoCount = 0;
		Block block;
		while (iterator.hasNext()) {
			final Model item = iterator.next();
			switch (item.getModelType()) {
			case BLOCK:
				block = (Block) item;
				switch (block.getType()) {
				case BIGPHOTO:
					if (block.getArticle() == null) {
						iterator.remove(); // filter article-less bigphotos
						break;
					}

					articleIds.add(block.getArticle().getId());

					// Example with untitled big photos A, B, C, D: at A the count is 0, so mobile2
					// goes after A and the count becomes 1; B raises it to 2; at C mobile3 goes
					// before C and the count reaches 3, then 4. The result is A, mobile2, B,
					// mobile3, C, D.
					if (bigPhotoCount == 0 && !block.hasTitle()) {
						// The ad is inserted after the current block, and the cursor moves past
						// it, so the next call to next returns the following original item and the
						// ad is never examined.
						iterator.add(new StartPageAd("mobile2",
								content.getSubtype()));
					} else if (bigPhotoCount == 2) {
						// Stepping back first puts the mobile3 ad in front of the current block
						// rather than after it.
						iterator.previous();
						iterator.add(new StartPageAd("mobile3",
								content.getSubtype()));
						// step past the current block again so it is not processed twice
						iterator.next();
						// move past two so the "mobile3" ad is only added once
						bigPhotoCount++;
					}

					if (!block.hasTitle()) {
						bigPhotoCount++;
					}

					break;
				case COLUMNS:
					// Null columns and null articles are skipped and add no ids.
					for (final Column col : block.getColumns()) {
						if (col != null) {
							for (final Article article : col
									.getArticles()) {
								if (article != null) {
									articleIds.add(article.getId());
								}
							}
						}
					}
					break;
				}
				break;
			// Items that are not blocks are left in place and add no ids.
			default:
				break;
			}
		}
	}

	@Override
	public void cleanupView() {
		asyncImageLoader.clearMemoryCache();
		liveSportContainer.removeAllViews();
		// Each ad view is destroyed before the container is emptied; removing it alone would not
		// call destroy on it.
		for (int i = 0; i < topAdContainer.getChildCount(); i++) {
			final View child = topAdContainer.getChildAt(i);
			if (child instanceof PublisherAdView) {
				((PublisherAdView) child).destroy();
			}
		}
		topAdContainer.removeAllViews();
		cleanupCarousselContainer();
		if (viewAdapter != null) {
			// A soft reset keeps the adapter, so the next buildView takes the reset branch in
			// addArticles instead of creating a new one.
			viewAdapter.softReset();
		}
		super.cleanupView();
	}

	private void cleanupCarousselContainer() {
		final PagerAdapter adapter = topViewPager.getAdapter();
		// Before the first carousel build the pager has no adapter; the cast relies on
		// buildViewpagerCaroussel setting only CarousselViewpagerAdapter.
		if (adapter != null) {
			((CarousselViewpagerAdapter) topViewPager.getAdapter()).clearViews();
		}
		final UnderlinePageIndicator pageIndicator = (UnderlinePageIndicator) topHeaderView
				.findViewById(R.id.pageIndicator);
		// The indicator stays hidden until initializePageIndicator shows it again.
		pageIndicator.setVisibility(View.INVISIBLE);
	}

	@Override
	public void buildView(final Settings settings) {
		// The host context must be an AppCompatActivity, which the casts below require.
		// buildButtons runs before addArticles, so a first ButtonsView header is added before the
		// adapter exists.
		addTopAd(settings);
		buildLiveSport(content, liveSportContainer, this.getContext());
		buildViewpagerCaroussel(content);
		buildButtons(this.getContext(), this, content);
		addWeatherView(content, (AppCompatActivity) this.getContext());
		addArticles(this.getContext(), settings, content);
	}

	private void addTopAd(final Settings settings) {
		// The top slot is "mobile1"; filterContent inserts "mobile2" and "mobile3" into the list.
		PublisherAdView adView = PublisherAdViewUtil.createAdView((Activity) getContext(), settings, "home",
				content.getSubtype(), "mobile1");

		final int backgroundColorOfCaroussel = AppConfig.getFont(
				"caroussel.title",
				getContext()).getBackgroundColor();
		adView.setBackgroundColor(backgroundColorOfCaroussel);

		// The ad stays hidden until onAdLoaded shows it; after a failed load it stays GONE and
		// takes no space.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				try {
					super.onAdFailedToLoad(errorCode);
					adView.setVisibility(View.GONE);
				} catch (Throwable t) {
				}
			}

			@Override
			public void onAdLoaded() {
				try {
					super.onAdLoaded();
					adView.setVisibility(View.VISIBLE);
				} catch (Throwable t) {
				}
			}
		});

		adView.setVisibility(View.GONE);
		adView.resume();

		// Each call adds a new ad view; cleanupView is what destroys and removes them.
		topAdContainer.addView(adView);

	}

	private void addArticles(final Context context, final Settings settings,
			final Startpage startPage) {
		if (startPage != null) {
			// On the first build the adapter is created and attached; later builds pass the new
			// page and the ids collected by the latest setContent.
			if (viewAdapter == null) {
				viewAdapter = new StartPageAdapter(getContext(), startPage, articleIds,
						asyncImageLoader, settings);
				contentListView.setAdapter(viewAdapter);
			} else {
				viewAdapter.reset(startPage, articleIds);
			}
		}

	}

	private static void addWeatherView(final Startpage startPage,
			final AppCompatActivity startPageActivity) {
		// Without weather the action bar is left unchanged, so a custom view set earlier remains.
		if ((startPage != null) && (startPage.getWeather() != null)) {
			final WeatherView weatherView = new WeatherView(startPageActivity,
					startPage.getWeather());
			final ActionBar.LayoutParams weatherViewLayoutParameters = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.WRAP_CONTENT,
					ActionBar.LayoutParams.MATCH_PARENT);
			weatherViewLayoutParameters.gravity = Gravity.RIGHT;
			// Custom view display must be enabled, or the action bar does not show the weather
			// view.
			startPageActivity.getSupportActionBar().setDisplayShowCustomEnabled(
					true);
			startPageActivity.getSupportActionBar().setCustomView(weatherView,
					weatherViewLayoutParameters);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		asyncImageLoader.clearMemoryCache();
	}

	private void buildButtons(final Context context,
			final DPPView parentView, final Startpage startPage) {
		if ((startPage != null)
				&& CollectionUtil.isNotEmpty(startPage
						.getButtons())) {
			// The header is added to the list only once; later builds reuse the same ButtonsView.
			if (buttonsView == null) {
				buttonsView = new ButtonsView(context);
				contentListView.addHeaderView(buttonsView);
			}
			buttonsView.reset(
					startPage.getButtons(), startPage.getNavigationId(), parentView);
		} else if (buttonsView != null) {
			// A page without buttons only hides the existing header; it is not removed from the
			// list.
			buttonsView.setVisibility(View.GONE);
		}
	}

	private void buildViewpagerCaroussel(final Startpage startPage) {
		if (startPage != null) {
			// Keeps two pages on each side of the current carousel page alive.
			topViewPager.setOffscreenPageLimit(2);

			final GestureDetector detector = new GestureDetector(getContext(),
					new ViewpagerGestureDetector());

			topViewPager.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(final View v, final MotionEvent event) {
					detector.onTouchEvent(event);
					// Each touch on the carousel asks the list not to intercept, so a swipe is not
					// taken over by vertical list scrolling. Returning false leaves the event to
					// the pager itself.
					contentListView.requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});

			// Every build creates a new carousel adapter from the page's priority articles.
			topViewPager.setAdapter(new CarousselViewpagerAdapter(
					getContext(), startPage.getPrioArticles(), startPage.getType(),
					startPage.getSubtype()));

			initializePageIndicator();
		}
	}

	private static class ViewpagerGestureDetector extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
				final float distanceX, final float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY / 2);
		}
	}

	private void initializePageIndicator() {
		final UnderlinePageIndicator pageIndicator = (UnderlinePageIndicator) topHeaderView
				.findViewById(R.id.pageIndicator);
		pageIndicator.setViewPager(topViewPager);
		pageIndicator.setSelectedColor(Color.LTGRAY);
		pageIndicator.setVisibility(View.VISIBLE);

	}

	private static void buildLiveSport(final Startpage startPage,
			final LinearLayout liveSportHeader, final Context context) {
		if (startPage != null) {
			// The sport named by firstEventIsFootball comes first in the header; the other
			// follows.
			if (startPage.firstEventIsFootball()) {
				buildLiveFootball(startPage, liveSportHeader, context);
				buildLiveCycling(startPage, liveSportHeader, context);
			} else {
				buildLiveCycling(startPage, liveSportHeader, context);
				buildLiveFootball(startPage, liveSportHeader, context);
			}
		}
	}

	private static void buildLiveFootball(final Startpage startPage,
			final LinearLayout liveSportHeader, final Context context) {
		final List<LiveFootballEvent> liveFootballEvents = startPage
				.getLiveFootballEvents();
		if (CollectionUtil.isNotEmpty(liveFootballEvents)) {
			// One flagged event is enough to switch the football header drawable and its black
			// background.
			final boolean isNapoleonGame = isNapoleonGame(liveFootballEvents);
			final String name = getFootballHeaderName(isNapoleonGame);

			liveSportHeader.addView(addLiveSportHeader(name, context,
					isNapoleonGame));
			liveSportHeader.addView((new LiveFootballScoreCaroussel(context,
					liveFootballEvents)));
		}
	}

	private static String getFootballHeaderName(final boolean isNapoleonGame) {
		// Gives "liveheader_football", or "liveheader_football_napoleon" when any event is
		// flagged.
		return "liveheader_football" + (isNapoleonGame ? "_napoleon" : "");
	}

	private static boolean isNapoleonGame(
			final Iterable<LiveFootballEvent> liveFootballEvents) {
		boolean isNapoleonGame = false;
		for (final LiveFootballEvent liveFootballEvent : liveFootballEvents) {
			// The search stops at the first flagged event.
			if (liveFootballEvent.isNapoleonGamesEvents()) {
				isNapoleonGame = true;
				break;
			}
		}

		return isNapoleonGame;
	}

	private static void buildLiveCycling(final Startpage startPage,
			final LinearLayout liveSportHeader,
			final Context context) {
		final List<LiveCyclingEvent> liveCyclingEvents = startPage
				.getLiveCyclingEvents();
		// Only the first cycling event gets the section header, and only its CyclingView is told
		// to show a header.
		boolean showHeader = true;
		for (final LiveCyclingEvent liveCyclingEvent : liveCyclingEvents) {
			if (showHeader) {
				// The drawable name comes from the event's sport type; a type "Cycling" gives
				// "liveheader_cycling".
				liveSportHeader.addView(addLiveSportHeader("liveheader_"
						+ liveCyclingEvent.getSportType().toLowerCase(),
						context, false));
			}
			final CyclingView cyclingView = new CyclingView(
					context, liveCyclingEvent,
					showHeader);

			cyclingView.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					final Long articleId = liveCyclingEvent.getArticleId();
					// Events without an article id ignore clicks.
					if (articleId != null) {
						ScreenSelector.gotoSportDetail(context,
								articleId);
					}
				}
			});
			showHeader = false;
			liveSportHeader.addView(
					cyclingView.getView(), new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	@SuppressWarnings("deprecation")
	private static RelativeLayout addLiveSportHeader(final String resourceName,
			final Context context, final boolean isNapoleonGame) {

		final RelativeLayout headerContainer = new RelativeLayout(context);
		headerContainer.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// getIdentifier looks the drawable up by name at runtime and returns 0 when none has that
		// name.
		final int resID = context.getResources().getIdentifier(resourceName,
				"drawable", context.getPackageName());

		final ImageView sportHeader = new ImageView(context);
		sportHeader.setImageResource(resID);
		final RelativeLayout.LayoutParams headerImageLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// -1 is the value of RelativeLayout.TRUE, which turns the centring rule on.
		headerImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

		headerContainer.addView(sportHeader,
				headerImageLayoutParams);
		// Black behind flagged football headers; every other header gets opaque dark grey (51, 51,
		// 51).
		headerContainer
				.setBackgroundColor(isNapoleonGame ? Color.BLACK : Color.argb(
						255, 51, 51, 51));
		return headerContainer;
	}

	@Override
	protected void drawAlternative(final Canvas canvas) {
		// When the normal content is not drawn, the splash drawable becomes the background and the
		// spinner is drawn over it.
		this.setBackgroundResource(R.drawable.splash);
		this.drawSpinner(canvas);
	}

	@Override
	protected int getSpinnerYPosition() {
		return -1;
	}
}

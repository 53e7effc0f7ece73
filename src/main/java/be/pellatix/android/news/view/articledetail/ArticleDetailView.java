/*
 * Shows one article inside an Android view: its body is rendered from an HTML template in a
 * JavaScript-enabled WebView, with optional live sport score views, football tabs for line-up,
 * live and statistics, and a related-articles list below. Downloaded articles arrive through
 * dataDownloaded and the ArticleDetailLoader. buildView then builds the layout hidden behind a
 * spinner, and the WebView client's onPageFinished reveals it, shows the related list and may send
 * CIM data. The same client intercepts link taps and routes custom schemes to photo albums,
 * YouTube, Spotify, the Play Store or a football player screen, and opens any other link in an
 * in-app browser. A fullscreen video is moved into the parent layout given to the constructor, and
 * attach, detach, resume and stop calls pause or resume the loader and the WebView.
 */
package be.pellatix.android.news.view.articledetail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.activity.FootballPlayerActivity;
import be.pellatix.android.news.activity.InAppWebViewActivity;
import be.pellatix.android.news.activity.PhotoAlbumActivity;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.PublisherAdViewUtil;
import be.pellatix.android.news.util.ResourcesFilesUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.TemplateUtil;
import be.pellatix.android.news.util.ViewUtil;
import be.pellatix.android.news.view.DPPView;
import be.pellatix.android.news.view.cell.ArticleListCell;
import be.pellatix.android.news.view.sport.CyclingView;
import be.pellatix.android.news.view.sport.FootballLineUpView;
import be.pellatix.android.news.view.sport.FootballStatisticsView;
import be.pellatix.android.news.view.sport.LiveFootballScoreView;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts both as the receiver of a downloaded article and as the listener for football tab taps, so
 * tab state and article state live in the same instance.
 */
public class ArticleDetailView extends DPPView<DPPArticle> implements DataDownloadedReceiver<DPPArticle>, IFootballTabSelectListener {
	private static final String YOUTUBE_PACKAGE_NAME = "com.google.android.youtube";
	private static final String SPOTIFY_PACKAGE_NAME = "com.spotify.mobile.android.ui";
    private static final Pattern PATTERN_SPORT_FOOTBALL = Pattern.compile("sport://football/(\\d+)/players/(\\S+)");
	private static final Pattern PATTERN_DOUBLE_SLASH = Pattern.compile("//");
    private static final Pattern PATTERN_SLASH = Pattern.compile("/");
    private static final Pattern PATTERN_EQUALS = Pattern.compile("=");
    private static final Pattern PATTERN_QUESTION_MARK = Pattern.compile("\\?");

	/**
	 * Delay in milliseconds before reAddIFrames() is run in the page after the first finished
	 * load.
	 */
	private final static long IFRAMES_DELAY = 30;

    /**
     * Id of the single football event, set only in buildView when the article carries exactly one
     * football event; the statistics and line-up views are built with it.
     */
    private int mLiveFootballEventId;
	private WebView articleTextWebview;
	private LinearLayout articleContainer;
    private LinearLayout articleDetailContainer;
	private static final int MARGIN = 7;
	private LinearLayout related;
	private WebChromeClient webChromeClient;
	private FrameLayout customFullscreenView;
	private WebChromeClient.CustomViewCallback customFullscreenCallback;
	private Settings settings;
	private boolean pageHasFinished;
    private FootballStatisticsView footballStatsView;
    private FootballLineUpView footballLineupView;
	/**
	 * Fixed at construction; when false, getHtml passes an empty ad unit id to the template
	 * instead of looking one up.
	 */
	private final boolean showAds;
	private final LinearLayout rootArticleView;
	/**
	 * Shared by every instance because it is static, and SimpleDateFormat keeps mutable state, so
	 * each format call is wrapped in a synchronized block on it; the quoted 'u' is a literal
	 * letter between hour and minute.
	 */
	private static final DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH'u'mm");
	/**
	 * Set when CIM data was requested before the article content existed; articleFullyLoaded
	 * checks it and sends the data once the page is shown.
	 */
	private boolean sendCimDataWhenLoaded;
	private final ArticleDetailLoader articleLoader;
    /**
     * Starts empty, so toggleTabViewVisibility can run for non-football articles without a null
     * check; buildView replaces it with the three football tab labels.
     */
    private List<String> tabItems = new ArrayList<>();
    /**
     * -1 means no tab chosen yet; buildView only sets it to the live tab while it is still -1, so
     * a tab picked by the user survives a rebuild of the view.
     */
    private int mSelectedTabIndex = -1;

	/**
	 * The spinner is shown at once, before any content exists; articleParentView is the layout
	 * that later receives the fullscreen video view.
	 */
	public ArticleDetailView(Context context, boolean showAds, LinearLayout articleParentView, boolean sendCimDataWhenLoaded) {
		super(context);
		this.showAds = showAds;
		addLoadingSpinner();
		rootArticleView = articleParentView;
		this.sendCimDataWhenLoaded = sendCimDataWhenLoaded;
		articleLoader = new ArticleDetailLoader(this);
	}
	
	/**
	 * Pausing the loader first means onPageFinished ignores the page loads that follow, including
	 * the about:blank load issued by removeContent.
	 */
	@Override
	protected void onDetachedFromWindow() {		
		super.onDetachedFromWindow();
		articleLoader.pause();	
		removeContent();
		pauseWebView();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		articleLoader.resume();		
	}
	
	public void stopVideo() {
		pauseWebView();
	}

	/**
	 * A null result replaces the whole view with the could-not-load message; otherwise the article
	 * is handed to the loader rather than shown directly.
	 */
	@Override
	public void dataDownloaded(DPPArticle result, View originator) {
		if (result == null) {
			buildContentUnavailableView();
		} else {
			articleLoader.onArticleDownloaded(result);
		}
	}
	
	/**
	 * Stores the article as content and then updates the comment count and share button on the
	 * hosting swipe activity, which is reached by casting the view's context.
	 */
	public void loadArticle(DPPArticle result) {
		setContent(result);
		ArticleDetailSwipeActivity articleDetailSwipeActivity = (ArticleDetailSwipeActivity) getContext();
		if (articleDetailSwipeActivity != null) {
			articleDetailSwipeActivity.setNrOfComments(this, result);
			articleDetailSwipeActivity.showShareButton();
		}
	}
	
	public ArticleDetailLoader getArticleLoader() {
		return articleLoader;
	}
	
	/**
	 * If no content has arrived yet the request is only remembered, and articleFullyLoaded sends
	 * it later; otherwise it is sent now and the flag is cleared so it is not sent a second time.
	 */
	public void sendCimDataOrEnableWhenLoaded() {
		if (getContent() == null) {
			sendCimDataWhenLoaded = true;
		} else {
			sendCimDataWhenLoaded = false;
			sendCimData();
		}
    }

	/**
	 * Picks the CIM category in a fixed order: a site name gives "regio" with
	 * siteName/news/detail, else a top type gives "top10" with its own sub value, else the numeric
	 * category id with "detail".
	 */
	private void sendCimData() {
		DPPArticle currentArticle = getContent();
		if (currentArticle.getSiteName() != null) {
			CimUtil.sendCimData(getContext(), "regio", currentArticle.getSiteName() + "/news/detail");
		} else {
			DPPArticle.TopType topType = currentArticle.getTopType();
			if (topType != null) {
				CimUtil.sendCimData(getContext(), "top10", topType.getCimSub());
			} else {
				CimUtil.sendCimData(getContext(), String.valueOf(currentArticle.getCategoryId()), "detail");
			}
		}	
	}

	private void addLoadingSpinner() {
		showSpinner();
	}

	public DPPArticle getArticle() {
		return content;
	}

	/**
	 * Requires content to be set, since it reads events and related articles from it. Everything
	 * is built inside articleContainer, which stays INVISIBLE until articleFullyLoaded makes it
	 * visible, so only the spinner shows while the WebView loads.
	 */
	@Override
	public void buildView(Settings settings) {
        this.settings = settings;
		removeAllViews();
		addLoadingSpinner();
		articleContainer = new LinearLayout(getContext());
		articleContainer.setVisibility(INVISIBLE);
		articleContainer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		articleContainer.setOrientation(LinearLayout.VERTICAL);
        articleDetailContainer = new LinearLayout(getContext());
        articleDetailContainer.setOrientation(LinearLayout.VERTICAL);
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(articleContainer);
		addView(frame, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// Score views for every live event are added first, so they sit above the tabs and the
		// article text.
		List<LiveSportEvent> sportEvents = content.getEvents();
		if (sportEvents != null) {
			buildAndAddLiveSportViews(sportEvents);
		}

        // Tabs are only used for exactly one football event; with two events, or one cycling
        // event, only the score views are added.
        boolean isFootballEvent =
                sportEvents != null &&
                sportEvents.size() == 1 &&
                sportEvents.get(0).isFootballEvent();

		if (isFootballEvent) {
            Resources resources = getContext().getResources();

            String liveFootball = resources.getString(R.string.football_live);

            // Tab items
            tabItems = Arrays.asList(
                    resources.getString(R.string.football_lineup),
                    liveFootball,
                    resources.getString(R.string.football_stats));

            // With tabs [line-up, live, stats] the live label sits at index 1, so a fresh view
            // opens on the article text.
            if (mSelectedTabIndex == -1) mSelectedTabIndex = tabItems.indexOf(liveFootball);

            FootballArticleTabView tabView = new FootballArticleTabView(getContext(),
                    tabItems,
                    mSelectedTabIndex,
                    this);
            // The tab strip height is 44 scaled by screen density, for example 88 pixels at a
            // density of 2.0.
            articleContainer.addView(tabView,
                    new LayoutParams(LayoutParams.FILL_PARENT, (int) (44 * AppConfig.screenDensity)));

            // We have only one entity in sport events.
            // The condition up here ensures it.
            mLiveFootballEventId = ((LiveFootballEvent) sportEvents.get(0)).getId();
		}

		// Creating the WebView also starts loading the rendered HTML, so the settings field must
		// already be set for getHtml to find the ad unit.
		articleTextWebview = createTextView(this.getContext());
        articleDetailContainer.addView(articleTextWebview, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// The related view will only be shown once the article has been fully loaded (ArticleDetailView.articleFullyLoaded()).

		related = createRelatedView();
		related.setVisibility(GONE);
        articleDetailContainer.addView(related, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addViewToArticleContainer(articleDetailContainer, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// If stats tab exists
		if (tabItems != null && tabItems.contains(getResources().getString(R.string.football_stats))) {
			// Added hidden next to articleDetailContainer; only toggleTabViewVisibility decides
			// which of the three is shown.
			footballStatsView = new FootballStatisticsView(getContext(), mLiveFootballEventId);
			footballStatsView.setVisibility(GONE);
			addViewToArticleContainer(footballStatsView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}

		// If line up tab exists
		if (tabItems != null && tabItems.contains(getResources().getString(R.string.football_lineup))) {
			footballLineupView = new FootballLineUpView(getContext(), mLiveFootballEventId);
			footballLineupView.setVisibility(GONE);
			addViewToArticleContainer(footballLineupView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}

        // Applies the current tab index once, so after a rebuild only the view for the selected
        // tab is visible.
        toggleTabViewVisibility();
	}

    /**
     * @param index
     *      Tab item index.
     */
    @Override
    public void footballTabSelected(int index) {
        // Called by FootballArticleTabView with the index in tabItems of the tapped tab.
        mSelectedTabIndex = index;
        toggleTabViewVisibility();
    }

    /**
     * Toggle view visibility with selected tab item.
     */
    private void toggleTabViewVisibility() {
       // Compare selected item with tab item that is toggling it's view.
        articleDetailContainer.setVisibility(mSelectedTabIndex == tabItems.indexOf(getResources().getString(R.string.football_live))
                ? VISIBLE : GONE);

        // With no football tabs tabItems is empty, every indexOf returns -1 and equals the
        // starting index -1, so the article text stays visible; the stats and line-up views are
        // only touched when they were created.
        boolean statsVisible = tabItems.indexOf(getResources().getString(R.string.football_stats)) == mSelectedTabIndex;
        boolean lineUpVisible = tabItems.indexOf(getResources().getString(R.string.football_lineup)) == mSelectedTabIndex;

        if (footballStatsView != null) {
            footballStatsView.setVisibility(statsVisible ? VISIBLE : GONE);
        }

        if (footballLineupView != null) {
            footballLineupView.setVisibility(lineUpVisible ? VISIBLE : GONE);
        }
    }

	/**
	 * Drops every child, including any half-built article, and shows a single centred multi-line
	 * message filling the view.
	 */
	@Override
	public void buildContentUnavailableView() {
		super.buildContentUnavailableView();
		dismissSpinner();

		removeAllViews();
		setGravity(Gravity.CENTER);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		TextView couldNotLoadPageTextView = new TextView(getContext());
		couldNotLoadPageTextView.setGravity(Gravity.CENTER);
		couldNotLoadPageTextView.setText(R.string.could_not_load_page);
		couldNotLoadPageTextView.setSingleLine(false);
		addView(couldNotLoadPageTextView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, Gravity.CENTER));
	}

	/**
	 * Returns the article category in lower case, or null when there is no content or no category,
	 * for the ad unit lookup.
	 */
	private String getAdCategory() {
		String adCategory = null;
		if (content != null && content.getCategory() != null) {
			adCategory = content.getCategory().toLowerCase(); 
		}
		return adCategory;
	}

	/**
	 * MARGIN is passed straight to setPadding, so it is in pixels, not density-independent units.
	 */
	private LinearLayout createRelatedView() {
		LinearLayout relatedLayout = new LinearLayout(getContext());
		relatedLayout.setPadding(MARGIN, 0, MARGIN, 0);
		relatedLayout.setOrientation(LinearLayout.VERTICAL);

		// The heading is only added when there is at least one related article, so an empty list
		// yields an empty layout.
		if (!content.getRelatedArticles().isEmpty()) {
			TextView text = new TextView(getContext());
			text.setText(R.string.related_articles);
			AppConfig.configure(text, "related.articles.title", getContext());
			text.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
			relatedLayout.addView(text, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}

		for (final DPPArticle article : content.getRelatedArticles()) {
			ArticleListCell cell = new ArticleListCell(getContext());

			cell.updateTitle(article.getTitle());
			if (StringUtils.isNotEmpty(article.getCategory())) {
				cell.updateCategory(article.getCategory());
			}
			cell.updateNrOfComments(article.getNumberOfComments());
			// Locked because df is a static formatter shared by all views.
			synchronized (df) {
				cell.updateTimeStamp(df.format(article.getPublicationDate()));
			}
			cell.updateThumbnail(article.getPhotoUri());

			// Each cell captures its own article and opens its detail screen with that article's
			// id list and id.
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ScreenSelector.goToDetail(ArticleDetailView.this.getContext(), article.getArticleIdList(), article
							.getId(), true, true, null);
				}
			});

			relatedLayout.addView(cell);
		}

		return relatedLayout;
	}

	/**
	 * Besides creating the WebView this wires in the link-routing client and the fullscreen video
	 * handler, then starts loading the article HTML.
	 */
	private WebView createTextView(Context context) {
		WebView articleTextView = ViewUtil.createJavascriptWebView(context);
		articleTextView.setWebViewClient(new ArticleWebViewClient());

		articleTextView.setFocusable(true);
		articleTextView.setFocusableInTouchMode(true);

		// Kept in a field so hideFullscreenView can call onHideCustomView on the same client.
		webChromeClient = new WebChromeClient() {

			// The WebView passes the video view to show fullscreen; it is cast to FrameLayout so a
			// close button can be stacked on it.
			@Override
			public void onShowCustomView(View view, CustomViewCallback customCallback) {
				// The article view is hidden while the video view is attached to rootArticleView,
				// so only the video is visible.
				ArticleDetailView.this.setVisibility(GONE);
				customFullscreenView = (FrameLayout) view;
				customFullscreenView.addView(getVideoCloseButton());
				customFullscreenCallback = customCallback;
				customFullscreenView.setVisibility(View.VISIBLE);
				customFullscreenView.bringToFront();
				customFullscreenView.setBackgroundColor(Color.BLACK);
				customFullscreenView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT));
				// The callback stored above is what hideFullscreenView later uses to tell the
				// WebView the custom view is gone.
				rootArticleView.addView(customFullscreenView);
			}
		};
		articleTextView.setWebChromeClient(webChromeClient);

		// The HTML is loaded with this base URL as its origin, so relative references in the
		// template resolve against it.
		articleTextView.loadDataWithBaseURL("https://www.twitter.com", getHtml(), "text/html", "UTF-8", null);

		return articleTextView;
	}

	/**
	 * Undoes onShowCustomView: detaches the video view, notifies the WebView through the stored
	 * callback and the chrome client, and shows the article again; any error on the way is
	 * swallowed.
	 */
	public void hideFullscreenView() {
		try {
			if (rootArticleView != null && customFullscreenView != null) {
				customFullscreenView.removeAllViews();
				rootArticleView.removeView(customFullscreenView);
				customFullscreenView = null;
			}
			if (customFullscreenCallback != null) {
				customFullscreenCallback.onCustomViewHidden();
			}
			if (webChromeClient != null) {
				webChromeClient.onHideCustomView();
			}
			setVisibility(VISIBLE);
		} catch (Throwable t) {
			// ignore error
		}
	}

	/**
	 * True only while the fullscreen view is still a child of the parent layout, not merely while
	 * the field is set.
	 */
	public boolean isShowingFullscreenView() {
		return rootArticleView != null && customFullscreenView != null && rootArticleView.indexOfChild(customFullscreenView) != -1;
	}

	private void addViewToArticleContainer(View child, LayoutParams params) {
		articleContainer.addView(child, params);
	}
	
    /**
     * Fills the template from ResourcesFilesUtil with the article, the resource map and the ad
     * unit id through TemplateUtil.
     */
    private String getHtml() {
		String template = ResourcesFilesUtil.getTemplate(getContext());		
		Map<String, String> resources = ResourcesFilesUtil.getResources(getContext());
		
		// The ad unit id depends on the lower-cased category and the settings passed to buildView.
		String adUnitId = showAds ? PublisherAdViewUtil.getAdUnitId("article", getAdCategory(), settings) : "";
		
		return TemplateUtil.renderArticle(content, template, resources, adUnitId);
	}

	/**
	 * Every event gets a full-width centred score view; any event that is not football is cast to
	 * a cycling event.
	 */
	private void buildAndAddLiveSportViews(Iterable<LiveSportEvent> sportEvents) {
		for (LiveSportEvent event : sportEvents) {
			LayoutParams scoreviewLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			scoreviewLayoutParams.gravity = Gravity.CENTER;

			// The cast to LiveCyclingEvent in the else branch assumes these are the only two kinds
			// of event.
			if (event.isFootballEvent()) {
				LiveFootballScoreView liveScoreView = new LiveFootballScoreView(getContext(), (LiveFootballEvent)event);
				addViewToArticleContainer(liveScoreView, scoreviewLayoutParams);
			} else {
				CyclingView liveCyclingScoreView = new CyclingView(getContext(), (LiveCyclingEvent) event, false);
				addViewToArticleContainer(liveCyclingScoreView, scoreviewLayoutParams);
			}
		}
	}

	/**
	 * Loading about:blank after stopping and clearing the cache empties the page; the references
	 * are then dropped, so later callbacks find articleTextWebview null.
	 */
	@Override
	public void removeContent() {
		if (articleTextWebview != null) {
			articleTextWebview.stopLoading();
			articleTextWebview.clearHistory();
			articleTextWebview.clearCache(true);
			articleTextWebview.loadUrl("about:blank");
		}
		articleTextWebview = null;
		related = null;		
		super.removeContent();
	}

	@Override
	protected void drawAlternative(Canvas canvas) {
		drawSpinner(canvas);
	}

	@Override
	protected int getSpinnerYPosition() {
		return -1;
	}

	public void onResumeView() {
		if (articleTextWebview != null) {
			resumeWebView();
		}
	}

	/**
	 * Receives page events and link taps from the article WebView and reacts to them on behalf of
	 * the outer view.
	 */
	private class ArticleWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Loads while the loader is paused, and the about:blank page loaded by removeContent,
			// do not count as the article being loaded.
			if (!articleLoader.isPaused() && !"about:blank".equals(url)) {
				try {
					articleLoader.onArticleFullyLoaded();
					articleFullyLoaded();
				} catch (Throwable t) {
					// ignore
				}
				// Re-add the iframes once, shortly after the first finished page load
				if (articleTextWebview != null && !pageHasFinished) {
					// pageHasFinished is cleared in onPageStarted, so the iframes are re-added
					// once per page load and not on every repeated finish event.
					pageHasFinished = true;
					// The script call runs 30 ms later and checks the field again, since
					// removeContent may have cleared it in between.
					articleTextWebview.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (articleTextWebview != null) {
								articleTextWebview.loadUrl("javascript:reAddIFrames()");
							}
						}
					}, IFRAMES_DELAY);
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Resetting the flag makes isPageFinished false during a new load and lets
			// onPageFinished schedule reAddIFrames again.
			pageHasFinished = false;
		}

		/**
		 * Returning true stops the WebView from loading the URL itself; false lets it load the URL
		 * in place.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// Without content there is nothing to route to, so the WebView handles the link as
			// usual.
			if (content == null) {
				return false;
			} else if ("about:blank".equals(url)) {
				return true;
			} else if (url.startsWith("photo://")) {
				String[] urlComponents = PATTERN_DOUBLE_SLASH.split(url);
				if (urlComponents.length > 1) {
					PhotoAlbumActivity.start(content.getPhotos(), content.getTitle(), urlComponents[1],
							String.valueOf(content.getCategoryId()), getContext());
				}
			} else if (url.startsWith("youtube://")) {
				handleYouTube(url);
			} else if (url.startsWith("market://")) {
				startActivityWithUrl(url);
			} else if (url.startsWith("spotify:")) {
				handleSpotifyFromScheme(url);
			} else if (url.startsWith("https://embed.spotify.com/intent.php")) {
				// These two handlers return false when the URL does not have the shape they
				// expect, so the WebView loads it instead.
				return handleSpotifyWithUrl(url);
			} else if (url.startsWith("sport://")) {
				return handleSportWithUrl(url);
			} else {
				// Any other link, including ordinary web links, opens in the in-app browser.
				InAppWebViewActivity.start(url, false, getContext());
			}
			// Reached by the photo, YouTube, market and spotify: branches and the in-app browser,
			// all of which handle the link outside the WebView.
			return true;
		}

		/**
		 * Missing YouTube support shows up as ActivityNotFoundException, which sends the user to
		 * the YouTube app in the Play Store.
		 */
		private void handleYouTube(final CharSequence url) {
			try {
				String[] urlComponents = PATTERN_DOUBLE_SLASH.split(url);
				if (urlComponents.length > 1) {
                    startActivityWithUrl(MessageFormat.format(getContext().getString(R.string.youtube_video_activity_uri),
                            PATTERN_SLASH.matcher(urlComponents[1]).replaceAll("")));
				} else {
					openPlayStore(YOUTUBE_PACKAGE_NAME);
				}
			} catch (ActivityNotFoundException e) {
				openPlayStore(YOUTUBE_PACKAGE_NAME);
			}
		}

		/**
		 * Tries to open the spotify: URI directly, and falls back to the Spotify Play Store page
		 * when no app can handle it.
		 */
		private void handleSpotifyFromScheme(String url) {
			try {
				startActivityWithUrl(url);
			} catch (ActivityNotFoundException e) {
				openPlayStore(SPOTIFY_PACKAGE_NAME);
			}
		}

		/**
		 * Only links matching the football pattern are handled; any other sport link, or a failure
		 * while starting the screen, returns false.
		 */
		private boolean handleSportWithUrl(final CharSequence url) {
			try {
				Matcher footBallMatcher = PATTERN_SPORT_FOOTBALL.matcher(url);

				if (footBallMatcher.matches()) {
					// An event id too large for a long throws here and ends in the catch below,
					// which logs it and returns false.
					long eventId = Long.valueOf(footBallMatcher.group(1));
					String playerId = footBallMatcher.group(2);
					FootballPlayer footballPlayer = new FootballPlayer();
					footballPlayer.setId(playerId);
					ArrayList<FootballPlayer> footballPlayers = new ArrayList<>();
					footballPlayers.add(footballPlayer);
					// Starts the player screen with a list holding just this player, whose only
					// field set is the id, at position 0.
					FootballPlayerActivity.start(footballPlayers, eventId, 0, getContext());
					return true;
				}
			} catch (Throwable tr) {
				LogUtil.e("Sport", "Failed to launch sport: ", tr);
			}
			return false;
		}

		private boolean handleSpotifyWithUrl(final CharSequence url) {
			String[] urlElements = PATTERN_QUESTION_MARK.split(url);
			if (urlElements.length > 1) {
				String uriParam = urlElements[1];
				try {
					// Only the element after the first "=" is used, so anything after a second "="
					// is dropped.
					String[] paramElements = PATTERN_EQUALS.split(uriParam);
					if (paramElements.length > 1) {
						startActivityWithUrl(paramElements[1]);
					} else {
						openPlayStore(SPOTIFY_PACKAGE_NAME);
					}
				} catch (ActivityNotFoundException e) {
					openPlayStore(SPOTIFY_PACKAGE_NAME);
				}
				// Once a query part exists the link counts as handled even when only the Play
				// Store was opened.
				return true;
			}
			// With no "?" there is no parameter to read, so the WebView is left to load the URL.
			return false;
		}

		/**
		 * Tries the market: URI first and falls back to the Play Store web page; an error from the
		 * fallback is not caught here.
		 */
		private void openPlayStore(String packageName) {
			try {
				getContext().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			} catch (ActivityNotFoundException anfe) {
				String url = "https://play.google.com/store/apps/details?id=" + packageName;
				final Intent goToUrl = new Intent(Intent.ACTION_VIEW);
				goToUrl.setData(Uri.parse(url));
				getContext().startActivity(goToUrl);
			}

		}

		/**
		 * May throw ActivityNotFoundException; the YouTube and Spotify handlers catch it, while
		 * the market branch in shouldOverrideUrlLoading does not.
		 */
		private void startActivityWithUrl(String url) {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	/**
	 * Reveals the container built hidden in buildView and removes the spinner drawn over it.
	 */
	private void articleFullyLoaded() {
		dismissSpinner();
		invalidate();
		articleContainer.setVisibility(VISIBLE);

		// Show the related view shortly after the article itself.
		if (related.getVisibility() != VISIBLE) {
			// The related list appears 200 ms after the article body; the check keeps repeated
			// finish events from posting the same task again.
			related.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						related.setVisibility(VISIBLE);
					} catch (Throwable t) {
						// ignore
					}
				}
			}, 200);
		}

		// Sends the CIM data deferred by sendCimDataOrEnableWhenLoaded.
		if (sendCimDataWhenLoaded && getContent() != null) {
			sendCimData();
		}
	}

	/**
	 * Builds the close button placed on the fullscreen video; tapping it runs hideFullscreenView.
	 */
	private ImageView getVideoCloseButton() {
		ImageView closeButton = new ImageView(getContext());

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int margin = (int) getContext().getResources().getDimension(R.dimen.defaultViewMargin);
		params.setMargins(margin, margin, 0, 0);
		closeButton.setLayoutParams(params);
		// Gravity is set on the params object after it is attached, which still applies because
		// the same object is used.
		params.gravity = Gravity.TOP;

		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideFullscreenView();
			}
		});

		closeButton.setImageResource(R.drawable.com_facebook_close);
		return closeButton;
	}

	/**
	 * onPause is looked up and called through reflection, and every error is ignored, including
	 * the one raised when articleTextWebview is null.
	 */
	private void pauseWebView() {
		try {
			Method pause = WebView.class.getMethod("onPause");
			pause.invoke(articleTextWebview);
		} catch (Throwable t) {
			// ignore
		}
	}

	/**
	 * Mirror of pauseWebView for onResume, ignoring errors in the same way.
	 */
	private void resumeWebView() {
		try {
			Method resume = WebView.class.getMethod("onResume");
			resume.invoke(articleTextWebview);
		} catch (Throwable t) {
			// ignore
		}
	}

	public void resumeVideo() {
		resumeWebView();
	}

	public boolean isPageFinished() {
		return pageHasFinished;
	}

	/**
	 * Callback for code that needs to know when the article page has finished loading.
	 */
	public interface IArticleLoaderListener {
		public void onArticleFullyLoaded();
	}
}

/*
 * Hosts a horizontally swipeable list of article detail pages, backed by an ArticleAdapter built
 * from the ids, top type, site name and ad flag given through the setters, so those setters must
 * be called before buildView. buildView creates the pager and wires the underline indicator, whose
 * page listener drives tracking, menu updates, video pausing and staged loading. It then selects
 * the initial page. The other methods delegate to the adapter or to the current page, and before
 * buildView each returns null or false, or does nothing.
 */
package be.pellatix.android.news.view.articledetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.DPPArticleActivity;
import be.pellatix.android.news.adapter.ArticleAdapter;
import be.pellatix.android.news.adapter.BaseArticleAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.view.DPPArticleView;

import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.List;

public class ArticleViewPagerContainer extends DPPArticleView {

    /**
     * Null until buildView runs; the null checks below treat that state as "no article ready".
     */
    private ViewPager articleViewPager;

    /**
     * These values are read only once, when initArticleViewPager builds the adapter, so changing
     * them after buildView does not affect the pager.
     */
    private Long initialArticleId;
    private List<Long> articleIdList;
    private DPPArticle.TopType topType;
    private String siteName;
    private boolean showAds;

    public ArticleViewPagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gets the article view currently shown.
     *
     * @return the current article view, null if there is none.
     */
    public ArticleDetailView getCurrentArticleView() {
        ArticleDetailView currentArticleView = null;
        if (articleViewPager != null) {
            // Pages are found by a tag equal to their Integer position, so the adapter must tag
            // each page's scroll view with its index; a page that is not attached gives null.
            ArticleDetailScrollView currentViewScroll = (ArticleDetailScrollView) articleViewPager.findViewWithTag(articleViewPager.getCurrentItem());

            if (currentViewScroll != null) {
                currentArticleView = currentViewScroll.getArticleDetailView();
            }
        }
        return currentArticleView;
    }

    /**
     * Gets the article that is currently being shown.
     *
     * @return the current article, null when no article ready
     */
    @Override
    public DPPArticle getCurrentArticle() {
        BaseArticleAdapter adapter = getArticleViewPagerAdapter();
        return (adapter == null) ? null : adapter.getCurrentArticle();
    }

    /**
     * Determine if the current article is the first article in the browsing list.
     *
     * @return true when the article is first, false if not the first or when unknown.
     */
    @Override
    public boolean isFirstArticle() {
        BaseArticleAdapter adapter = getArticleViewPagerAdapter();
        // With no adapter this reports false, the "unknown" case of the contract.
        return (adapter != null && articleViewPager.getCurrentItem() == 0);
    }

    /**
     * Determine if the current article is the last article in the browsing list.
     *
     * @return true when the article is last, false if not the last or when unknown.
     */
    @Override
    public boolean isLastArticle() {
        BaseArticleAdapter adapter = getArticleViewPagerAdapter();
        // For example, with 5 articles this is true only at index 4.
        return (adapter != null && articleViewPager.getCurrentItem() == adapter.getCount() - 1);
    }

    /**
     * Go to the previous article (to the previous browsing page)
     */
    @Override
    public void goToPreviousArticle() {
        goToArticle(articleViewPager, -1);
    }

    /**
     * Go to the next article (to the next browsing page)
     */
    @Override
    public void goToNextArticle() {
        goToArticle(articleViewPager, 1);
    }

    /**
     * Steps by direction from the current item; with no pager yet the call is ignored.
     */
    private static void goToArticle(ViewPager articleViewPager, int direction) {
        if (articleViewPager != null) {
            articleViewPager.setCurrentItem(articleViewPager.getCurrentItem() + direction);
        }
    }

    @Override
    public void buildView(final Settings settings) {
        // The order matters: the indicator needs the pager, and setInitialIndex needs both the
        // adapter and the indicator.
        initArticleViewPager();
        UnderlinePageIndicator indicator = initializePageIndicator();
        setInitialIndex(indicator);
    }

    @Override
    protected void drawAlternative(Canvas canvas) {
        // do nothing, no text is shown when there is no content
    }

    @Override
    protected int getSpinnerYPosition() {
        // Centres the loading spinner vertically on the screen, e.g. a 1920 px high screen gives
        // 960.
        return AppConfig.screenHeight / 2;
    }

    @Override
    public void refreshAllFailedArticles() {
        BaseArticleAdapter adapter = getArticleViewPagerAdapter();
        if (adapter != null) {
            adapter.refreshAllFailedArticles();
        }
    }

    @Override
    public void refreshCurrentArticle() {
        BaseArticleAdapter adapter = getArticleViewPagerAdapter();
        if (adapter != null) {
            adapter.refreshCurrentArticle();
        }
    }

    /**
     * Stop ongoing heavy operations that are no longer useful
     */
    public void stopTasks() {
        BaseArticleAdapter adapter = getArticleViewPagerAdapter();
        if (adapter != null) {
            adapter.stopTasks();
        }
    }

    private void initArticleViewPager() {
        // A new adapter is built on every buildView call from the values passed to the setters.
        ArticleAdapter adapter = new ArticleAdapter(getContext(), initialArticleId,
                articleIdList, showAds);
        adapter.setTopType(topType);
        adapter.setSiteName(siteName);

        articleViewPager = (ViewPager) findViewById(R.id.articleDetailViewPager);
        // Keeps two pages on each side of the current one alive, so the neighbours at plus and
        // minus one, which onPageSelected pauses and preloads, stay in the pager.
        articleViewPager.setOffscreenPageLimit(2);
        articleViewPager.setAdapter(adapter);
    }

    private UnderlinePageIndicator initializePageIndicator() {
        UnderlinePageIndicator indicator = ((UnderlinePageIndicator) findViewById(R.id.page_indicator));
        // The listener goes on the indicator rather than the pager because the indicator takes
        // over the pager's page-change callback and forwards it.
        indicator.setViewPager(articleViewPager);
        indicator.setSelectedColor(Color.LTGRAY);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                trackArticle(position);

                removeFullscreenViewIfNeeded();

                // show/no share button & how many pages?
                boolean hasOnePage = (articleViewPager.getAdapter().getCount() - 1) == position;
                DPPArticleActivity activity = (DPPArticleActivity) getContext();
                activity.invalidateMenuForPageChange(position, hasOnePage);

                ArticleDetailView articleDetailView = getCurrentArticleView();
                if (articleDetailView != null) {
                    DPPArticle currentArticle = articleDetailView.getArticle();
                    activity.setNrOfComments(currentArticle);
                    // The share button is only shown here when the page has already finished
                    // loading.
                    if (articleDetailView.isPageFinished()) {
                        activity.showShareButton();
                    }
                }

                // Send CIM data
                sendCimData(position);

                // For example, selecting page 3 pauses video on pages 2 and 4 and resumes it on
                // page 3.
                changeVideoState(position - 1, true);
                changeVideoState(position, false);
                changeVideoState(position + 1, true);


                // load articles
                loadArticles(position, position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            private void removeFullscreenViewIfNeeded() {
                // Every pager child is cast to ArticleDetailScrollView, so the adapter may only
                // add pages of that type.
                for (int i = 0; i < articleViewPager.getChildCount(); i++) {
                    ArticleDetailScrollView child = (ArticleDetailScrollView) articleViewPager.getChildAt(i);
                    if (child.getArticleDetailView().isShowingFullscreenView()) {
                        child.getArticleDetailView().hideFullscreenView();
                    }
                }
            }

            private void sendCimData(int position) {
                BaseArticleAdapter articleViewPagerAdapter = getArticleViewPagerAdapter();
                // Looks the page up through the adapter rather than by tag; if the adapter has no
                // view for that position, nothing is sent.
                ArticleDetailScrollView articleDetailScrollView = (ArticleDetailScrollView) articleViewPagerAdapter.getChildView(position);

                if (articleDetailScrollView != null) {
                    ArticleDetailView articleDetailView = articleDetailScrollView.getArticleDetailView();
                    articleDetailView.sendCimDataOrEnableWhenLoaded();
                }
            }
        });

        return indicator;
    }

    private void setInitialIndex(UnderlinePageIndicator indicator) {
        BaseArticleAdapter articleViewPagerAdapter = getArticleViewPagerAdapter();

        if (articleViewPagerAdapter != null) {
            final int initialArticleIndex = articleViewPagerAdapter.getInitialArticleIndex();
            // For a non-zero index the pager moves away from 0, so onPageSelected does the
            // tracking and menu work; at 0 nothing changes and the block below does it instead.
            indicator.setCurrentItem(initialArticleIndex);

            // onPageSelected code (tracking & menu invalidation),
            // not called for initial article index because it wasn't scrolling
            if (initialArticleIndex == 0) {
                trackArticle(initialArticleIndex);

                // no share button? (& show how many pages?)
                DPPArticleActivity activity = (DPPArticleActivity) getContext();
                // At index 0, a count of 1 is the same "last page" test that onPageSelected uses.
                activity.invalidateMenuForPageChange(0, (articleViewPager.getAdapter().getCount() == 1));
            }

            // load articles
            articleViewPager.post(new Runnable() {
                @Override
                public void run() {
                    loadArticles(initialArticleIndex, initialArticleIndex);
                }
            });

        }
    }

    private void changeVideoState(int position, boolean pause) {
        // The adapter is used without a null check, so this must only run once the pager has an
        // adapter, as it does from onPageSelected.
        ArticleDetailScrollView articleDetailScrollView = (ArticleDetailScrollView) getArticleViewPagerAdapter().getChildView(position);

        if (articleDetailScrollView != null) {
            if (pause) {
                articleDetailScrollView.getArticleDetailView().stopVideo();
            } else {
                articleDetailScrollView.getArticleDetailView().resumeVideo();
            }
        }
    }

    /**
     * Loads the article for current position as well as surrounding (next/previous) article
     *
     * @param position
     * @param origPosition per iteration always the orig position (the one swiped to).
     */
    private void loadArticles(final int position,
                              final int origPosition) {
        ArticleDetailScrollView articleDetailScrollView = (ArticleDetailScrollView) getArticleViewPagerAdapter()
                .getChildView(position);
        if (articleDetailScrollView != null) {
            ArticleDetailView articleDetailView = articleDetailScrollView.getArticleDetailView();
            final ArticleDetailLoader articleLoader = articleDetailView.getArticleLoader();
            // Only the origin page, where position equals origPosition, schedules its neighbours:
            // the next page after 400 ms and the previous page after 800 ms. The neighbours'
            // listeners see a different position and stop there, so one selection loads at most
            // three pages. For example, selecting page 5 loads 5, then 6, then 4.
            articleLoader.setArticleLoadListener(new ArticleDetailView.IArticleLoaderListener() {

                @Override
                public void onArticleFullyLoaded() {
                    try {
                        // After 400 ms, go to upper article if this is the article that was selected
                        if (origPosition - position == 0) {
                            articleViewPager.postDelayed(new Runnable() {
                                public void run() {
                                    loadArticles(position + 1, origPosition);
                                }
                            }, 400);
                        }

                        // After 800 ms, go to lower article if this is the article that was selected
                        if (origPosition - position == 0) {
                            articleViewPager.postDelayed(new Runnable() {
                                public void run() {
                                    loadArticles(position - 1, origPosition);
                                }
                            }, 800);
                        }
                    } catch (Throwable t) {
                        // ignore any edge cases here
                    }
                }
            });
            // The listener is attached before loadView, so the completion callback is in place
            // when loading begins.
            articleLoader.loadView();
        }
    }

    private void trackArticle(int position) {
        // A swipe event is logged on every call, including the call for the initial page at index
        // 0.
        AppState.getInstance().trackEvent("Navigeren_artikels", "Swipe artikel", "");

        BaseArticleAdapter adapter = getArticleViewPagerAdapter();
        if (adapter != null) {
            // Assumes the adapter has an id at this position.
            String contentId = adapter.getArticleIdAtIndex(position).toString();
            // With a top type the page name carries the 1-based position padded to two digits,
            // e.g. position 0 gives detail_01 and position 11 gives detail_12; without one, every
            // page is tracked as detail.
            if (topType != null) {
                AppState.getInstance().trackPage(String.format("detail_%02d", position + 1), contentId);
            } else {
                AppState.getInstance().trackPage("detail", contentId);
            }
        }
    }

    private BaseArticleAdapter getArticleViewPagerAdapter() {
        // Null before buildView; otherwise assumes the pager's adapter is a BaseArticleAdapter.
        return (articleViewPager != null) ? ((BaseArticleAdapter) articleViewPager.getAdapter()) : null;
    }

    public void setInitialArticleId(Long initialArticleId) {
        this.initialArticleId = initialArticleId;
    }

    public void setArticleIdList(List<Long> articleIdList) {
        this.articleIdList = articleIdList;
    }

    public void setTopType(DPPArticle.TopType topType) {
        this.topType = topType;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public boolean isShowingFullscreen() {
        ArticleDetailView currentArticleView = getCurrentArticleView();
        // False when no page view is attached.
        return currentArticleView != null && currentArticleView.isShowingFullscreenView();
    }

    public void hideFullscreenView() {
        // Requires a current article view; isShowingFullscreen returns false when there is none.
        getCurrentArticleView().hideFullscreenView();
    }

}

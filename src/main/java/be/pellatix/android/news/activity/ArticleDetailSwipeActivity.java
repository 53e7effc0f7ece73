/*
 * Opens a swipeable article detail screen for a list of article ids. The public start overloads
 * all build their intent in getIntent, which packs the ids, the initial id, the top type, the ads
 * flag and the site name as extras. onCreate reads these back and hands them to the
 * ArticleViewPagerContainer found in the layout, then gives it a DPPArticle holding only the
 * initial id and the list. The lifecycle callbacks forward to the container's current
 * ArticleDetailView: pausing stops video, resuming calls onResumeView, destroying stops the
 * container's tasks, and back closes a fullscreen view before leaving.
 */
package be.pellatix.android.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.IDPPContentProvider;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.view.articledetail.ArticleDetailView;
import be.pellatix.android.news.view.articledetail.ArticleViewPagerContainer;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailSwipeActivity extends DPPArticleActivity<DPPArticle> {

    private static final String EXTRA_ARTICLE_ID_LIST = "articleIdList";
    private static final String EXTRA_TOP_TYPE = "topType";
    private static final String EXTRA_ARTICLE_ID = "articleId";
    private static final String EXTRA_SITE_NAME = "siteName";
    private static final String EXTRA_SHOW_ADS = "showAds"; // should ads be shown for this article?

    /**
     * Default that getLongExtra returns when the intent carries no article id.
     */
    private static final long UNKNOWN_ARTICLE_ID = -1;

    /**
     * Passes a null top type, so this overload leaves the navigation root unchanged.
     */
    public static void start(Context context, List<Long> articleIdList, Long initialArticleId, boolean showAds, boolean comeFromRelatedArticle, String siteName) {
        start(context, articleIdList, initialArticleId, null, showAds, comeFromRelatedArticle, siteName);
    }

    /**
     * Sets the navigation root from the top type, then opens the first id, so the list must be
     * non-empty.
     */
    public static void start(Context context, List<Long> articleIdList, DPPArticle.TopType selectedTopType) {
        AppState.getInstance().setNavigationRoot(selectedTopType.getNavigationRoot());
        start(context, articleIdList, articleIdList.get(0), selectedTopType, true, false, null);
    }

    /**
     * Opens a single article: the id goes into a one-element list, ads are on, and startActivity
     * is always used, so no result is requested.
     */
    public static void start(Context context,
                                Long articleId) {
        List<Long> articleIdList = new ArrayList<Long>();
        articleIdList.add(articleId);
        Intent intent = getIntent(context, articleId, articleIdList, null, true, false, null);
        context.startActivity(intent);
    }

    private static void start(Context context, List<Long> articleIdList, Long initialArticleId, DPPArticle.TopType parentTopType, boolean showAds, boolean comeFromRelatedArticle, String siteName) {
        Intent intent = getIntent(context, initialArticleId, articleIdList, parentTopType, showAds, comeFromRelatedArticle, siteName);
        // Only an Activity can start for a result, here with request code 0; any other Context
        // falls back to a plain start.
        if(context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 0);
        }
        else {
            context.startActivity(intent);
        }
    }

    private static Intent getIntent(Context context,
                                    Long articleId,
                                    List<Long> articleIdList,
                                    DPPArticle.TopType selectedTopType,
                                    boolean showAds,
                                    boolean comeFromRelatedArticle,
                                    String siteName) {
        Intent intent = new Intent(context, ArticleDetailSwipeActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        // A fresh ArrayList is Serializable, which lets onCreate read it back with
        // getSerializableExtra and cast it to List<Long>.
        intent.putExtra(EXTRA_ARTICLE_ID_LIST, new ArrayList<Long>(articleIdList));
        intent.putExtra(EXTRA_TOP_TYPE, selectedTopType);
        intent.putExtra(EXTRA_SHOW_ADS, showAds);
        intent.putExtra(EXTRA_SITE_NAME, siteName);
        // Coming from a related article leaves the flags unset, so the new screen launches with
        // default flags on top of the current one.
        if(!comeFromRelatedArticle) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when a caller passed no top type, as the single-id overload and the siteName
        // overload do.
        DPPArticle.TopType topTypeEnum = (DPPArticle.TopType) getIntent()
                .getExtras().get(EXTRA_TOP_TYPE);
        // A missing extra means ads are shown.
        boolean showAds = getIntent().getBooleanExtra(EXTRA_SHOW_ADS, true);
        List<Long> articleIdList = (List<Long>) getIntent()
                .getSerializableExtra(EXTRA_ARTICLE_ID_LIST);

        Long articleId = getIntent().getLongExtra(EXTRA_ARTICLE_ID, UNKNOWN_ARTICLE_ID);
        ArticleViewPagerContainer container = getDPPView();
        container.setInitialArticleId(articleId);
        container.setArticleIdList(articleIdList);
        container.setTopType(topTypeEnum);
        container.setSiteName(getIntent().getStringExtra(EXTRA_SITE_NAME));
        container.setShowAds(showAds);

        // The container receives its content as a placeholder DPPArticle that carries only the
        // initial id and the id list.
        DPPArticle article = new DPPArticle();
        article.setId(articleId);
        article.setArticleIdList(articleIdList);
        container.setContent(article);
    }

    @Override
    protected void onPause() {
        super.onPause();

        ArticleDetailView articleView = getArticleDetailView();
        if(articleView != null)  {
            articleView.stopVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ArticleDetailView articleView = getArticleDetailView();
        if (articleView != null) {
            articleView.onResumeView();
        }
    }

    /**
     * Null when the layout has no container; otherwise it is whatever page view the container
     * reports as current.
     */
    private ArticleDetailView getArticleDetailView() {
        ArticleViewPagerContainer container = getDPPView();
        ArticleDetailView articleView;
        if(container != null) {
            articleView = container.getCurrentArticleView();
        }
        else {
            articleView = null;
        }
        return articleView;
    }

    /**
     * Updates the count only when the reporting view is the page currently on screen, so results
     * for other pages are ignored.
     */
    public void setNrOfComments(View articleView, DPPArticle dppArticle) {
        ArticleDetailView currentView = getDPPView().getCurrentArticleView();
        if(articleView.equals(currentView)) {
            setNrOfComments(dppArticle);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.article_viewpager_container;
    }

    @Override
    public ArticleViewPagerContainer getDPPView() {
        return (ArticleViewPagerContainer) findViewById(R.id.articleDetailViewPagerContainer);
    }

    /**
     * Refresh acts on the visible article only, not on the whole id list.
     */
    @Override
    protected void refreshRequested() {
        getDPPView().refreshCurrentArticle();
    }

    /**
     * Left empty, so the activity records no page view of its own.
     */
    @Override
    protected void trackPageView() {
    }

    /**
     * No provider; the article data reaches the container through setContent in onCreate.
     */
    @Override
    protected IDPPContentProvider<DPPArticle> getContentProvider() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ArticleViewPagerContainer dppView = getDPPView();
        if(dppView != null) {
            dppView.stopTasks();
        }
    }

    @Override
    public void onBackPressed() {
        ArticleViewPagerContainer dppView = getDPPView();
        // The first back press leaves fullscreen, and only a later press leaves the activity.
        if(dppView != null && dppView.isShowingFullscreen()) {
            getDPPView().hideFullscreenView();
        }
        else {

            super.onBackPressed();
        }
    }

    @Override
    protected void sendCimData() {
    }
}

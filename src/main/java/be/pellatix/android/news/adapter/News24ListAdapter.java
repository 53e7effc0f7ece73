/*
 * Fills a paged article list from News24 responses through BaseArticleListAdapter. The latest
 * response is kept in lastDownloadedNews24 and drives the articles, the ad view, whether more
 * pages exist and the next page's URL. loadMore starts a GetNewsItemsTask with this adapter, and
 * handleDownloadedData stores the new response and returns only articles not already in the list.
 */
package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.task.GetNewsItemsTask;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.PublisherAdViewUtil;
import be.pellatix.android.news.view.cell.ArticleListCell;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to use 24/sites for lists.
 *
 */
public class News24ListAdapter extends BaseArticleListAdapter {

    /**
     * Latest response from setData or a downloaded page; each new one replaces the last.
     */
    private News24 lastDownloadedNews24;

    public News24ListAdapter(final Activity activity, final News24 news24, final Settings settings) {
        super(activity, settings, news24, 1);
    }

    @Override
    public void setData(final Object data, final Settings settings) {
        // Assigned before the super call so that loadArticles, which reads this field rather than
        // its argument, sees the new response.
        lastDownloadedNews24 = (News24) data;
        super.setData(data, settings);
    }

    @Override
    protected List<DPPArticle> loadArticles(final Object data) {
        return lastDownloadedNews24.getArticles();
    }

    @Override
    public PublisherAdView getAdView(final Activity activity, final Settings settings) {
        return PublisherAdViewUtil.createAdView(activity, settings, "24", lastDownloadedNews24.getNavigation(), "mobile1");
    }

    @Override
    public boolean moreDataAvailable() {
        // More pages exist while offset plus page size is below the total, e.g. offset 20 with 20
        // articles and total 50 gives true.
        return (lastDownloadedNews24.getOffset() + lastDownloadedNews24.getArticles().size()) < lastDownloadedNews24.getTotal();
    }

    @Override
    public void updateView(final View view, final Object article) {
        final DPPArticle news24Article = (DPPArticle) article;
        final ArticleListCell articleListCell = (ArticleListCell) view;
        articleListCell.updateThumbnail(news24Article.getPhotoUri());
        articleListCell.updateCategory(news24Article.getCategory());
        articleListCell.updateTitle(news24Article.getTitle());
        articleListCell.updateNrOfComments(news24Article.getNumberOfComments());
        articleListCell.updateTimeStamp(DateUtil.getDateAsString(news24Article.getPublicationDate(), getActivity()));
        articleListCell.applyUpdates();
    }

    @Override
    public View getNewCell() {
        return new ArticleListCell(getActivity());
    }

    @Override
    public void loadMore(final Handler handler, final int nrOfArticlesToLoadPerRequest) {
        // The offset sent is the number of articles already held, so the next page starts right
        // after them.
        final String url = BackendV2Settings.getNews24Url(lastDownloadedNews24.getNavigationId(), getArticles().size(), nrOfArticlesToLoadPerRequest, getActivity());
        new GetNewsItemsTask(this, getActivity(), null).execute(url);
    }

    private List<DPPArticle> getUniqueArticles(final Iterable<DPPArticle> newArticles) {
        List<DPPArticle> uniqueArticles = new ArrayList<DPPArticle>();
        for (DPPArticle article : newArticles) {
            // Uses DPPArticle equality through contains, scanning the whole held list once per new
            // article.
            if (!getArticles().contains(article)) {
                uniqueArticles.add(article);
            }
        }
        return uniqueArticles;
    }

    @Override
    protected List<DPPArticle> handleDownloadedData(final Object data) {
        // Replaced first so that moreDataAvailable and the next loadMore use this page's offset,
        // total and navigation id.
        lastDownloadedNews24 = (News24) data;

        return getUniqueArticles(lastDownloadedNews24.getArticles());
    }
}

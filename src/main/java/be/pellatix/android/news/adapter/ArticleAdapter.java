/*
 * Pages through a list of article ids and downloads each article into its page view with a
 * GetArticleTask whenever the base adapter asks for content. Running tasks are stored by page
 * position. When a page is destroyed, its own download is cancelled, and stopTasks cancels every
 * task. The top type and site name from the setters are copied into each task created after they
 * are set, so they only reach pages instantiated later.
 */
package be.pellatix.android.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.ViewGroup;

import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.task.GetArticleTask;
import be.pellatix.android.news.view.articledetail.ArticleDetailScrollView;
import be.pellatix.android.news.view.articledetail.ArticleDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ArticleAdapter extends BaseArticleAdapter {
    private final Long initialArticleId;
    private DPPArticle.TopType topType;
    private String siteName;

    /**
     * Keyed by page position. An entry is added when a download starts and removed when its page
     * is destroyed or when all tasks are stopped.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, GetArticleTask> articleDownloadTasks = new HashMap<Integer, GetArticleTask>();

    public ArticleAdapter(Context context, Long initialArticleId, List<Long> articleIds, boolean showAnnoyingTouchpoints) {
        super(context, articleIds, showAnnoyingTouchpoints);
        // With no initial id the first id is used, so a null id requires a non-empty list or
        // get(0) throws.
        this.initialArticleId = initialArticleId == null ? articleIds.get(0) : initialArticleId;
    }

    @Override
    public void doSetContentOnView(ArticleDetailView articleDetailView, int position) {
        downloadContentOfArticle(position, articleDetailView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        super.destroyItem(container, position, view);
        ArticleDetailScrollView articleScrollView = (ArticleDetailScrollView) view;
        // Clearing the content and cancelling the download before the page goes away keeps a late
        // result from landing on a view that is no longer paged.
        articleScrollView.getArticleDetailView().removeContent();
        cancelDownloadTask(position);
    }

    @Override
    public void stopTasks() {
        for (AsyncTask task : articleDownloadTasks.values()) {
            task.cancel(true);
        }
        articleDownloadTasks.clear();
    }

    @Override
    public int getInitialArticleIndex() {
        List<Long> articleIds = getArticleIds();

        // Returns the index of the first matching id and falls back to 0 when the id is absent.
        // For example, ids [7, 9, 12] with initial id 9 give 1.
        for (Long articleId : articleIds) {
            if (articleId.equals(initialArticleId)) {
                return articleIds.indexOf(articleId);
            }
        }

        return 0;
    }

    private void downloadContentOfArticle(int position, ArticleDetailView currentArticleDetailView) {
        List<Long> articleIds = getArticleIds();

        // A null list or an out-of-range position starts no task.
        if (articleIds != null && position >= 0 && position < articleIds.size()) {
            GetArticleTask task = new GetArticleTask(currentArticleDetailView, getContext(), null);
            task.setArticleIdList(articleIds);
            task.setTopType(topType);
            task.setSiteName(siteName);
            articleDownloadTasks.put(position, task);

            task.executeToPool(articleIds.get(position));
        }
    }

    private void cancelDownloadTask(int position) {
        GetArticleTask downloadArticleTask = articleDownloadTasks.get(position);

        if (downloadArticleTask != null) {
            downloadArticleTask.cancel(true);
            articleDownloadTasks.remove(position);
        }
    }

    public void setTopType(DPPArticle.TopType topType) {
        this.topType = topType;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}

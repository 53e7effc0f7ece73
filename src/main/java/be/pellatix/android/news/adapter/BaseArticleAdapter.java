/*
 * Supplies ViewPager pages that each show one article from a list of ids, and leaves the actual
 * loading of content to subclasses through doSetContentOnView. Each instantiated page is kept in a
 * sparse array by position until it is destroyed, so refreshAllFailedArticles can revisit live
 * pages and getChildView can look them up. setPrimaryItem records the page the pager is showing,
 * which refreshCurrentArticle and getCurrentArticle rely on. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager rebuild its pages.
 */
package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.view.articledetail.ArticleDetailScrollView;
import be.pellatix.android.news.view.articledetail.ArticleDetailView;

import java.util.List;

public abstract class BaseArticleAdapter extends PagerAdapter {
    private final List<Long> articleIds;
    private final Context context;
    private final boolean showAnnoyingTouchpoints;

    private int currentPosition;
    private View currentView;
    /**
     * Pages currently attached to the pager, keyed by their position.
     */
    private final SparseArray<ArticleDetailScrollView> currentVisibleViews = new SparseArray<ArticleDetailScrollView>();

    protected BaseArticleAdapter(Context context, List<Long> articleIds, boolean showAnnoyingTouchpoints) {
        this.context = context;
        this.articleIds = articleIds;
        this.showAnnoyingTouchpoints = showAnnoyingTouchpoints;
    }

    public abstract void doSetContentOnView(ArticleDetailView articleDetailView, int position);

    public abstract void stopTasks();

    public void setContentOnView(ArticleDetailView articleDetailView, int position, boolean forceRefresh) {
        // Content is requested only for a view that has none, unless the caller forces a reload.
        if (!articleDetailView.hasContent() || forceRefresh) {
            doSetContentOnView(articleDetailView, position);
        }
    }

    @Override
    public int getCount() {
        return articleIds.size();
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Stays null until the pager first calls this, so refreshCurrentArticle must not run
        // before then.
        currentView = (View) object;
        currentPosition = position;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The last argument is true only when no other page is alive, which is the case for the
        // first page created.
        ArticleDetailScrollView articleScrollView = new ArticleDetailScrollView(context, showAnnoyingTouchpoints, currentVisibleViews.size() == 0);
        articleScrollView.setTag(position);
        container.addView(articleScrollView);
        // A freshly built view has no content, so this always reaches doSetContentOnView before
        // the page is recorded.
        setContentOnView(articleScrollView.getArticleDetailView(), position, false);
        currentVisibleViews.put(position, articleScrollView);

        return articleScrollView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
        currentVisibleViews.remove(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same instance.
        return view.equals(object);
    }

    public void refreshAllFailedArticles() {
        // Passing false reloads only pages whose view reports no content, such as those whose
        // download failed, and leaves loaded pages untouched.
        for (int i = 0, end = currentVisibleViews.size(); i < end; i++) {
            ArticleDetailView articleDetailView = currentVisibleViews.valueAt(i).getArticleDetailView();
            setContentOnView(articleDetailView, currentVisibleViews.keyAt(i), false);
        }
    }

    public void refreshCurrentArticle() {
        ArticleDetailScrollView currentArticleView = (ArticleDetailScrollView) currentView;
        setContentOnView(currentArticleView.getArticleDetailView(), currentPosition, true);
    }

    public View getCurrentView() {
        return currentView;
    }

    public View getChildView(int position) {
        // Returns null for a position whose page is not currently instantiated.
        return currentVisibleViews.get(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public int getInitialArticleIndex() {
        return 0;
    }

    protected final Context getContext() {
        return context;
    }

    public final DPPArticle getCurrentArticle() {
        // Null until the pager has set a primary page.
        return currentView != null ? ((ArticleDetailScrollView) currentView).getArticleDetailView().getArticle() : null;
    }

    protected final List<Long> getArticleIds() {
        return articleIds;
    }

    public final Long getArticleIdAtIndex(int position) {
        return articleIds.get(position);
    }
}

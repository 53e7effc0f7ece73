/*
 * Decides when an article is put into its detail view, since the download and the request to show
 * it can arrive in either order and the loader can be paused. loadView and onArticleDownloaded
 * load the view once an article exists and a load was requested, unless paused; a request made
 * while paused is stored and carried out by resume. As the view's completion listener, it passes
 * on the first full-load notice once. Errors thrown by the view or the listener are swallowed.
 */
package be.pellatix.android.news.view.articledetail;

import be.pellatix.android.news.model.DPPArticle;

public class ArticleDetailLoader implements ArticleDetailView.IArticleLoaderListener {

    private final ArticleDetailView mArticleView;
    /**
     * mViewLoaded is set before loadArticle runs, so a load that throws still counts as done and
     * is not retried.
     */
    private boolean mViewLoaded, mPaused, mLoadViewRequested, mLoadComplete;
    private DPPArticle mArticle;
    private ArticleDetailView.IArticleLoaderListener mLoadListener;

    public ArticleDetailLoader(ArticleDetailView view) {
        mArticleView = view;
    }

    /**
     * @return true if this loader is paused
     */
    public boolean isPaused() {
        return mPaused;
    }


    public void loadView() {
        // While paused, this branch is taken even for a loaded view, but it only records the
        // request.
        if (!mViewLoaded || mPaused) {
            if (mPaused) {
                mLoadViewRequested = true;
            }
            else if (mArticle != null) {
                mViewLoaded = true;

                try {
                    mArticleView.loadArticle(mArticle);
                }
                catch (Throwable t) {
                    // ignore
                }
            }
            else {
                // not loaded yet, and there is no article available, so remember view load request
                mLoadViewRequested = true;
            }
        }
        else if (mLoadComplete) {
            onArticleFullyLoaded();
        }
    }

    public void onArticleDownloaded(DPPArticle article) {
        mArticle = article;
        // If the view was already loaded, a newly downloaded article is loaded into it again,
        // replacing the earlier one.
        if (!mPaused && (mLoadViewRequested || mViewLoaded)) {
            mViewLoaded = true;

            try {
                mArticleView.loadArticle(mArticle);
            }
            catch (Throwable t) {
                // ignore
            }
        }
    }

    public void setArticleLoadListener(ArticleDetailView.IArticleLoaderListener listener) {
        mLoadListener = listener;
    }

    @Override
    public void onArticleFullyLoaded() {
        // Later calls do nothing, so the listener hears about completion at most once.
        if (!mLoadComplete) {
            mLoadComplete = true;
            if (mLoadListener != null) {

                try {
                    mLoadListener.onArticleFullyLoaded();
                }
                catch (Throwable t) {
                    // ignore
                }
            }
        }
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;

        // Only a request still pending gets loaded here; if an article arrives while paused for a
        // view that was already loaded, it is stored but not shown on resume.
        if (mLoadViewRequested && !mViewLoaded && mArticle != null) {
            mViewLoaded = true;

            try {
                mArticleView.loadArticle(mArticle);
            }
            catch (Throwable t) {
                // ignore
            }
        }
    }
}

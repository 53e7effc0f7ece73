/*
 * Abstract contract for content views that page through a sequence of articles. They step forward
 * and back, report the current article and whether it is first or last, and reload the current or
 * every failed article.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.util.AttributeSet;

import be.pellatix.android.news.model.DPPArticle;

public abstract class DPPArticleView extends DPPView {

    protected DPPArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void goToNextArticle();

    public abstract void goToPreviousArticle();

    public abstract DPPArticle getCurrentArticle();

    public abstract void refreshCurrentArticle();

    public abstract boolean isFirstArticle();

    public abstract boolean isLastArticle();

    public abstract void refreshAllFailedArticles();
}

/*
 * Scroll container holding a vertical LinearLayout whose first child is an ArticleDetailView. The
 * ad and data flags go to that view's constructor, and the wrapping layout is passed to it as
 * well. The scroll view is reached through getArticleDetailView.
 */
package be.pellatix.android.news.view.articledetail;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ArticleDetailScrollView extends ScrollView {
    
    private final ArticleDetailView articleDetailView;

    public ArticleDetailScrollView(Context context, boolean showAds, boolean sendCimDataWhenLoaded) {
        super(context);
        
        LinearLayout articleViewWithAd = new LinearLayout(getContext());
        
        articleDetailView = new ArticleDetailView(getContext(), showAds, articleViewWithAd, sendCimDataWhenLoaded);
        articleDetailView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        articleViewWithAd.setOrientation(LinearLayout.VERTICAL);
        articleViewWithAd.addView(articleDetailView);

        // Fill viewport stretches the content to at least the visible height even when the article
        // is short.
        setFillViewport(true);
        addView(articleViewWithAd);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returning zero means focus changes and child rectangle requests leave the scroll position
     * where the user left it.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // never scroll on its own to bring a child rectangle on screen
        return 0;
    }

    public ArticleDetailView getArticleDetailView() {
        return articleDetailView;
    }

}

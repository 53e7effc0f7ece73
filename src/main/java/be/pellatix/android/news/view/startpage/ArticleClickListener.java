/*
 * Opens the tapped headline in the swipeable article detail and sends an analytics event named
 * after the startpage's type and subtype.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.model.Startpage;

import java.util.List;

/**
 * OnClickListener for article headlines: opens the article detail and tracks the tap.
 */
public class ArticleClickListener implements View.OnClickListener {

	private final Article article;
	private final Startpage startPage;
	private final List<Long> articleIdList;
	private final Context context;

	public ArticleClickListener(Context context, final Startpage startPage, List<Long> articleIdList,
			final Article article) {
		this.article = article;
		this.startPage = startPage;
		this.articleIdList = articleIdList;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Passes the whole id list together with the tapped article's id.
		ArticleDetailSwipeActivity.start(context, articleIdList, article.getId(), true, false, null);
		trackTapHeadline(article, startPage);
	}

	/**
	 * The subtype is appended only when a type exists. A type "news" with no subtype gives
	 * "Navigeren_portaal_news", and adding subtype "top" gives "Navigeren_portaal_news_top".
	 */
	private static void trackTapHeadline(final Article art, Startpage page) {
		String category = "Navigeren_portaal";
		if (page.getType() != null) {
			category += "_" + page.getType();
			if (page.getSubtype() != null) {
				category += "_" + page.getSubtype();
			}
		}
		AppState.getInstance().trackEvent(category, "Portaal: Tappen op headline", art.getTitle());
	}
}

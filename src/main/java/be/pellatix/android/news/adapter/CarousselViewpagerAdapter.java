/*
 * Shows a horizontal pager of headline views, one for each article. Tapping a headline records an
 * analytics event and opens the detail screen at that article. The ids of all articles are
 * gathered once in the constructor and passed to the detail screen, so it can page through the
 * same set.
 */
package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.view.PrioView;

import java.util.ArrayList;
import java.util.List;

public class CarousselViewpagerAdapter extends PagerAdapter {
	private final Context context;
	private final List<Article> articles;

	private String type, subType;
	private final List<Long> prioArticleIdList = new ArrayList<Long>();

	public CarousselViewpagerAdapter(Context context, List<Article> articles, String type, String subType) {
		this.type = "";
		this.subType = "";
		this.articles = articles;
		this.context = context;
		this.type = type;
		this.subType = subType;

		// The ids are captured here once, so later changes to the articles list, such as
		// clearViews, do not alter this list.
		for (Article article : articles) {
			prioArticleIdList.add(article.getId());
		}
	}

	private PrioView getPrioView(final Article article) {
		PrioView prioView = new PrioView(context, article);
		prioView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				trackTapHeadline(article);

				ScreenSelector.goToDetail(context, prioArticleIdList, article.getId(), true, false, null);
			}
		});

		return prioView;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		PrioView v = getPrioView(articles.get(position));
		collection.addView(v);		

		return v;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		PrioView v = (PrioView) view;
		v.removeAllViews();

		collection.removeView(v);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	private void trackTapHeadline(Article article) {
		// Builds the event section from type and subtype, and subtype is only appended when type
		// is set. For example, type news with a null subtype gives Navigeren_portaal_news.
		String section = "Navigeren_portaal";
		if (type != null) {
			section += "_" + type;
			if (subType != null) {
				section += "_" + subType;
			}
		}

		AppState.getInstance().trackEvent(section, "Portaal: Tappen op headline", article.getTitle());
	}

	public void clearViews() {
		// Empties the list the adapter was given. Because getItemPosition returns POSITION_NONE,
		// the update then makes the pager drop every page.
		articles.clear();
		notifyDataSetChanged();
	}
}

/*
 * A News24ListAdapter that pages through search results for one fixed query. loadMore builds the
 * search URL with the number of loaded articles as offset, then runs GetNewsItemsTask with this
 * adapter as receiver and no target view.
 */
package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.os.Handler;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.task.GetNewsItemsTask;

public class SearchListAdapter extends News24ListAdapter {
	private final String query;

	public SearchListAdapter(Activity activity, News24 news24, Settings settings, String query) {
		super(activity, news24, settings);
		this.query = query;
	}
	
	@Override
	public void loadMore(Handler uiHandler, int nrOfArticlesToLoadPerRequest) {
		// The offset is the number of articles already loaded. With 40 loaded, the next request
		// starts at 40.
		String url = BackendV2Settings.getSearchUrl(query, getArticles().size(), nrOfArticlesToLoadPerRequest, getActivity());
		
		GetNewsItemsTask getNewsItemsTask = new GetNewsItemsTask(this, getActivity(), null);
		getNewsItemsTask.execute(url);
	}
}

/*
 * Backs a list that starts with a block of ad rows, then shows the article rows, and ends with a
 * loading row for as long as the subclass reports more data. When getView reaches the loading row
 * it asks the subclass for the next batch of 20. dataDownloaded appends the result and clears the
 * pending flag so another batch can be requested. Every position mapping shifts by nrOfAds, which
 * is one lower while the ad loads and returns to amountOfAds once the ad listener fires.
 * Subclasses supply the ad view, the article cells and the conversion of raw data into articles.
 */
package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseArticleListAdapter extends BaseAdapter implements DataDownloadedReceiver<Object> {
	private static final int ARTICLES_TO_LOAD_PER_REQUEST = 20;
	
	private final Handler handler;
	private final Activity activity;

	/**
	 * Count of leading ad rows. Every position in getCount, getItem, getView and getItemViewType
	 * is offset by it.
	 */
	private int nrOfAds = 1;
	private final int amountOfAds;
	private PublisherAdView adView;
	/**
	 * Guards against a second load while one is pending, and is reset in dataDownloaded.
	 */
	private boolean isLoadingMore;
	
	private List<DPPArticle> articles;
	
	public BaseArticleListAdapter(Activity activity, Settings settings, Object data, int amountOfAds) {
		this.activity = activity;	
		this.nrOfAds = amountOfAds;
		this.amountOfAds = amountOfAds;
	
		handler = new Handler();
		
		setData(data, settings);
	}

	protected abstract PublisherAdView getAdView(Activity activity, Settings settings);
	protected abstract View getNewCell();
	protected abstract List<DPPArticle> loadArticles(Object data);
	protected abstract boolean moreDataAvailable();
	protected abstract void loadMore(Handler handler, int numArticlesToLoadPerRequest);
	protected abstract void updateView(View cell, Object article);
	protected abstract List<DPPArticle> handleDownloadedData(Object data);

	public void setData(Object data, Settings settings) {
		articles = loadArticles(data);
		adView = getAdView(activity, settings);

		// With an ad view, one ad row is held back until the ad loads. With amountOfAds 1 the ad
		// row count is 0 at first, and onAdLoaded sets it to 1 and refreshes the list so the ad
		// appears.
		if (adView != null) {
			this.nrOfAds = amountOfAds - 1;
			adView.setVisibility(View.GONE);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					try {
						nrOfAds = amountOfAds;
						super.onAdLoaded();
						adView.setVisibility(View.VISIBLE);
						notifyDataSetChanged();
					} catch (Throwable t) {
						// failures while showing the ad are ignored
					}
				}
			});
		}

		notifyDataSetChanged();
	}
	
	public List<Long> getArticleIds() {
		final List<Long> articleIds = new ArrayList<Long>(articles.size());

		for(DPPArticle article : articles) {
			articleIds.add(article.getId());
		}

		return articleIds;
	}
	
	/* Start of section that manages cells in the layout */
	
	private View getCell(int position, View cell) {
		final View cellToReturn = doGetCell(cell);
		final Object article = getArticle(position);
		
		if (article != null) {
			updateView(cellToReturn, article);
		}

		return cellToReturn;
	}
	
	private View doGetCell(View cell) {
		return  cell == null ? getNewCell() : cell;
	}
	
	private Object getArticle(int position) {		
		return articles.size() > position ? articles.get(position) : null;
	}

	/* Start of standard get methods of BaseAdapter */

	@Override
	public int getCount() {
		// Example: 10 articles, 1 ad row and more data available give 10 + 1 + 1 = 12 rows, and
		// the last of them is the loading row.
		int count = articles.size() + nrOfAds;
		
		if (moreDataAvailable()) {
			count++;
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		// Ad rows and positions past the last article, including the loading row, give null.
		return (position - nrOfAds >= articles.size() || position < nrOfAds) ? null : getArticle(position - nrOfAds);
	}

	@Override
	public long getItemId(int position) {
		return -1l;
	}
	
	/* End of standard get methods of BaseAdapter */

	/* List cells, including the ad and the loading cell */

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cellToReturn;

		if (position < nrOfAds) {
			cellToReturn = adView;
		} else if (position == getCount() - 1 && moreDataAvailable()) {
			LinearLayout animatedLoadingMoreBucket = new LinearLayout(activity);
			cellToReturn = animatedLoadingMoreBucket;
			animatedLoadingMoreBucket.setBackgroundColor(Color.GRAY);
			final ProgressBar spinner = new ProgressBar(activity);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
			animatedLoadingMoreBucket.setGravity(Gravity.CENTER);
			animatedLoadingMoreBucket.addView(spinner, layoutParams);
			if (!isLoadingMore) {
				isLoadingMore = true;
				loadMore(handler, ARTICLES_TO_LOAD_PER_REQUEST);
			}
		} else {
			// Article rows are indexed from zero after the ad rows.
			cellToReturn = getCell(position - nrOfAds, convertView);
		}

		return cellToReturn;
	}

	@Override
	public int getViewTypeCount() {
		// 3 types: Article, Ad and bottom bucket
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with getView: 1 for ad rows, 2 for the trailing loading row and 0 for article
		// rows, all within the 3 types of getViewTypeCount.
		return (position < nrOfAds) ? 1 : (position == getCount()-1 && moreDataAvailable() ? 2 : 0);
	}

	@Override
	public void dataDownloaded(Object data, View refView) {
		if (data != null) {
			final List<DPPArticle> downloadedArticles = handleDownloadedData(data);
			articles.addAll(downloadedArticles);

			notifyDataSetChanged();
		}
		
		// Reset even when data is null, so after a failed load the next display of the loading row
		// tries again.
		isLoadingMore = false;
	}

	public Activity getActivity() {
		return activity;
	}
	
	public List<DPPArticle> getArticles() {
		return Collections.unmodifiableList(articles);
	}
}

/*
 * Binds a start page's mixed list of models to list rows, choosing a row view by model type and,
 * for blocks, by block type. Rows other than ads reuse the recycled view and rebind it with the
 * shared image loader, display options, start page and article id list. Ad rows are instead cached
 * per list position in a sparse array and returned unchanged on later calls. reset stores a new
 * start page and id list, destroys every cached ad view and refreshes the list; softReset only
 * destroys the ads. setScrollState blocks or unblocks every cached ad view while the list scrolls.
 */
package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import be.pellatix.android.news.activity.PhotoOverviewActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Model;
import be.pellatix.android.news.model.PhotoItem;
import be.pellatix.android.news.model.Poll;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.StartPageAd;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.util.PublisherAdViewUtil;
import be.pellatix.android.news.view.BannerView;
import be.pellatix.android.news.view.ScrollAwareAdview;
import be.pellatix.android.news.view.startpage.ArticleClickListener;
import be.pellatix.android.news.view.startpage.PollView;
import be.pellatix.android.news.view.startpage.StartPageColumnView;
import be.pellatix.android.news.view.startpage.StartpageBigPhotoArticleView;
import be.pellatix.android.news.view.startpage.StartpagePhotoItemView;

import com.google.android.gms.ads.AdListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StartPageAdapter extends ArrayAdapter<Model> {
	
	/**
	 * Last value passed to setScrollState; updateScrollState reads it for each cached ad.
	 */
	private boolean mInScroll;
	private final Settings mSettings;
	private List<Long> mArticleIdList;
	private Startpage mStartPage;
	/**
	 * Ad views keyed by list position; they are never recycled through convertView.
	 */
	private final SparseArray<ScrollAwareAdview> mAdviews;
	private final DisplayImageOptions mDisplayOptions;
	private final ImageLoader mImageLoader;

	public StartPageAdapter(Context ctx, Startpage startPage, List<Long> articleIdList, ImageLoader imageLoader, Settings settings) {
		// A resource id of -1 is passed because getView builds every row itself, so ArrayAdapter
		// never inflates one.
		super(ctx, -1, startPage.getItems());
		this.mSettings = settings;
		// Shared by every image row: images are cached in memory and on disk, and the old image
		// stays visible while a new one loads.
		this.mDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false).build();
		mImageLoader = imageLoader;
		mAdviews = new SparseArray<ScrollAwareAdview>();
		reset(startPage, articleIdList);
	}
	
	/**
	 * Rows still come from the item list given to the constructor; the new start page and id list
	 * are what later bound rows and click listeners read.
	 */
	public void reset(Startpage startPage, List<Long> articleIdList) {
		this.mStartPage = startPage;
		this.mArticleIdList = articleIdList;
		for (int i = 0, end = mAdviews.size(); i < end; i++) {
			try {
				// Any Throwable is swallowed so one failing ad does not stop the others from being
				// destroyed.
				mAdviews.valueAt(i).destroy();
			} catch (Throwable e) {/* never mind */ }
		}
		// Emptying the cache makes the next getAdvertisementView call build a fresh ad for each
		// position.
		mAdviews.clear();
		notifyDataSetChanged();
	}
	
	public void softReset() {
		for (int i = 0, end = mAdviews.size(); i < end; i++) {
			try {
				mAdviews.valueAt(i).destroy();
			} catch (Throwable e) {/* never mind */ }
		}
		mAdviews.clear();	
	}
	
	@Override
	public int getItemViewType(int position) {
		// Bigphoto blocks map to 4, columns to 5, webview to 6, other blocks and photo items to 1,
		// polls to 2, categories to 3, ads to -1 and anything else to 0. A value of -1 is
		// AdapterView's ignore type, so ad views are never handed back as convertView.
		Model item = getItem(position);
		switch(item.getModelType()) {
			case BLOCK:
				switch(((Block)item).getType()) {
					case BIGPHOTO: 
						return 4;
					case COLUMNS: 
						return 5;
					case WEBVIEW: 
						return 6;
				}
				return 1;
			case PHOTOITEM: return 1;
			case POLL: return 2;
			case CATEGORY: return 3;
			case ADVERTISEMENT: return -1; 
		}
		return 0;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must stay above the largest type returned, which is 6.
		return 8;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Category items and unknown types get emptyView.
		Model item = getItem(position);
		switch(item.getModelType()) {
			case BLOCK:
				return getBlockView((Block)item, convertView);
			case PHOTOITEM:
				return getPhotoView((PhotoItem)item, convertView);
			case POLL:
				return getPollView((Poll)item, convertView);
			case ADVERTISEMENT: 
				return getAdvertisementView(position, (StartPageAd)item);
		}
		return emptyView(convertView);
	}
	
	private View getAdvertisementView(int position, StartPageAd item) {
		// Returning the cached view for a position keeps the loaded ad when the row scrolls back
		// into view.
		ScrollAwareAdview dfpAdView = mAdviews.get(position);
		if (dfpAdView == null) {	
			dfpAdView = new ScrollAwareAdview(getContext());
			dfpAdView.setAdView(PublisherAdViewUtil.createAdView(
					(Activity)getContext(), mSettings, "home", item.getSubType(), item.getPosition()));
			dfpAdView.setBackgroundColor(AppConfig.getFont("caroussel.title", getContext()).getBackgroundColor());
			// Kept hidden until onAdLoaded shows it; a failed load leaves it gone.
			dfpAdView.setVisibility(View.GONE);
			// Final copy so the anonymous listener can reach the view.
			final ScrollAwareAdview copy = dfpAdView;
			dfpAdView.getAdView().setAdListener(new AdListener(){
				@Override
				public void onAdFailedToLoad(int errorCode) {
					try {
						super.onAdFailedToLoad(errorCode);
						copy.setVisibility(View.GONE);
					} catch (Throwable e) { /* Never mind */ }
				}
				@Override
				public void onAdLoaded() {
					try {
						super.onAdLoaded();
						copy.setVisibility(View.VISIBLE);
					} catch (Throwable e) { /* Never mind */ }
				}
			});
			dfpAdView.setVisibility(View.GONE);
			// Stored only after the listener is attached, so a cached view is always fully set up.
			mAdviews.put(position, dfpAdView);
		}	
		return dfpAdView;
	}
	
	private View getBlockView(Block item, View convertView) {
		switch(item.getType()) {
			case BIGPHOTO: 
				return getBigPhotoView(item, convertView);
			case COLUMNS: 
				return getColumnView(item, convertView);
			case WEBVIEW: 
				return getBannerView(item, convertView);
		}
		// Unknown block types get a blank row.
		return emptyView(convertView);
	}

	private View getColumnView(Block item, View convertView) {
		// The view type ensures a recycled view here is already a StartPageColumnView; the image
		// loader is set only when the view is first created.
		if(convertView == null) {
			convertView = new StartPageColumnView(getContext());
			((StartPageColumnView) convertView).setImageDownloader(mImageLoader, mDisplayOptions);
		}
		StartPageColumnView columnContainer = (StartPageColumnView) convertView;
		columnContainer.setColumns(item.getColumns(), mStartPage, mArticleIdList);
		columnContainer.requestLayout();
		return convertView;
	}

	private View getBannerView(Block item, View convertView) {
		if(convertView == null) {
			convertView = new BannerView(getContext());
		}
		((BannerView) convertView).loadFromUrl(item.getUrl());
		return convertView;
	}

	private View getBigPhotoView(Block item, View convertView) {
		Article article = item.getArticle();
		if(convertView == null) {
			convertView = new StartpageBigPhotoArticleView(getContext());
		}
		// Replaced on each bind so a recycled view opens the article of its current row.
		convertView.setOnClickListener(new ArticleClickListener(getContext(), mStartPage, mArticleIdList, article));
		((StartpageBigPhotoArticleView)convertView).reset(article, item.getTitle(), mImageLoader, mDisplayOptions);
		return convertView;
	}

	private View getPollView(Poll item, View convertView) {
		if(convertView == null) {
			convertView = new PollView(getContext());
		}
		((PollView) convertView).reset(item);
		return convertView;
	}
	
	private View getPhotoView(PhotoItem item, View convertView) {
		if(convertView == null) {
			convertView = new StartpagePhotoItemView(getContext());
			convertView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// mStartPage is read at click time, so a listener set once at creation still
					// follows later reset calls.
					PhotoOverviewActivity.start(v.getContext(), BackendV2Settings.getPhotoOverviewUrl(v.getContext()), mStartPage.getNavigationId());
				}
			});
		}
		((StartpagePhotoItemView)convertView).reset(item, mImageLoader, mDisplayOptions);
		return convertView;
	}
	
	private View emptyView(View convertView) {
		// Blank placeholder that draws nothing; a recycled view is returned as it is.
		return convertView == null ? new View(getContext()) {
			@Override
			protected void onDraw(Canvas canvas) {}
		} : convertView;
	}

	public void setScrollState(final boolean inScroll) {
		this.mInScroll = inScroll;
		updateScrollState();
	}
	
	private void updateScrollState() {
		// Only ad views created so far are affected; ones built later keep their default state
		// until the next call.
		for (int i = 0, end = mAdviews.size(); i < end; i++) {
			try {
				if (mInScroll) mAdviews.valueAt(i).block();
				else mAdviews.valueAt(i).unblock();
			} catch (Throwable e) {/* never mind */ }
		}
	}

}

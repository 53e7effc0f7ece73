/*
 * A BaseArticleListAdapter for the regional news articles of one site. It records the server's
 * total article count from each RegionNews, so moreDataAvailable can compare it with the number of
 * articles loaded. loadMore asks DownloadRegionNewsTask for the next page, passing the site, the
 * page size and the current count as offset. handleDownloadedData refreshes the total and returns
 * the new articles to the base class. Each row shows a thumbnail through Universal Image Loader,
 * plus the label in upper case, the title and the formatted publication date.
 */
package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.regio.RegionNews;
import be.pellatix.android.news.task.DownloadRegionNewsTask;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.StringUtils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RegionNewsAdapter extends BaseArticleListAdapter {
    private final long siteId;
    /**
     * Built once, with both disc and memory caching enabled, and shared by every thumbnail load.
     */
    private final DisplayImageOptions options;
    /**
     * Server-side total for the site, refreshed by each download. With a total of 50 and 20
     * loaded, more data is available.
     */
    private long totalNrOfArticles;

    public RegionNewsAdapter(Activity context, RegionNews regionNews, long siteId) {
        super(context, null, regionNews, 0);

        this.siteId = siteId;
        options = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).build();
    }

    @Override
    public void setData(Object data, Settings settings) {
        RegionNews regionNews = (RegionNews) data;
        totalNrOfArticles = regionNews.getNrOfArticles();

        super.setData(data, settings);
    }

    @Override
    protected List<DPPArticle> loadArticles(Object data) {
        // Returns a new list holding the region's articles.
        return new ArrayList<DPPArticle>(((RegionNews) data).getArticles());
    }

    @Override
    public PublisherAdView getAdView(Activity context, Settings previousSettings) {
        // This list has no ad view.
        return null;
    }

    @Override
    public boolean moreDataAvailable() {
        // The int size is widened to long for the comparison, so loading stops once the loaded
        // count reaches the total.
        return getArticles().size() < totalNrOfArticles;
    }

    @Override
    public void updateView(View view, Object article) {
        DPPArticle regionNewsArticle = (DPPArticle) article;

        ImageView regionImageView = (ImageView) view.findViewById(R.id.regionImageView);
        updateThumbnail(regionNewsArticle.getPhotoUri(), regionImageView);

        ((TextView) view.findViewById(R.id.cityView)).setText(regionNewsArticle.getLabel().toUpperCase());
        ((TextView) view.findViewById(R.id.titleView)).setText(regionNewsArticle.getTitle());
        ((TextView) view.findViewById(R.id.timeView)).setText(" - " +
                DateUtil.getDateAsString(regionNewsArticle.getPublicationDate(), getActivity(), false));
    }

    private void updateThumbnail(String imgUrl, ImageView regionImageView) {
        ImageLoader imageLoader = BitmapUtil.getImageLoader(getActivity());
        // Cancels any pending load bound to this row's view, so an image for an earlier article
        // cannot land in it.
        imageLoader.cancelDisplayTask(regionImageView);

        //clear old one
        regionImageView.setImageDrawable(null);

        // An empty URL hides the image view instead of showing an empty slot.
        if (StringUtils.isEmpty(imgUrl))
            regionImageView.setVisibility(View.GONE);
        else {
            regionImageView.setVisibility(View.VISIBLE);
            String finalUrl = ImageProvider.getInstance().getPhotoURL(imgUrl, getActivity());

            // The memory cache is looked up under finalUrl with "_" appended. On a hit the bitmap
            // is set directly rather than going through displayImage.
            Bitmap cachedBitmap = imageLoader.getMemoryCache().get(finalUrl + "_");
            if (cachedBitmap == null)
                imageLoader.displayImage(finalUrl, regionImageView, options);
            else //avoid flickering
                regionImageView.setImageBitmap(cachedBitmap);
        }
    }

    @Override
    public void loadMore(Handler uiHandler, int nrOfArticlesToLoadPerRequest) {
        DownloadRegionNewsTask downloadRegionNewsTask = new DownloadRegionNewsTask(this, getActivity(), null);
        // The arguments are site id, page size and offset, where the offset is the number of
        // articles loaded. With 20 loaded and 20 per request, the next 20 are fetched from offset
        // 20.
        downloadRegionNewsTask.execute(siteId, (long) nrOfArticlesToLoadPerRequest, (long) getArticles().size());
    }

    @Override
    public View getNewCell() {
        return getActivity().getLayoutInflater().inflate(R.layout.region_list_cell, null);
    }

    @Override
    protected List<DPPArticle> handleDownloadedData(Object dataStructure) {
        RegionNews regionNews = (RegionNews) dataStructure;
        // The total is refreshed on every page, so moreDataAvailable follows the latest server
        // count.
        totalNrOfArticles = regionNews.getNrOfArticles();

        return regionNews.getArticles();
    }
}

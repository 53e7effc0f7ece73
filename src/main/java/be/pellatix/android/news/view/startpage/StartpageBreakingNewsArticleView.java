/*
 * Cell used when a column holds a single article: the photo on top with a small top padding and
 * the title beneath it, on a background colour read from the title font's configuration, which
 * StartPageColumnView reads back to paint the column behind it.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.model.Font;
import be.pellatix.android.news.model.Photo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

class StartpageBreakingNewsArticleView extends StartPagePhotoView {

    private final TextView mTitleView;

	StartpageBreakingNewsArticleView(Context context) {
		super(context);

	    setLoadingResource(R.drawable.nophoto_100x100);

        mImageView.setPadding(0,5,0,0);
	    LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    // The title goes directly below the photo.
	    layoutParams.addRule(RelativeLayout.BELOW, getImageViewId());

        mTitleView = new TextView(context);

	    mTitleView.setPadding(3, 0, 3, 10);
	    mTitleView.setGravity(Gravity.LEFT);

        AppConfig.configure(mTitleView, "startpage.breakingnews.title", getContext());
        Font font = AppConfig.getFont("startpage.breakingnews.title", getContext());
        // White or 0 leave the cell without a background; any other colour is also painted behind
        // the whole column by StartPageColumnView.
        setBackgroundColor(font.getBackgroundColor());
        addView(mTitleView, layoutParams);
	}

	public void reset(Article article, ImageLoader loader, DisplayImageOptions displayOptions) {
		Photo photo = article.getFirstPhoto();

		// Without a photo the null URL cancels any pending load and shows the placeholder.
		loadImageFromUrl(photo != null ? photo.getUrl() : null, loader, displayOptions);

		// The title is set on every reset, so a reused view never keeps the previous article's
		// title.
		mTitleView.setText(article.getTitle());
	}
}

/*
 * A photo-over-title tile for one article in a small start-page column. The constructor stacks the
 * title under the inherited image view and takes the title style and the tile background from the
 * "startpage.smallcolumn.title" font settings. reset then fills the tile for a given article.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.graphics.Color;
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

public class StartpageSmallColumnArticleView extends StartPagePhotoView {
	private static final int HORIZONTAL_PADDING = 10;
	private static final int PADDING_BETWEEN_TEXT_AND_PHOTO = 10;
	private static final int BOTTOM_PADDING = 25;

	private static final int TOP_PADDING = 20;
	private final TextView mTitleView;

	public StartpageSmallColumnArticleView(final Context context) {
		super(context);

		setLoadingResource(R.drawable.nophoto_100x100);

		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Anchors the title below the inherited image view, so the photo sits on top and the title
		// directly under it.
		layoutParams.addRule(RelativeLayout.BELOW, this.getImageViewId());

		// The photo gets 20 px at the top and 10 px at the sides and bottom; the title adds its
		// own 25 px bottom padding.
		mImageView.setPadding(HORIZONTAL_PADDING, TOP_PADDING, HORIZONTAL_PADDING,
				PADDING_BETWEEN_TEXT_AND_PHOTO);

		mTitleView = new TextView(context);
		mTitleView.setPadding(HORIZONTAL_PADDING, 0, HORIZONTAL_PADDING, BOTTOM_PADDING);
		mTitleView.setGravity(Gravity.CENTER_HORIZONTAL);

		AppConfig.configure(mTitleView, "startpage.smallcolumn.title",
				this.getContext());

		final Font font = AppConfig.getFont("startpage.smallcolumn.title", getContext());
		// The whole tile takes the background colour of the title font, so there is no visible
		// edge between photo and text.
		this.setBackgroundColor(font.getBackgroundColor());

		this.addView(mTitleView, layoutParams);
	}

	public void reset(final Article article, final ImageLoader imageLoader,
			final DisplayImageOptions options) {
		final Photo photo = article.getFirstPhoto();
		if (photo != null) {
			this.loadImageFromUrl(photo.getUrl(), imageLoader, options);
		} else {
			this.clearImage();
		}
		mTitleView.setText(article.getTitle());
	}

	@Override
	public int getLineColor() {
		return Color.WHITE;
	}

}

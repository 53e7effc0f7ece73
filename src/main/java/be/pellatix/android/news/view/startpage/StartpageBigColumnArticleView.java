/*
 * Big-column start-page cell: the article title on top, the photo below it with side and bottom
 * padding, and a category-and-comment-count label laid over the photo's bottom-left corner. reset
 * fills these from an article, and the inherited border lines use LINE_COLOR in place of black.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.model.Photo;
import be.pellatix.android.news.view.cell.CategoryWithNrOfCommentsView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

class StartpageBigColumnArticleView extends StartPagePhotoView {

	private static final int CATEGORY_WIDTH = 140;
	private static final int CATEGORY_FONT_SIZE = 12;

	private static final int TOP_PADDING = 20;

	private static final int PADDING_BETWEEN_TEXT_AND_PHOTO = 10;
	private static final int HORIZONTAL_PADDING = 10;

    private static final int BOTTOM_PADDING = 30;

	private static final int LINE_COLOR = 0XFFE6E6E6;

    public static final int MIN_WIDTH = 200;

	private final TextView mTitleView;
	private final CategoryWithNrOfCommentsView mCategoryWithNrOfCommentsView;

	protected StartpageBigColumnArticleView(Context context) {
		super(context);
		setLoadingResource(R.drawable.nophoto_200x113);

		LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mTitleView = addTitleView(context, layoutParams);

		// The photo's bottom padding equals the label's bottom padding, so once the label is
		// bottom-aligned its text ends where the photo's content ends.
		mImageView.setPadding(HORIZONTAL_PADDING, 0, HORIZONTAL_PADDING, BOTTOM_PADDING);
		mImageView.setAdjustViewBounds(true);

		// Photo below the title
		((LayoutParams) mImageView.getLayoutParams()).addRule(RelativeLayout.BELOW, mTitleView.getId());

		mCategoryWithNrOfCommentsView = addCategoryWithNrOfCommentsView();
	}

	private CategoryWithNrOfCommentsView addCategoryWithNrOfCommentsView() {
		CategoryWithNrOfCommentsView categoryWithNrOfCommentsView = new CategoryWithNrOfCommentsView(getContext(), CATEGORY_WIDTH, CATEGORY_FONT_SIZE);
		categoryWithNrOfCommentsView.setPadding(HORIZONTAL_PADDING, 0, 0, BOTTOM_PADDING);

		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// FIT_XY stretches the bitmap to fill the image view's padded area.
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Aligning with the image's bottom and left edges lays the label over the photo rather
		// than below it.
		params.addRule(ALIGN_BOTTOM, mImageView.getId());
		params.addRule(ALIGN_LEFT, mImageView.getId());

		addView(categoryWithNrOfCommentsView, params);
		return categoryWithNrOfCommentsView;
	}

	private TextView addTitleView(Context context, LayoutParams layoutParams) {
		TextView titleView = new TextView(context);
		// This id is what the image's BELOW rule refers to.
		titleView.setId(R.id.StartPageImageTitleId);
		titleView.setPadding(HORIZONTAL_PADDING, TOP_PADDING, HORIZONTAL_PADDING, PADDING_BETWEEN_TEXT_AND_PHOTO);
		titleView.setGravity(Gravity.LEFT);

		AppConfig.configure(titleView, "startpage.bigcolumn.title", getContext());

		addView(titleView, layoutParams);
		return titleView;
	}

	public void reset(Article article, ImageLoader loader, DisplayImageOptions displayOptions) {
		Photo photo = article.getFirstPhoto();

		// Without a photo the placeholder bitmap is shown.
		if (photo != null) {
			loadImageFromUrl(photo.getUrl(), loader, displayOptions);
		}
		else {
			clearImage();
		}

		mTitleView.setText(article.getTitle());
		// The article must have a category, because its name is read without a null check.
		mCategoryWithNrOfCommentsView.updateCategory(article.getCategory().getName());
		mCategoryWithNrOfCommentsView.updateNrOfComments(article.getNrOfComments());
	}

	@Override
	public int getLineColor() {
		return LINE_COLOR;
	}
}

/*
 * Builds one row of an article list in code: a fixed-width thumbnail on the left with a
 * category-and-comment-count strip laid over its bottom edge, and a column on the right with the
 * title above the timestamp. The constructor creates all child views once. Callers then fill the
 * row through the update methods and call applyUpdates afterwards so it is redrawn and measured
 * again. Thumbnails come from the Universal Image Loader instance returned by BitmapUtil, and a
 * placeholder bitmap is shown until the real image arrives.
 */
package be.pellatix.android.news.view.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.DimensionUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ArticleListCell extends LinearLayout {

    /**
     * Passed to CategoryWithNrOfCommentsView as its text size, which TextView.setTextSize reads as
     * scaled pixels.
     */
    private static final int CATEGORY_FONT_SIZE = 8;
    /**
     * Maximum category label width in dp; the category view converts it to pixels itself.
     */
    private static final int CATEGORY_WIDTH = 70;
    /**
     * Given to setPadding without conversion, so it is in raw pixels, unlike the dp values passed
     * through DimensionUtil.
     */
    private static final int PADDING = 10;
    private static final int MINIMUM_CELL_HEIGHT = 80;
    private static final int CELL_WIDTH = 125;
    private static final int IMAGEPADDING = PADDING;

    private CategoryWithNrOfCommentsView categoryWithNrOfCommentsView;
    private TextView titleView;
    private ImageView imageView;
    private TextView timeStampView;

    /**
     * Static, so every cell shares one placeholder bitmap and the resource is decoded at most
     * once; it stays null until the first thumbnail update that needs it.
     */
    private static Bitmap noPhoto = null;
    /**
     * Thumbnails loaded through displayImage are cached both on disk and in memory.
     */
    private DisplayImageOptions options;

    public ArticleListCell(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        setPadding(PADDING, PADDING, PADDING, PADDING);
        addComponents();
        options = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .build();
    }

    /**
     * The image is added to the RelativeLayout before the category strip so that the strip draws
     * on top of it. The left container is added before the text column, so in the horizontal row
     * it sits on the left.
     */
    private void addComponents() {
        setBackgroundColor(Color.WHITE);
        setOrientation(HORIZONTAL);
        RelativeLayout imageWithCategoryAndNrOfCommentsView = new RelativeLayout(getContext());
        // Right padding keeps the thumbnail apart from the text column.
        imageWithCategoryAndNrOfCommentsView.setPadding(0, 0, PADDING, 0);
        addView(imageWithCategoryAndNrOfCommentsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addImageView(imageWithCategoryAndNrOfCommentsView);
        addCategoryWithNrOfCommentsView(imageWithCategoryAndNrOfCommentsView);
        addTitleAndTimestampView();

        // Keeps a minimum row height when the title is short and no image is shown yet.
        setMinimumHeight(DimensionUtil.dpToPixels(getContext(), MINIMUM_CELL_HEIGHT));
    }

    private void addCategoryWithNrOfCommentsView(RelativeLayout imageWithLabelAndNrOfCommentsView) {
        categoryWithNrOfCommentsView = new CategoryWithNrOfCommentsView(getContext(), CATEGORY_WIDTH, CATEGORY_FONT_SIZE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the strip to the bottom of the thumbnail container, overlapping the image's lower
        // edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageWithLabelAndNrOfCommentsView.addView(categoryWithNrOfCommentsView, params);
    }

    private void addTitleAndTimestampView() {
        LinearLayout titleAndTimestampView = new LinearLayout(getContext());
        titleAndTimestampView.setOrientation(VERTICAL);
        titleView = new TextView(getContext());
        // A title longer than three lines is cut off with an ellipsis at the end.
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        AppConfig.configure(titleView, "news24.cell.title", getContext());
        titleAndTimestampView.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        timeStampView = new TextView(getContext());
        timeStampView.setGravity(Gravity.CENTER_VERTICAL);
        AppConfig.configure(timeStampView, "news24.cell.timestamp", getContext());
        titleAndTimestampView.addView(timeStampView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(titleAndTimestampView);
    }

    private void addImageView(RelativeLayout imageWithLabelAndNrOfCommentsView) {
        imageView = new ImageView(getContext());
        // With adjustViewBounds the view follows the bitmap's aspect ratio, and FIT_START aligns
        // the scaled image to the top-left.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setAdjustViewBounds(true);
        // The minimum width and the layout width come from the same dp constant, so the image
        // column has the same width in every row.
        imageView.setMinimumWidth(DimensionUtil.dpToPixels(getContext(), CELL_WIDTH));
        imageWithLabelAndNrOfCommentsView.addView(imageView, new LinearLayout.LayoutParams(DimensionUtil.dpToPixels(getContext(), CELL_WIDTH), LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Call after a batch of update methods so changed text or images are redrawn and the row is
     * measured again.
     */
    public void applyUpdates() {
        invalidate();
        requestLayout();
    }

    public void updateThumbnail(String imgUrl) {
        final ImageLoader imageLoader = BitmapUtil.getImageLoader(getContext());
        // Cancels any load still pending for this ImageView, so a load started for an earlier URL
        // cannot replace the image set below.
        imageLoader.cancelDisplayTask(imageView);
        if (imgUrl == null) {
            imageView.setImageBitmap(getNoPhoto(R.drawable.nophoto));
        } else {
            String finalUrl = ImageProvider.getInstance().getPhotoURL(imgUrl, getContext());
            // A memory-cache hit is shown synchronously, so no placeholder appears first. The
            // lookup key is the resolved URL with "_" appended.
            Bitmap cachedBitmap = imageLoader.getMemoryCache().get(finalUrl + "_");
            if (cachedBitmap == null) {
                // On a cache miss the placeholder shows first, and displayImage replaces it
                // asynchronously once the bitmap has loaded.
                imageView.setImageBitmap(getNoPhoto(R.drawable.nophoto));
                imageLoader.displayImage(finalUrl, imageView, options);
            } else {
                imageView.setImageBitmap(cachedBitmap);
            }
        }
    }

    /**
     * Decodes lazily into the static field. Only the first id is ever decoded, so a later call
     * with a different id still returns that first bitmap.
     */
    private Bitmap getNoPhoto(int id) {
        if (noPhoto == null) {
            noPhoto = BitmapFactory.decodeResource(getResources(), id);
        }
        return noPhoto;
    }

    public void updateCategory(String category) {
        categoryWithNrOfCommentsView.updateCategory(category);
    }

    public void updateTitle(String title) {
        titleView.setText(title);
    }

    public void updateNrOfComments(String nrOfComments) {
        categoryWithNrOfCommentsView.updateNrOfComments(nrOfComments);
    }

    public void updateTimeStamp(String timeStamp) {
        timeStampView.setText(timeStamp);
    }
}

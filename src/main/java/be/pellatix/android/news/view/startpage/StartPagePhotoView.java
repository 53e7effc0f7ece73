/*
 * Base for start-page article cells: a relative layout holding one image that fills the width at
 * the bitmap's aspect ratio, optional centred border lines, and a background colour that can be
 * read back. Subclasses set a placeholder resource, add their text views around mImageView, and
 * call loadImageFromUrl on each reset. The placeholder bitmap is shown while a download runs or
 * when there is no URL. Placeholder bitmaps are decoded once per resource id and shared by every
 * instance through a static cache.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.ImageProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StartPagePhotoView extends RelativeLayout {

    /**
     * Shared by all instances and never cleared; keys are drawable resource ids.
     */
    private static SparseArray<Bitmap> mLoadingResourcesCache;
    private Paint mBorderPaint;
    /**
     * Border line lengths as fractions of the side they run along; 0 means no line on that side.
     */
    private float mLeftLine;
    private float mTopLine;
    private float mRightLine;
    private float mBottomLine;
    private boolean mHasBorder;
    private int mBackgroundColor;

    protected ImageView mImageView;

    /**
     * URL last requested, before ImageProvider rewrites it; used to skip reloading when a reused
     * view gets the same photo again.
     */
    private String mImageUrl;
    private int mLoadingResource;

    public StartPagePhotoView(Context context) {
        super(context);
        init();
    }

    public StartPagePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartPagePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setBackgroundColor(int color) {
        // White and 0 remove the background instead of painting it, but the colour is still
        // stored, so getBackgroundColor reports what was asked for.
        if (color == Color.WHITE || color == 0) {
            setBackgroundResource(0);
        }
        else {
            super.setBackgroundColor(color);
        }

        mBackgroundColor = color;
    }

    private void init() {
        mImageView = new ImageView(getContext()) {
            // Make sure that the images always fills up the parent, keeping
            // aspect ratio
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                if (getDrawable() instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) getDrawable()).getBitmap();
                    // Height follows the bitmap's aspect ratio at the measured width: a width of
                    // 300 with a 200x113 bitmap gives 300 / 200 * 113 = 169.5, truncated to 169.
                    int height = (int) ((float) getMeasuredWidth() / bmp.getWidth() * bmp.getHeight());

                    setMeasuredDimension(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }
        };

        mImageView.setAdjustViewBounds(true);
        mImageView.setId(R.id.StartPageImageId1);

        addView(mImageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    protected void loadImageFromUrl(String imageUrl, ImageLoader downloader, DisplayImageOptions displayOptions) {
        // Equal non-null URLs return at once; a null URL always falls through and ends up showing
        // the placeholder.
        if (mImageUrl != null && mImageUrl.equals(imageUrl)) {
            return;
        }

        mImageUrl = imageUrl;

        // Cancelling first keeps an earlier download that is still running from replacing the new
        // image when it finishes.
        downloader.cancelDisplayTask(mImageView);

        if (imageUrl == null) {
            mImageView.setImageBitmap(getLoadingResource(mLoadingResource));
        }
        else {
            imageUrl = ImageProvider.getInstance().getPhotoURL(imageUrl, getContext());
            // A bitmap already in the loader's memory cache under this key is shown straight away,
            // with no placeholder in between.
            Bitmap cachedBitmap = downloader.getMemoryCache().get(imageUrl + "_");
            if (cachedBitmap == null) {
                mImageView.setImageBitmap(getLoadingResource(mLoadingResource));
                // The placeholder stays until the loader delivers the bitmap into mImageView.
                downloader.displayImage(imageUrl, mImageView, displayOptions);
            }
            else {
                mImageView.setImageBitmap(cachedBitmap);
            }
        }
    }

    public void setLoadingResource(int loadingResource) {
        this.mLoadingResource = loadingResource;
    }

    /**
     * Clears the image, the loading resource drawable is displayed again
     */
    public void clearImage() {
        mImageView.setImageBitmap(getLoadingResource(mLoadingResource));
    }

    private Bitmap getLoadingResource(int resId) {
        if (mLoadingResourcesCache == null) {
            mLoadingResourcesCache = new SparseArray<Bitmap>();
        }

        Bitmap bmp = mLoadingResourcesCache.get(resId);

        if (bmp == null) {
            // Decoded only on the first request for this resource id; later calls from any
            // instance get the cached bitmap.
            bmp = BitmapFactory.decodeResource(getResources(), resId);
            mLoadingResourcesCache.put(resId, bmp);
        }

        return bmp;
    }

    protected void dispatchDraw(Canvas canvas) {
        // Border lines are drawn after the children, so they appear on top of the image and text.
        super.dispatchDraw(canvas);

        if (mHasBorder) {
            int height = getHeight();
            int width = getWidth();

            if (mLeftLine != 0) {
                // Each line is centred on its side: with a height of 100 and a fraction of 0.9,
                // from = (100 - 90) / 2 = 5 and to = 5 + 90 = 95.
                int from = (int) ((height - (height * mLeftLine)) / 2);
                int to = (int) (from + height * mLeftLine);
                canvas.drawLine(0, from, 0, to, mBorderPaint);
            }

            if (mRightLine != 0) {
                int from = (int) ((height - (height * mRightLine)) / 2);
                int to = (int) (from + height * mRightLine);
                // The right and bottom lines sit at width - 1 and height - 1, the last pixel
                // inside the view.
                canvas.drawLine(width - 1, from, width - 1, to, mBorderPaint);
            }

            if (mTopLine != 0) {
                int from = (int) ((width - (width * mTopLine)) / 2);
                int to = (int) (from + width * mTopLine);
                canvas.drawLine(from, 0, to, 0, mBorderPaint);
            }

            if (mBottomLine != 0) {
                int from = (int) ((width - (width * mBottomLine)) / 2);
                int to = (int) (from + width * mBottomLine);
                canvas.drawLine(from, height - 1, to, height - 1, mBorderPaint);
            }
        }
    }

    public void setBorder(float left, float top, float right, float bottom) {
        this.mLeftLine = left;
        this.mTopLine = top;
        this.mRightLine = right;
        this.mBottomLine = bottom;

        mHasBorder = mLeftLine != 0 || mRightLine != 0 || mTopLine != 0 || mBottomLine != 0;

        if (mHasBorder) {
            if (mBorderPaint == null) {
                // The paint takes getLineColor when it is first needed, so a subclass override
                // decides the colour; clearing all four sides drops the paint.
                mBorderPaint = getLinePaint();
            }
        } else {
            mBorderPaint = null;
        }

        invalidate();
    }

    private Paint getLinePaint() {
        Paint paint = new Paint();
        paint.setColor(getLineColor());
        return paint;
    }

    public int getLineColor() {
        return Color.BLACK;
    }

    public int getImageViewId() {
        return mImageView.getId();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}

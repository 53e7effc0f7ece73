/*
 * Lays out start-page articles in side-by-side columns, giving each column a share of the pixel
 * width in proportion to its declared width and stacking its articles from top to bottom. Callers
 * hand in the image loader through setImageDownloader and the data through setColumns, which
 * rebuilds every child; onLayout rebuilds again whenever the width differs from the one last used.
 * Article views are recycled: removeAllViews returns each child to a queue for its type, and the
 * get…View helpers take from those queues before creating new views. Each rebuild also records a
 * start x and a colour per column, which dispatchDraw paints behind the children.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.model.Column;
import be.pellatix.android.news.model.Startpage;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class StartPageColumnView extends RelativeLayout {

    private static final float SMALL_COLUMN_BOTTOM_BORDER = 1;
    private static final float SMALL_COLUMN_LAST_BOTTOM_BORDER = 0;

    private static final float BIG_COLUMN_BOTTOM_BORDER = 0.9f;
    private static final float BIG_COLUMN_LAST_BOTTOM_BORDER = 0;
    private static final float BIG_COLUMN_RIGHT_BORDER = 1;

    /**
     * Columns from the last setColumns call; null or empty makes repositionViews leave the view
     * with no children.
     */
    private List<Column> mColumns;

    private ImageLoader mDownloader;
    private DisplayImageOptions mDisplayOptions;
    /**
     * Pools of detached article views, one queue per article view type, filled by removeAllViews
     * and drained by the get…View helpers.
     */
    private Queue<StartpageBreakingNewsArticleView> mAvailableBreakingNewsViews;
    private Queue<StartpageSmallColumnArticleView> mAvailableSmallColumnViews;
    private Queue<StartpageBigColumnArticleView> mAvailableBigColumnViews;

    private Paint mPaint;
    /**
     * One entry per column, built by repositionViews: first is the column's left x in pixels,
     * second the background colour of its last article view.
     */
    private List<Pair<Integer, Integer>> mColumnBackgroundColors;
    /**
     * Counter read by getNextId; resetIds sets it back to 1 at the start of each rebuild, so ids
     * come from the same sequence every time.
     */
    private int mCurrentIdOffset;

    /**
     * Width the current children were sized for; onLayout compares it with getWidth to decide
     * whether to rebuild.
     */
    private int mLastWidth;

    private Startpage mStartPage;

    private List<Long> mArticleIds;

    public StartPageColumnView(Context context) {
        super(context);
        init();
    }

    public StartPageColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartPageColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setColumns(List<Column> columns, Startpage startPage, List<Long> articleIds) {
        this.mColumns = columns;

        this.mStartPage = startPage;
        this.mArticleIds = articleIds;

        repositionViews();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Rebuild only when the width has changed, because a rebuild itself calls requestLayout
        // and so leads to another layout pass.
        if (mLastWidth != getWidth()) {
            repositionViews();
        }
    }

    private void repositionViews() {
        // Clearing first sends every current child back to the pools, so the loop below reuses
        // them instead of creating new views.
        removeAllViews();

        resetIds();

        mColumnBackgroundColors.clear();

        if (mColumns == null || mColumns.isEmpty()) {
            return;
        }

        // Before the first layout getWidth is 0, so the configured screen width is used; the
        // stored value is what onLayout later compares against, which triggers a rebuild if the
        // real width turns out different.
        mLastWidth = getWidth();

        if (mLastWidth == 0) {
            mLastWidth = AppConfig.screenWidth;
        }

        float totalLayoutWidth = mLastWidth;
        float totalColumnWidth = 0;

        for (Column column : mColumns) {
            totalColumnWidth += column.getWidth();
        }

        float currentX = 0;

        for (Column column : mColumns) {
            // The column's share of the pixel width: declared widths 100 and 300 in an 800 px
            // layout give 100 / 400 * 800 = 200 px and 300 / 400 * 800 = 600 px.
            float columnWidth = (column.getWidth() / totalColumnWidth * totalLayoutWidth);

            // A column with exactly one article uses the breaking-news view; otherwise a declared
            // width above 200 picks the big-column view and any other width the small-column view.
            boolean breakingNews = column.getArticles().size() == 1;
            boolean bigColumn = column.getWidth() > 200;

            // row becomes 1-based once incremented, so row == size marks the last article, which
            // gets a zero bottom border instead of the separator line.
            int row = 0;

            int previousIdx = -1;
            int backgroundColor = 0;
            StartPagePhotoView articleView = null;

            for (Article article : column.getArticles()) {
                row++;

                if (breakingNews) {
                    // Breaking news
                    StartpageBreakingNewsArticleView breakingNewsView = getBreakingNewsView();
                    breakingNewsView.reset(article, mDownloader, mDisplayOptions);
                    articleView = breakingNewsView;
                }
                else if (bigColumn) {
                    // Big Column
                    StartpageBigColumnArticleView bigColumnView = getBigColumnView();
                    // Big-column views get a right line over the full height and a bottom line
                    // over 0.9 of the width, centred; the last article in the column gets no
                    // bottom line.
                    bigColumnView.setBorder(0, 0, BIG_COLUMN_RIGHT_BORDER, row == column.getArticles().size() ? BIG_COLUMN_LAST_BOTTOM_BORDER : BIG_COLUMN_BOTTOM_BORDER);
                    bigColumnView.reset(article, mDownloader, mDisplayOptions);
                    articleView = bigColumnView;
                }
                else {
                    // Small Column
                    StartpageSmallColumnArticleView smallColumnView = getSmallColumnView();
                    smallColumnView.setBorder(0, 0, 0, row == column.getArticles().size() ? SMALL_COLUMN_LAST_BOTTOM_BORDER : SMALL_COLUMN_BOTTOM_BORDER);
                    smallColumnView.reset(article, mDownloader, mDisplayOptions);
                    articleView = smallColumnView;
                }

                // Each child needs its own id because the next article in the same column refers
                // to it through the BELOW rule.
                articleView.setId(getNextId());
                articleView.setOnClickListener(new ArticleClickListener(getContext(), mStartPage, mArticleIds, article));

                // Overwritten for each article, so the colour recorded for the column is that of
                // its last article view; an empty column keeps 0 and gets no painted background.
                backgroundColor = articleView.getBackgroundColor();

                LayoutParams params = new RelativeLayout.LayoutParams((int) columnWidth, LayoutParams.WRAP_CONTENT);

                // The first article has no BELOW rule and sits at the top; each later one goes
                // under the previous article of the same column, while leftMargin places the
                // column horizontally.
                if (previousIdx != -1) {
                    params.addRule(BELOW, previousIdx);
                }

                params.leftMargin = (int) currentX;

                addView(articleView, params);
                previousIdx = articleView.getId();
            }

            // Recorded for empty columns as well, so dispatchDraw can use the next entry's x as
            // this column's right edge.
            mColumnBackgroundColors.add(new Pair<Integer, Integer>((int) currentX, backgroundColor));

            currentX += columnWidth;
        }

        // The parent is asked too, because the new children can change this view's wrap-content
        // height.
        requestLayout();

        if (getParent() != null) {
            getParent().requestLayout();
        }
    }

    private void resetIds() {
        mCurrentIdOffset = 1;
    }

    private int getNextId() {
        // Ids are looked up as id resources named StartPageId plus the counter, for example
        // StartPageId1 and then StartPageId2, in this app's package; the post-increment readies
        // the counter for the next call.
        return getResources().getIdentifier(String.format("StartPageId%d", mCurrentIdOffset++), "id", getContext().getPackageName());
    }

    private StartpageBreakingNewsArticleView getBreakingNewsView() {
        // Reuses a pooled view when one is waiting, otherwise creates a new one; the big- and
        // small-column helpers below follow the same pattern.
        StartpageBreakingNewsArticleView view = mAvailableBreakingNewsViews.poll();

        return view == null ? new StartpageBreakingNewsArticleView(getContext()) : view;
    }

    private StartpageBigColumnArticleView getBigColumnView() {
        StartpageBigColumnArticleView view = mAvailableBigColumnViews.poll();

        return view == null ? new StartpageBigColumnArticleView(getContext()) : view;
    }

    private StartpageSmallColumnArticleView getSmallColumnView() {
        StartpageSmallColumnArticleView view = mAvailableSmallColumnViews.poll();

        return view == null ? new StartpageSmallColumnArticleView(getContext()) : view;
    }

    @Override
    public void removeAllViews() {
        // Children go back to their pools before super detaches them; children of any other type
        // are simply dropped.
        int end = getChildCount();

        for (int i = 0; i < end; i++) {
            View view = getChildAt(i);

            if (view instanceof StartpageBreakingNewsArticleView) {
                mAvailableBreakingNewsViews.add((StartpageBreakingNewsArticleView) view);
            }
            else if (view instanceof StartpageBigColumnArticleView) {
                mAvailableBigColumnViews.add((StartpageBigColumnArticleView) view);
            }
            else if (view instanceof StartpageSmallColumnArticleView) {
                mAvailableSmallColumnViews.add((StartpageSmallColumnArticleView) view);
            }
        }

        super.removeAllViews();
    }

    protected void dispatchDraw(Canvas canvas) {
        float leftAccumulate = 0;
        int end = mColumnBackgroundColors.size();

        for (int i = 0; i < end; i++) {
            Pair<Integer, Integer> background = mColumnBackgroundColors.get(i);

            leftAccumulate = background.first;

            if (background.second != Color.WHITE && background.second != 0) {
                // A column's background runs from its own x to the next column's x, and for the
                // last column to the full width: entries at 0 and 200 in an 800 px view give
                // rectangles 0–200 and 200–800; white and 0 are skipped, as StartPagePhotoView
                // does for those colours.
                float whereItEnds = i + 1 < end ? mColumnBackgroundColors.get(i + 1).first : getWidth();

                canvas.drawRect(leftAccumulate, 0, whereItEnds, getHeight(), getBackgroundPaint(background.second));
            }
        }

        // Backgrounds are drawn first, so the article views paint on top of them.
        super.dispatchDraw(canvas);
    }

    private Paint getBackgroundPaint(int color) {
        // A single Paint is created lazily and recoloured on each call, so the returned Paint
        // holds its colour only until the next call.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(false);
        }

        mPaint.setColor(color);
        return mPaint;
    }

    private void init() {
        // Clears the flag that lets a ViewGroup skip drawing itself.
        setWillNotDraw(false);

        mAvailableBreakingNewsViews = new LinkedList<StartpageBreakingNewsArticleView>();
        mAvailableBigColumnViews = new LinkedList<StartpageBigColumnArticleView>();
        mAvailableSmallColumnViews = new LinkedList<StartpageSmallColumnArticleView>();

        mColumnBackgroundColors = new ArrayList<Pair<Integer, Integer>>();
    }

	/**
	 * Set this before setColumns builds article views, because each view's reset passes these
	 * values on to its image loading.
	 */
	public void setImageDownloader(ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		this.mDownloader = imageLoader;
		this.mDisplayOptions = displayOptions;
	}
}

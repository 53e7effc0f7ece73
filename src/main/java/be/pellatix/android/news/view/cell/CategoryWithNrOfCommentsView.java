/*
 * Draws a horizontal strip with three parts, left to right: a red upper-case category label, a
 * comment bubble icon and a grey comment count, all created once in the constructor and kept in
 * final fields. The two update methods change only the text and visibility of these views. Until
 * updateNrOfComments runs, the bubble and the count are visible and the count is empty.
 */
package be.pellatix.android.news.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.util.StringUtils;

public class CategoryWithNrOfCommentsView extends LinearLayout {

    /**
     * A comment count equal to this value hides the count and the bubble, the same as an empty
     * value.
     */
    private static final String COMMENTS_DISABLED = "-1";
    private static final int COMMENT_VIEW_HORIZONTAL_PADDING = 3;
    private static final int PADDING = 5;

    private final TextView mCategoryView;
    private final ImageView mCommentImageView;
    private final TextView mNrOfCommentsView;

    /**
     * categoryWidth is in dp and categoryFontSize in scaled pixels; both are applied to the child
     * views here and cannot change later.
     */
    public CategoryWithNrOfCommentsView(Context context, int categoryWidth, int categoryFontSize) {
        super(context);
        setOrientation(HORIZONTAL);
        mCategoryView = addCategoryView(categoryWidth, categoryFontSize);
        mCommentImageView = addCommentImageView();
        mNrOfCommentsView = addNrOfCommentsView(categoryFontSize);
    }

    private TextView addCategoryView(int categoryWidth, int categoryFontSize) {
        TextView categoryView = new TextView(getContext());
        // Starts as GONE, so it takes no space until updateCategory receives non-blank text.
        categoryView.setVisibility(GONE);
        categoryView.setTextColor(Color.WHITE);
        categoryView.setBackgroundColor(Color.RED);
        categoryView.setTextSize(categoryFontSize);
        categoryView.setPadding(PADDING, PADDING, PADDING, PADDING);
        // Together with single-line mode and end ellipsizing, this cuts a long category name at
        // the given width, e.g. 70 dp from the article cell.
        categoryView.setMaxWidth(DimensionUtil.dpToPixels(getContext(), categoryWidth));
        categoryView.setSingleLine(true);
        categoryView.setEllipsize(TextUtils.TruncateAt.END);
        categoryView.setTypeface(null, Typeface.BOLD);
        addView(categoryView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return categoryView;
    }

    private ImageView addCommentImageView() {
        ImageView commentImageView = new ImageView(getContext());
        commentImageView.setPadding(PADDING, 0, 0, 0);
        commentImageView.setImageResource(R.drawable.comments_bubble);
        commentImageView.setBackgroundColor(Color.WHITE);
        // Fills the parent height with centred gravity, so the bubble lines up vertically with the
        // padded text views beside it.
        LinearLayout.LayoutParams commentBubbleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        commentBubbleParams.gravity = Gravity.CENTER;
        addView(commentImageView, commentBubbleParams);
        return commentImageView;
    }

    private TextView addNrOfCommentsView(int categoryFontSize) {
        TextView nrOfCommentsView = new TextView(getContext());
        nrOfCommentsView.setPadding(COMMENT_VIEW_HORIZONTAL_PADDING, PADDING, COMMENT_VIEW_HORIZONTAL_PADDING, PADDING);
        nrOfCommentsView.setTextColor(Color.GRAY);
        nrOfCommentsView.setTextSize(categoryFontSize);
        nrOfCommentsView.setBackgroundColor(Color.WHITE);
        addView(nrOfCommentsView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return nrOfCommentsView;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the bubble and the count keep their place in the layout.
     * For "12", both are shown and the count reads 12. For "-1", or a value StringUtils.isEmpty
     * accepts, the text is cleared and both views are hidden.
     */
    public void updateNrOfComments(String nrOfComments) {
        if (StringUtils.isEmpty(nrOfComments) || COMMENTS_DISABLED.equals(nrOfComments)) {
            mNrOfCommentsView.setText("");
            mNrOfCommentsView.setVisibility(INVISIBLE);
            mCommentImageView.setVisibility(INVISIBLE);
        } else {
            mNrOfCommentsView.setText(nrOfComments);
            mNrOfCommentsView.setVisibility(VISIBLE);
            mCommentImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Non-blank text is shown upper-cased, e.g. "sport" becomes "SPORT". Otherwise the label turns
     * GONE and the bubble moves to the left edge of the strip.
     */
    public void updateCategory(String category) {
        if (StringUtils.isNotBlank(category)) {
            mCategoryView.setText(category.toUpperCase());
            mCategoryView.setVisibility(VISIBLE);
        } else {
            mCategoryView.setVisibility(GONE);
        }
    }


}

/*
 * Builds one comment as a vertical stack of an author line, the comment text and, when present, a
 * formatted timestamp, each styled through AppConfig keys. It also draws a light grey separator
 * along its bottom edge. The date formatter is passed in and used only during construction.
 */
package be.pellatix.android.news.view.articledetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Comment;
import be.pellatix.android.news.util.StringUtils;

import java.text.SimpleDateFormat;

/**
 * Basically a LinearLayout that generates its own comment view(s) from a Comment.
 * 
 */
@SuppressLint("ViewConstructor")
class CommentView extends LinearLayout {

    private final Paint paint;

    CommentView(Context context, Comment comment, SimpleDateFormat sdf) {
        super(context);

        int padLeftRight = context.getResources().getDimensionPixelSize(R.dimen.defaultViewMargin);
        setOrientation(LinearLayout.VERTICAL);
        // The horizontal padding comes from a dimension resource; the vertical padding is 5 dp on
        // top and 10 dp below, e.g. 10 px and 20 px at density 2.0.
        setPadding(padLeftRight, (int) (5 * AppConfig.screenDensity), padLeftRight, (int) (10 * AppConfig.screenDensity));

        /*
         * Author
         */
        addAuthorView(context, comment);

        /*
         * Comment
         */
        addCommentView(context, comment);

        /*
         * Timestamp
         */
        addTimeStampView(context, comment, sdf);

        // Created after the children are added, since it is only needed in dispatchDraw.
        paint = new Paint();
        paint.setColor(Color.rgb(200, 200, 200));
    }

    private void addAuthorView(Context context, Comment comment) {
        TextView authorView = new TextView(context);
        authorView.setText(getAuthorString(comment));
        AppConfig.configure(authorView, "comments.name", getContext());
        addView(authorView);
    }

    private String getAuthorString(Comment comment) {
        // Gives "name, location" when the location is not blank, and the name alone otherwise.
        StringBuilder builder = new StringBuilder(comment.getName());
        if (StringUtils.isNotBlank(comment.getLocation())) {
            builder.append(", ").append(comment.getLocation());
        }
        return builder.toString();
    }

    private void addCommentView(Context context, Comment comment) {
        TextView commentTextView = new TextView(context);
        commentTextView.setText(comment.getComment());
        AppConfig.configure(commentTextView, "comments.comment", getContext());
        addView(commentTextView);
    }

    private void addTimeStampView(Context context, Comment comment, SimpleDateFormat sdf) {
        // A comment without a timestamp gets no date line at all.
        if (null != comment.getTimeStamp()) {
            TextView timeStampTextView = new TextView(context);
            timeStampTextView.setText(sdf.format(comment.getTimeStamp()));
            AppConfig.configure(timeStampTextView, "comments.date", getContext());
            addView(timeStampTextView);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it lies on top of them, at height minus 1 so the one-pixel
        // line stays inside the view's bounds.
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
    }
}

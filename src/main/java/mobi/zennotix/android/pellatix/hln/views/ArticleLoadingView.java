/*
 * A LoadingView that inflates the article loading layout into itself. It binds an optional title
 * view, so setTitle writes the title only when that layout contains it.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

public class ArticleLoadingView extends LoadingView {

    @Nullable
    @BindView(R.id.textview_title)
    TextView textViewTitle;

    public ArticleLoadingView(Context context) {
        this(context, null);
    }

    public ArticleLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_article_loading, this, true);
        // Must follow the inflate call, so the views being looked up already exist as children.
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        // Without the title view, the call does nothing.
        if (textViewTitle != null) {
            textViewTitle.setText(title);
        }
    }
}

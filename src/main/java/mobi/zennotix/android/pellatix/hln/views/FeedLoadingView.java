/*
 * A LoadingView that inflates the feed loading layout into itself and runs ButterKnife binding on
 * the result.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import mobi.zennotix.android.pellatix.hln.R;

public class FeedLoadingView extends LoadingView {

    public FeedLoadingView(Context context) {
        this(context, null);
    }

    public FeedLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views are added as children of this view. Binding
        // must come after this.
        LayoutInflater.from(context).inflate(R.layout.view_feed_loading, this, true);
        ButterKnife.bind(this);
    }
}

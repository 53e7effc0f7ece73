// Stand-in for the publisher WebView SDK's observable WebView (tv.melsadex.sdk.publisher, not served): a plain WebView.
package tv.melsadex.sdk.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MelsadexObservableWebView extends WebView {

    public MelsadexObservableWebView(Context context) {
        super(context);
    }

    public MelsadexObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MelsadexObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

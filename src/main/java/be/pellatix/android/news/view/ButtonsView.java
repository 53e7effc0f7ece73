/*
 * Builds the entry-screen grid of buttons from a list, three per row. Each button is either an
 * image that navigates according to its type or an auto-deploy web view. Image buttons get their
 * icon through DownloadButtonTask. Auto-deploy buttons first send a HEAD request in
 * UrlReachabilityTask and only load the page when the server answers 200. reset clears and
 * rebuilds the whole grid on every call.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.AdScreenActivity;
import be.pellatix.android.news.activity.InAppWebViewActivity;
import be.pellatix.android.news.activity.News24Activity;
import be.pellatix.android.news.activity.PhotoOverviewActivity;
import be.pellatix.android.news.activity.RegionOverviewActivity;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Button;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.task.DownloadButtonTask;
import be.pellatix.android.news.util.LogUtil;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Displays buttons on the entry screen.
 */
public class ButtonsView extends TableLayout {

    private static final String TAG = "ButtonsView";
    private static final int BUTTONS_PER_ROW = 3;
    private static final float BUTTONS_PADDING_FACTOR = 1.5f;
    private static final int VERTICAL_PADDING = 7;
    private static final String TYPE_AUTODEPLOY = "AUTODEPLOY_URL";
    private static final String TYPE_TOP_10_MOST_READ = "TOP10MG";
    private static final String TYPE_TOP_10_EDITORS = "TOP10VDR";
    private static final String TYPE_LIVE = "LIVE";
    private static final String TYPE_24H = "24H";
    private static final String TYPE_PHOTO = "PHOTO";
    private static final String TYPE_REGIO = "REGIO";
    private static final String TYPE_LINK = "LINK";
    /**
     * Base button size in pixels; the high-resolution values are exactly double, so the
     * width-to-height ratio stays 170:132.
     */
    private static final int BUTTON_WIDTH = AppConfig.isHighResolution() ? 170 : 85;
    private static final int BUTTON_HEIGHT = AppConfig.isHighResolution() ? 132 : 66;
    private WebView webView;

    public ButtonsView(Context context) {
        super(context);
        // Padding scales with density: at density 2.0 it is (int)(1.5 * 2.0) = 3 px on each side.
        int paddingPx = (int) (BUTTONS_PADDING_FACTOR * AppConfig.screenDensity);
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        setBackgroundResource(R.color.publicationColor);
    }

    public void reset(final List<Button> buttonList, final String navigationId, final DPPView dppView) {
        removeAllViews();
        TableRow activeRow = null;
        int i;
        for (i = 0; i < buttonList.size(); i++) {
            Button button = buttonList.get(i);
            // A new row starts at indices 0, 3, 6 and so on, so 7 buttons give three rows starting
            // at 0, 3 and 6.
            if (i % BUTTONS_PER_ROW == 0) {
                activeRow = new TableRow(getContext());
                // A weight sum of 3, with each cell given weight 1 and zero width in
                // addViewToTableRowInCenter, gives each cell a third of the row width.
                activeRow.setWeightSum(3);
                activeRow.setPadding(0, VERTICAL_PADDING, 0, VERTICAL_PADDING);
                addView(activeRow, new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
            }
            if (button.getType().equals(TYPE_AUTODEPLOY)) {
                addViewToTableRowInCenter(activeRow, getAutoDeployButton(getContext(), button));
            } else {
                addViewToTableRowInCenter(activeRow, getImageButton(dppView, getContext(), button, navigationId));
            }
        }
        // Empty filler views pad the last row to three cells so its buttons stay as wide as those
        // in full rows. With 7 buttons the remainder is 1 and two fillers are added. An empty list
        // adds no rows and no fillers.
        int remainder = buttonList.size() % BUTTONS_PER_ROW;
        if (remainder != 0) {
            for (i = 0; i < BUTTONS_PER_ROW - remainder; i++) {
                addViewToTableRowInCenter(activeRow, new View(getContext()));
            }
        }
    }

    private FrameLayout getAutoDeployButton(Context context, Button button) {
        FrameLayout frameLayout = new FrameLayout(context);

        // Only the latest auto-deploy web view is held in this field. UrlReachabilityTask shows or
        // hides the web view it was given when the task completes.
        webView = new WebView(context);
        webView.setWebViewClient(new InAppWebViewClient(context));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // The page is not loaded here. The task loads it only after a 200 response and otherwise
        // hides the web view.
        new UrlReachabilityTask(webView).execute(new String[] {button.getContent()});

        int screenPadding = 14 * 3 * 2; // 3 buttons with 14 padding left and right
        // A third of the screen width minus fixed margins, capped at the scaled base width. On a
        // 1080 px screen (1080 - 84) / 3 = 332, capped to 255 on a high-resolution XXHDPI device.
        int buttonWidth = (AppConfig.screenWidth - screenPadding) / BUTTONS_PER_ROW;
        buttonWidth = Math.min(buttonWidth, getButtonSize(BUTTON_WIDTH, context));
        // Height keeps the BUTTON_HEIGHT to BUTTON_WIDTH ratio of the final width.
        int buttonHeight = (int) ( (double) BUTTON_HEIGHT / BUTTON_WIDTH * buttonWidth);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight);
        frameParams.gravity = Gravity.CENTER;

        frameLayout.addView(webView, frameParams);

        return frameLayout;
    }

    /**
     * Scales by 1.5 on XXHDPI devices; the compound assignment truncates to int, so 85 becomes 127
     * and 170 becomes 255.
     */
    private int getButtonSize(int buttonSize, Context context) {
        boolean isXXHDPI = AppState.getInstance().isXXHDPI(context);
        int size = buttonSize;
        if (isXXHDPI) {
            size *= BUTTONS_PADDING_FACTOR;
        }
        return size;
    }

    /**
     * Rows needed for a button count, rounded up: 7 buttons at 3 per row give ceil(2.33) = 3.
     */
    protected static int getNrOfRows(final int nrOfButtons, final int nrOfButtonsPerRow) {
        return (int) Math.ceil((double) nrOfButtons / nrOfButtonsPerRow);
    }

    private void addViewToTableRowInCenter(final ViewManager viewManager, final View view) {
        // Zero width with weight 1 lets the row's weight sum share out the width; the height is
        // the scaled BUTTON_HEIGHT.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, getButtonSize(BUTTON_HEIGHT ,getContext()), 1);
        params.setMargins(14, 0, 14, 0);
        params.gravity = Gravity.CENTER;
        viewManager.addView(view, params);
    }

    private ImageView getImageButton(final DPPView dppView, final Context context, final Button button, final String navigationId) {
        ImageView imageButton = new ImageView(context);

        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View parentView) {

                AppState.getInstance().setCurrentMenuItem(null);

                // The tracked name is the type, plus a space and the subtype when the subtype is
                // not empty, for example "PHOTO X" for type PHOTO with subtype X.
                String buttonName = button.getType();
                if (button.getSubType() != null && button.getSubType().length() > 0) {
                    buttonName += " " + button.getSubType();
                }
                AppState.getInstance().trackEvent("Navigeren_portaalpagina", "Startportaal: tappen op button", buttonName);

                // TOP10VDR matches by prefix and every other type needs an exact match. A type
                // that matches none is still tracked but goes nowhere. AUTODEPLOY buttons never
                // get this listener, because reset builds them as web views.
                if (TYPE_LIVE.equals(button.getType())) {
                    ScreenSelector.gotoStartpage(getContext(), dppView, BackendV2Settings.getContentUrl(button.getContent(), context), button.getType(), button.getSubType(), false);
                } else if (button.getType().equals(TYPE_TOP_10_MOST_READ)) {
                    ScreenSelector.gotoTopNews(getContext(), dppView, DPPArticle.TopType.TOP_10_MOST_READ);
                } else if (button.getType().startsWith(TYPE_TOP_10_EDITORS)) {
                    ScreenSelector.gotoTopNews(getContext(), dppView, DPPArticle.TopType.TOP_10_EDITORS);
                } else if (TYPE_24H.equals(button.getType())) {
                    News24Activity.start(context, null);
                } else if (TYPE_PHOTO.equals(button.getType())) {
                    PhotoOverviewActivity.start(context, BackendV2Settings.getContentUrl(button.getContent(), context), navigationId);
                } else if (TYPE_REGIO.equals(button.getType())) {
                    RegionOverviewActivity.start(context);
                } else if (TYPE_LINK.equals(button.getType())) {
                    InAppWebViewActivity.start(button.getContent(), false, context);
                }
            }

        });

        // The icon reference is stored as the view's tag before DownloadButtonTask receives the
        // view.
        imageButton.setTag(button.getIcon());
        // Minimum height uses the unscaled BUTTON_HEIGHT, unlike the row cell height.
        imageButton.setMinimumHeight(BUTTON_HEIGHT);
        imageButton.setAdjustViewBounds(true);
        new DownloadButtonTask().execute(new ImageView[] { imageButton });
        return imageButton;
    }

    /**
     * Static nested client, so it refers only to the context it is given and not to the
     * ButtonsView.
     */
    private static class InAppWebViewClient extends WebViewClient {
        private final Context context;

        private InAppWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // An explicit ACTION_VIEW intent to AdScreenActivity carries the tapped URL as its
            // data; returning true keeps the small web view from navigating.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, AdScreenActivity.class);
            context.startActivity(i);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error hides the button's web view, leaving its cell empty.
            view.setVisibility(GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Checks on a background thread that the auto-deploy URL answers a HEAD request with 200, then
     * on the UI thread shows and loads the web view or hides it.
     */
    private class UrlReachabilityTask extends AsyncTask<String, Void, String> {
        private final WebView webView;

        private UrlReachabilityTask(WebView webView) {
            this.webView = webView;
        }

        @Override
        protected String doInBackground(final String... params) {
            boolean urlReached = false;
            String url = params[0];
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpHead httpHead = new HttpHead(url);
                HttpResponse httpResponse = httpClient.execute(httpHead);
                // A null response maps to -1, and like any status other than 200 it counts as
                // unreachable.
                int statusCode = httpResponse != null ?  httpResponse.getStatusLine().getStatusCode() : -1;
                urlReached = statusCode == 200;
            } catch (IOException e) {
                LogUtil.e(TAG, "URL is not valid: " + url, e);
            } finally {
                // Shuts down this call's own client connection manager whether the request
                // succeeded or threw.
                httpClient.getConnectionManager().shutdown();
            }
            if (urlReached) {
                return url;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String url) {
            // null means the URL was unreachable or the request failed.
            if (url != null) {
                webView.setVisibility(VISIBLE);
                webView.loadUrl(url);
            } else {
                webView.setVisibility(GONE);
            }

        }
    }
}

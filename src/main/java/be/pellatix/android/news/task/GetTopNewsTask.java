/*
 * Fetches the ordered list of articles in one top-news category and opens the swipeable article
 * detail screen on their IDs. The background step downloads and parses the list and reduces it to
 * IDs; the UI step either starts the screen or, when no IDs came back, offers a retry dialog. A
 * retry builds a fresh task with the same category and view but no receiver or spinner.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.DialogUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.view.DPPView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetTopNewsTask extends BaseDownloadTask<Void, List<Long>> {

    /**
     * View whose spinner is dismissed once the result is handled; it is optional, so every use
     * checks for null.
     */
    private DPPView fromDppView;
    private DPPArticle.TopType topType;

    public GetTopNewsTask(final DataDownloadedReceiver receiver, final Context context, final View spinner,
            final DPPArticle.TopType topType) {
        super(receiver, context, spinner);
        this.topType = topType;
    }

    @Override
    protected List<Long> doInBackground(Void... params) {
        try {
            // get article ids of the chosen top list from backend
            final String topNewsUrl = BackendV2Settings.getTopNewsUrl(getContext()) + "&type=" + topType.getCimSub();

            // do a last check for cancelation here before starting the download
            if (!isCancelled()) {
                final String topNewsJson = download(topNewsUrl);
                Collection<DPPArticle> topNewsArticles = new JsonUtil<DPPArticle>().parseJsonList(topNewsJson,
                        new TypeToken<Collection<DPPArticle>>() {
                        });
                return getArticleIds(topNewsArticles);
            }
        } catch (TaskCancelledException ignored) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Long> result) {
        // Null covers a cancelled download and an empty server list, both of which end in the
        // retry dialog.
        if (CollectionUtil.isEmpty(result)) {
            showRetryAlert();
        } else {
            dismissSpinner();
            ArticleDetailSwipeActivity.start(getContext(), result, topType);
        }
    }

    /**
     * Maps the articles to their IDs in iteration order, so articles 12, 7 and 30 become [12, 7,
     * 30]; an empty input gives null rather than an empty list, which the caller treats as a
     * failure.
     */
    private List<Long> getArticleIds(Collection<DPPArticle> dppArticles) {
        if (CollectionUtil.isEmpty(dppArticles)) {
            return null;
        }
        final List<Long> articleIds = new ArrayList<Long>();
        for (DPPArticle dppArticle : dppArticles) {
            articleIds.add(dppArticle.getId());
        }
        return articleIds;
    }

    private void dismissSpinner() {
        if (null != fromDppView) {
            fromDppView.dismissSpinner();
        }
    }

    private void showRetryAlert() {
        final DialogInterface.OnClickListener cancelOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissSpinner();
            }
        };

        final DialogInterface.OnClickListener retryOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Receiver and spinner are null for the retry; the view is copied over so its
                // spinner can still be dismissed.
                final GetTopNewsTask task = new GetTopNewsTask(null, getContext(), null, topType);
                task.setFromDppView(fromDppView);
                task.execute();
            }
        };

        // Any failure to build or show the dialog is dropped, leaving no alert on screen.
        try {
            DialogUtil.buildServerNotReachableDialog(getContext(), R.string.cancel,
                    retryOnClickListener, cancelOnClickListener).show();
        } catch (Throwable ignored) {
        }
    }

    public void setFromDppView(DPPView fromDppView) {
        this.fromDppView = fromDppView;
    }
}

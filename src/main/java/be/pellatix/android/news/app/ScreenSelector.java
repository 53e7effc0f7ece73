/*
 * Routes navigation between screens. Start page loads wrap a content source in an
 * IDPPContentProvider and hand it, with an Intent for StartpageActivity, to a DPPContentTask run
 * through executeToPool, and both public overloads end in the private gotoStartpage. Article and
 * sport details go straight to ArticleDetailSwipeActivity.start, and top news is loaded by a
 * GetTopNewsTask. When a DPPView is given, its spinner is shown before loading starts.
 */
package be.pellatix.android.news.app;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.data.IDPPContentProvider;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.task.DPPContentTask;
import be.pellatix.android.news.task.GetTopNewsTask;
import be.pellatix.android.news.view.DPPView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ScreenSelector {

    /**
     * Wraps an already loaded Startpage whose provider ignores url and task and just returns it.
     * subType is passed as null, so the intent action becomes "home". Touch input is not disabled
     * here, unlike in the other overload.
     */
    public static void gotoStartpage(final Context currentContext, DPPView fromDppView, final Startpage startPage, String contentUrl, boolean clearHistory) {
        IDPPContentProvider<Startpage> contentProvider = new IDPPContentProvider<Startpage>() {

            @Override
            public Startpage download(String url, AsyncTask task) throws IOException, SAXException, ParserConfigurationException {
                return startPage;
            }
        };

        gotoStartpage(currentContext, fromDppView, contentProvider, contentUrl, null, clearHistory);
    }

    /**
     * currentContext must be a BaseActivity because it is cast to disable touch before loading, so
     * any other Context throws ClassCastException. The provider checks for cancellation before and
     * after the download and throws TaskCancelledException, so a cancelled task gets no Startpage
     * from it. Otherwise type and subType are set on the fetched page.
     */
    public static void gotoStartpage(final Context currentContext, DPPView fromDppView, String url, final String type, final String subType, boolean clearHistory) {
        ((BaseActivity) currentContext).setTouchDisabled(true);

        IDPPContentProvider<Startpage> contentProvider = new IDPPContentProvider<Startpage>() {

            @Override
            public Startpage download(String url, AsyncTask task) throws IOException, SAXException, ParserConfigurationException, TaskCancelledException {
                if (task.isCancelled()) {
                    throw new TaskCancelledException();
                }

                Startpage startPage = DataProvider.getInstance().getStartpage(url, BackendV2Settings.getLiveSportsEventsUrl(currentContext), task);

                if (task.isCancelled()) {
                    throw new TaskCancelledException();
                }

                startPage.setType(type);
                startPage.setSubtype(subType);
                return startPage;
            }
        };

        gotoStartpage(currentContext, fromDppView, contentProvider, url, subType, clearHistory);
    }

    /**
     * The intent action is subType, or "home" when subType is null. When clearHistory is true,
     * setFlags replaces any existing flags with FLAG_ACTIVITY_CLEAR_TOP alone.
     */
    private static void gotoStartpage(final Context currentContext, DPPView fromDppView, IDPPContentProvider<Startpage> contentProvider, String url, String subType, boolean clearHistory) {
        if (fromDppView != null) {
            fromDppView.showSpinner();
        }

        Intent intent = new Intent(currentContext, StartpageActivity.class);
        intent.setAction(subType == null ? "home" : subType);

        if (clearHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        new DPPContentTask<Startpage>(contentProvider, url, currentContext, intent, fromDppView).executeToPool();
    }

    public static void goToDetail(Context currentContext, List<Long> articleIdList, Long selectedArticleId, boolean updateOAS, boolean isRelated, String relatedItemId) {
        ArticleDetailSwipeActivity.start(currentContext, articleIdList, selectedArticleId, updateOAS, isRelated, relatedItemId);
    }

    public static void gotoBreakingNewsDetail(Context currentContext, Long articleId) {
        ArticleDetailSwipeActivity.start(currentContext, articleId);
    }

    /**
     * Builds the task with null for its first and third arguments and attaches the view through
     * setFromDppView. It runs with execute() rather than executeToPool().
     */
    public static void gotoTopNews(Context currentContext, DPPView fromDppView, DPPArticle.TopType type) {
        if (fromDppView != null) {
            fromDppView.showSpinner();
        }

        GetTopNewsTask task = new GetTopNewsTask(null, currentContext, null, type);
        task.setFromDppView(fromDppView);

        task.execute();
    }

    /**
     * Shows a sport event in the article detail screen as a one-item list with that event
     * selected, updateOAS true, isRelated false and no related item.
     */
    public static void gotoSportDetail(Context currentContext, Long eventId) {
        ArrayList<Long> eventIds = new ArrayList<Long>();
        eventIds.add(eventId);

        goToDetail(currentContext, eventIds, eventId, true, false, null);
    }
}

package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

/**
 * Query the back-end news items.
 *
 * @see News24
 */
public class GetNewsItemsTask extends BaseDownloadTask<String, News24> {
    public GetNewsItemsTask(final DataDownloadedReceiver receiver, final Context context, final View spinner) {
        super(receiver, context, spinner);
    }

    @Override
    protected News24 doInBackground(String... params) {
        try {
            // Skips the request when cancelled before starting. Cancellation during the download
            // arrives as TaskCancelledException, and both cases give null.
            return isCancelled() ? null : getNewsItems(params);
        } catch (TaskCancelledException ignored) {
        }
        return null;
    }

    /**
     * Download the news items.
     *
     * @param params News items URL <code>String</code>.
     * @return News items.
     * @throws TaskCancelledException If the task was cancelled during the download.
     */
    private News24 getNewsItems(String... params) throws TaskCancelledException {
        // Only the first param is used. Executing with no params throws
        // ArrayIndexOutOfBoundsException.
        final String newsItemsURL = params[0];
        final String newsItemsResponse = download(newsItemsURL);
        return new JsonUtil<News24>().parseJson(newsItemsResponse, News24.class);
    }
}

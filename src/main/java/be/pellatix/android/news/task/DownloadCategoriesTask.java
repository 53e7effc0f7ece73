/*
 * Downloads the category list from the backend and parses the JSON into UGCCategory objects, which
 * BaseDownloadTask then hands to the receiver on the main thread.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.StringUtils;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

public class DownloadCategoriesTask extends BaseDownloadTask<Long, List<UGCCategory>> {

    public DownloadCategoriesTask(final DataDownloadedReceiver dataDownloadedReceiver, final Context context, final View view) {
        super(dataDownloadedReceiver, context, view);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<UGCCategory> doInBackground(final Long... params) {
        final JsonUtil<UGCCategory> jsonUtil = new JsonUtil<UGCCategory>();
        try {
            final String categoriesJson = download(BackendV2Settings.getCategoriesUrl(getContext()));
            // An empty body, which download returns after a failed request, skips parsing and
            // yields null.
            if (StringUtils.isNotEmpty(categoriesJson)) {
                // The anonymous TypeToken subclass keeps the generic type Collection<UGCCategory>
                // so Gson can build the list elements.
                return jsonUtil.parseJsonList(categoriesJson, new TypeToken<Collection<UGCCategory>>() {
                });
            }
        } catch (final TaskCancelledException taskCancelled) {
            // A cancelled download ends with null as well, the same value as an empty response.
            return null;
        }
        return null;
    }
}

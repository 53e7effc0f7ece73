/*
 * Downloads regional news as JSON and parses it into a RegionNews object, which BaseDownloadTask
 * passes to the receiver on the main thread.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.regio.RegionNews;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

public class DownloadRegionNewsTask extends BaseDownloadTask<Long, RegionNews> {

    public DownloadRegionNewsTask(final DataDownloadedReceiver dataDownloadedReceiver, final Context context, final View view) {
        super(dataDownloadedReceiver, context, view);
    }

    @Override
    protected RegionNews doInBackground(final Long... params) {
        RegionNews regionNews = null;
        final JsonUtil<RegionNews> jsonUtil = new JsonUtil<RegionNews>();
        try {
            // Needs at least three Long parameters, all passed to
            // BackendV2Settings.getRegionNewsUrl in order; fewer throws
            // ArrayIndexOutOfBoundsException.
            final String json = download(BackendV2Settings.getRegionNewsUrl(getContext(), params[0], params[1], params[2]));
            // Parsing runs even on the empty string returned after a failed request; JsonUtil
            // decides the result.
            regionNews = jsonUtil.parseJson(json, RegionNews.class);
        } catch (final TaskCancelledException taskCancelled) {
            // Cancellation gives null, as does a null parse result.
            return null;
        }
        return regionNews;
    }

}

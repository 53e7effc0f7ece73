/*
 * Downloads the detail JSON of one UGC photo and parses it into a UGCPhoto, which BaseDownloadTask
 * hands to the receiver on the main thread.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

public class DownloadUGCPhotoTask extends BaseDownloadTask<Long, UGCPhoto> {

    public DownloadUGCPhotoTask(final DataDownloadedReceiver dataDownloadedReceiver, final Context context, final View view) {
        super(dataDownloadedReceiver, context, view);
    }

    @Override
    protected UGCPhoto doInBackground(final Long... params) {
        UGCPhoto ugcPhoto = null;
        final JsonUtil<UGCPhoto> jsonUtil = new JsonUtil<UGCPhoto>();
        try {
            // Only the first parameter is used, as the id passed to getUgcPhotoDetailUrl; calling
            // execute with no argument throws ArrayIndexOutOfBoundsException.
            final String photoJson = download(BackendV2Settings.getUgcPhotoDetailUrl(getContext(), params[0]));
            // An empty body from a failed request is still passed to the parser.
            ugcPhoto = jsonUtil.parseJson(photoJson, UGCPhoto.class);
        } catch (final TaskCancelledException taskCancelled) {
            // A cancelled download ends with null rather than a partial object.
            return null;
        }
        return ugcPhoto;
    }
}

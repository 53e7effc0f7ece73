/*
 * Downloads the list of sites from the backend and parses the JSON array into DPPSite objects on a
 * background thread.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SitesTask extends BaseDownloadTask<Void, List<DPPSite>> {

    public SitesTask(final DataDownloadedReceiver receiver, final Context context, final View spinner) {
        super(receiver, context, spinner);
    }

    @Override
    protected List<DPPSite> doInBackground(Void... params) {
        // Only cancellation is caught; other exceptions are not handled here.
        try {
            // get site info from backend
            final String sitesUrl = BackendV2Settings.getSitesUrl(getContext());
            final String sitesJson = download(sitesUrl);
            // The TypeToken subclass keeps the list's element type at runtime so each entry parses
            // as a DPPSite.
            return new JsonUtil<DPPSite>().parseJsonList(sitesJson, new TypeToken<List<DPPSite>>() {
            });
        } catch (TaskCancelledException ignored) {
        }

        // Reached only when the download was cancelled, giving a null result.
        return null;
    }
}

/*
 * Loads the app settings through the shared DataProvider on a background thread, handing over the
 * context and the task itself.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.util.LogUtil;

public class GetSettingsTask extends AsyncTask<Void, Void, Settings> {
    private final Context context;

    public GetSettingsTask(final Context context) {
        this.context = context;
    }

    @Override
    protected Settings doInBackground(Void... params) {
        try {
            return DataProvider.getInstance().getSettings(context, this);
        } catch (Exception e) {
            LogUtil.e("GetSettingsTask", "Could not retrieve settings", e);
            return null;
        }
    }
}

/*
 * Loads the settings and then the photo overview for the given URL on a background thread, and
 * passes both to the owning activity.
 */
package be.pellatix.android.news.task;

import android.os.AsyncTask;

import be.pellatix.android.news.activity.PhotoOverviewActivity;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.model.Navigation;
import be.pellatix.android.news.model.Settings;

import java.util.List;

public class PhotoOverviewLoadTask extends AsyncTask<String, Void, List<Navigation>> {
    private final PhotoOverviewActivity photoOverviewActivity;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes fields set in the
     * background visible to the UI-thread callback.
     */
    private Settings settings;

    public PhotoOverviewLoadTask(final PhotoOverviewActivity photoOverviewActivity) {
        this.photoOverviewActivity = photoOverviewActivity;
    }

    @Override
    protected List<Navigation> doInBackground(String... url) {
        // loads the settings and then the photo overview; any failure yields no result
        try {
            settings = DataProvider.getInstance().getSettings(photoOverviewActivity, this);
            // Cancellation between the two requests skips the overview download.
            if (!isCancelled()) {
                return DataProvider.getInstance().getPhotoOverview(url[0], this);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Navigation> result) {
        // No result, from a failure or cancellation, means the activity is not called.
        if (null != result) {
            photoOverviewActivity.photoOverviewLoaded(result, settings);
        }
    }
}

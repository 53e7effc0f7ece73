/*
 * Loads the push channels from the shared DataProvider in the background, using the Context passed
 * to execute, and hands a non-null list to the receiver on the UI thread.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.model.PushChannel;
import be.pellatix.android.news.receiver.LoadPushChannelsReceiver;
import be.pellatix.android.news.util.LogUtil;

import java.util.ArrayList;

public class LoadPushChannelsTask extends AsyncTask<Context, Void, ArrayList<PushChannel>> {

    private static final String TAG = "LoadPushChannelsTask";

    private final LoadPushChannelsReceiver receiver;

    public LoadPushChannelsTask(final LoadPushChannelsReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected ArrayList<PushChannel> doInBackground(Context... params) {
        try {
            // With no receiver the load is skipped and null is returned, which keeps onPostExecute
            // from calling a missing receiver.
            if (null != receiver)
                return (ArrayList<PushChannel>)DataProvider.getInstance().getPushChannels(params[0], this);
        } catch (Exception e) {
            LogUtil.e(TAG, "Could not load Push Channels", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<PushChannel> result) {
        // Null, from a failure or a missing receiver, means no callback.
        if (null != result) {
            receiver.pushChannelsLoaded(result);
        }
    }
}

package be.pellatix.android.news.receiver;

import android.content.Context;

import be.pellatix.android.news.service.GCMIntentService;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * The GCM library starts the service named here, so it must stay the class that extends
 * GCMBaseIntentService.
 */
public class DppGCMBroadcastReceiver extends GCMBroadcastReceiver {
    /** The intent service class that will receive the Intent. */
    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        return GCMIntentService.class.getName();
    }
}

package mobi.zennotix.android.common.framework.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Make sure that a loader can be get notified by an intent. The {@code ITPLoader} will get notified
 * when this method intercepts a {@code LocalBroadcastManager}.
 */
public class ITPIntentMonitor extends BroadcastReceiver {
    private ITPLoader loader;

    public ITPIntentMonitor(ITPLoader loader, IntentFilter[] filters) {
        this.loader = loader;

        // Registers at construction using the loader's context, so the loader must be non-null.
        // Each filter is registered on this same receiver.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this.loader.getContext());
        for (IntentFilter filter : filters) {
            manager.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any matching broadcast triggers a reload, whatever its extras.
        loader.onContentChanged();
    }
}

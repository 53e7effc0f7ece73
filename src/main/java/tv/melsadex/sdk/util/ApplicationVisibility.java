/*
 * Turns screen-off and device-unlock system broadcasts into listener callbacks. Construction
 * registers the receiver, and unregister must be called to stop delivery and drop the listener.
 */
package tv.melsadex.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import tv.melsadex.logger.Logger;

public class ApplicationVisibility extends BroadcastReceiver {

    public interface ScreenStateListener {
        void onUserPresent();
        void onScreenOff();
    }

    protected ScreenStateListener listener;
    protected Context context;

    public ApplicationVisibility(Context context, ScreenStateListener listener) {
        this.listener = listener;
        this.context = context;

        // The same receiver is registered twice, once per filter, with each filter matching one
        // action; onReceive tells the two apart.
        IntentFilter iFilterUserPresent = new IntentFilter(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, iFilterUserPresent);

        IntentFilter iFilterScreenOff = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this, iFilterScreenOff);
    }

    public void unregister() {
        listener = null;
        try {
            // A single call removes the receiver for both filters; calling it again throws
            // IllegalArgumentException, which is only logged.
            context.unregisterReceiver(this);
        }
        catch (IllegalArgumentException e) {
            Logger.d("ApplicationVisibility", "unregisterReceiver exception : " + e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            listener.onUserPresent();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            listener.onScreenOff();
        }
    }
}

/*
 * Base for receivers on the app-local broadcast bus: action names get a shared package prefix, and
 * static helpers register or unregister several receivers at once with the context's
 * LocalBroadcastManager, each under the single-action filter it built at construction.
 */
package be.pellatix.android.news.receiver;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class LocalReceiver<T> extends BaseReceiver<T> {
    public LocalReceiver(T handler, String uri) {
        super(handler, uri);
    }

    /**
     * Prefixes the event name, e.g. "LIKE" becomes "be.pellatix.android.news.LIKE". Sender and
     * receiver must both use this.
     */
    protected static String getUri(String event) {
        return "be.pellatix.android.news." + event;
    }

    /**
     * Delivery stays inside this process, so only receivers registered through these helpers see
     * it.
     */
    protected static void broadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void register(Context context, LocalReceiver... localReceivers) {
        register(LocalBroadcastManager.getInstance(context), localReceivers);
    }

    private static void register(LocalBroadcastManager lbm, LocalReceiver... localReceivers) {
        for (LocalReceiver localReceiver : localReceivers) {
            localReceiver.register(lbm);
        }
    }

    /**
     * The filter comes from BaseReceiver and matches just the one action given to the constructor.
     */
    private void register(LocalBroadcastManager lbm) {
        lbm.registerReceiver(this, getIntentFilter());
    }

    public static void unregister(Context context, LocalReceiver... localReceivers) {
        unregister(LocalBroadcastManager.getInstance(context), localReceivers);
    }

    private static void unregister(LocalBroadcastManager lbl, LocalReceiver... localReceivers) {
        for (LocalReceiver localReceiver : localReceivers) {
            // Unregistering needs only the receiver object, not its filter.
            lbl.unregisterReceiver(localReceiver);
        }
    }
}

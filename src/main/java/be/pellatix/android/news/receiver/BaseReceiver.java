/*
 * Base broadcast receiver that pairs a handler object with an intent filter for one action string,
 * and hands each received intent to the subclass together with that handler.
 */
package be.pellatix.android.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BaseReceiver<T> extends BroadcastReceiver {
    private final T handler;
    private final IntentFilter intentFilter;

    public BaseReceiver(T handler, String uri) {
        this.handler = handler;
        intentFilter = new IntentFilter(uri);
    }

    protected final IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null handler turns every broadcast into a no-op.
        if (handler != null) {
            onReceive(handler, context, intent);
        }
    }

    protected abstract void onReceive(T handler, Context context, Intent intent);
}

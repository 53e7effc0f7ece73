/*
 * Relays every broadcast it receives to one listener fixed at construction, ignoring the intent's
 * contents.
 */
package mobi.zennotix.android.pellatix.hln.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.zennotix.android.pellatix.hln.interfaces.BluetoothStateListener;

public class BluetoothReceiver extends BroadcastReceiver {

    private final BluetoothStateListener bluetoothStateListener;

    public BluetoothReceiver(final BluetoothStateListener bluetoothStateListener) {
        this.bluetoothStateListener = bluetoothStateListener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // A null listener makes the receiver a silent no-op instead of throwing.
        if (this.bluetoothStateListener != null) {
            // The listener is passed no context or intent data.
            this.bluetoothStateListener.onBluetoothStateChanged();
        }
    }
}

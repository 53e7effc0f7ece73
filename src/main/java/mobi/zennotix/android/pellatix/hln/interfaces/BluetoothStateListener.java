/*
 * Single-method callback fired when the Bluetooth state changes.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

@FunctionalInterface
public interface BluetoothStateListener {
    void onBluetoothStateChanged();
}

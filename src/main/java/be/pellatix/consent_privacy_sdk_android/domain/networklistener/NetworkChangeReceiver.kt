/*
 * Broadcast receiver that reports a network error whenever a broadcast arrives while the
 * connectivity service has no active network. A connected state triggers no callback, so
 * reconnection is never reported. Registration and the intent filter are left to the caller, which
 * is ConsentPrivacyApi.registerNetworkListener in this code.
 */
package be.pellatix.consent_privacy_sdk_android.domain.networklistener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyErrorCallback

class NetworkChangeReceiver(private val _errorCallback: ConsentPrivacyErrorCallback) : BroadcastReceiver() {

    companion object {
        /**
         * Sentinel that getConnectivityStatus returns when there is no active network. onReceive
         * compares the result against it.
         */
        const val TYPE_NOT_CONNECTED = -1
    }

    private fun getConnectivityStatus(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo

        // Gives the active network's type, or -1 when activeNetworkInfo is null.
        return activeNetwork?.type ?: TYPE_NOT_CONNECTED
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (getConnectivityStatus(context) == TYPE_NOT_CONNECTED)
            _errorCallback.onNetworkError(Throwable("No valid internet connection"))
    }
}

/*
 * Small helpers for the SDK: a connectivity check and two factories that each return a fresh PKCE
 * pair.
 */
package net.pellatix.pipoidcsdk

import android.content.Context
import android.net.ConnectivityManager
import net.pellatix.pipoidcsdk.model.PkceData

/**
 * False when the context is null or gives no ConnectivityManager; true only when an active network
 * reports itself connected.
 */
internal fun isOnline(context: Context?): Boolean {
    val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    @Suppress("DEPRECATION")
    return cm.activeNetworkInfo?.isConnected == true
}

internal fun createProofKeyData(): PkceData = PkceData()

internal fun createPkceCustomTab(): PkceData = PkceData()

package nl.garnolin.mcdpg.amalia.mediasession.library

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * Decides which controllers may connect to the media library service: this app, the system, a
 * package allowed to control media (system UI, assistants) and Android Auto.
 */
internal class PackageValidator(private val context: Context) {

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) return true
        if (callingPackage in TRUSTED_PACKAGES) return true
        return context.packageManager.checkPermission(Manifest.permission.MEDIA_CONTENT_CONTROL, callingPackage) ==
            PackageManager.PERMISSION_GRANTED
    }

    private companion object {
        val TRUSTED_PACKAGES = setOf("com.google.android.projection.gearhead", "com.google.android.carassistant")
    }
}

/*
 * Reads three device ids on the calling thread. Failures of the advertising-id and app-set-id
 * lookups are caught, and a missing id of any kind becomes an empty string. The app set id lookup
 * waits at most 5 seconds. All three methods are open, so a subclass can replace them.
 */
package be.pellatix.advertising.userprofile.base.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit

/**
 * Device ids; blocking, so called off the main thread. An id that can't be had is "".
 */
public open class DeviceInfo {
    public open fun advertisingId(context: Context): String =
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull().orEmpty()

    @SuppressLint("HardwareIds")
    public open fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    public open fun appSetId(context: Context): String =
        runCatching { Tasks.await(AppSet.getClient(context).appSetIdInfo, 5, TimeUnit.SECONDS).id }.getOrNull().orEmpty()
}

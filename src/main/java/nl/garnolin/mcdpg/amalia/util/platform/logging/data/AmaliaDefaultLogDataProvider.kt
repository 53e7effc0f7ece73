package nl.garnolin.mcdpg.amalia.util.platform.logging.data

import android.content.Context
import android.os.Build

/** The lines every log the SDK sends starts with: the app and the device it runs on. */
class AmaliaDefaultLogDataProvider(private val context: Context) {
    val log: Map<String, String>
        get() = mapOf(
            "platform" to "android",
            "os_version" to Build.VERSION.RELEASE.orEmpty(),
            "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "app_id" to context.packageName,
        )
}

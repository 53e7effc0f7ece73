package helpers

import android.content.Context
import android.content.Intent
import android.provider.Settings
import bo.RemoteConfig

/** A feature is on when the remote config gives it the value "enabled". */
fun isFeatureEnabled(key: String): Boolean = RemoteConfig.isValueEqual(key, "enabled")

/** Opens the system's notification settings of this app, where its widgets' updates are allowed. */
fun Context.openWidgetSettings() {
    startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens a web page in a custom tab over the app. */
object BrowserLauncher {
    fun open(url: String, worldKey: String?, context: Context) {
        val intent = CustomTabsIntent.Builder().build()
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("worldKey", worldKey)
        intent.launchUrl(context, Uri.parse(url))
    }
}

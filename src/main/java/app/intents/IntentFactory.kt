package app.intents

import android.content.Context
import android.content.Intent
import com.pritefen.deeplink.PushPayload
import com.pritefen.navigation.NavigationModule

/** The intent a push notification opens: the privacy screen first, which then opens the app on the push. */
object IntentFactory {
    fun createIntent(data: PushPayload, context: Context): Intent =
        NavigationModule.createConsentPrivacyIntent(data, context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

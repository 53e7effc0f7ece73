/*
 * Builds a plain-text share intent with an optional subject, wraps it in a system chooser and
 * starts it from the given context.
 */
package nl.garnolin.mcdpg.amalia.util.intent

import android.content.Context
import androidx.core.app.ShareCompat

class ShareIntentRouter {
    fun share(context: Context, text: String, subject: String? = null) {
        val intent = ShareCompat.IntentBuilder(context)
            .setSubject(subject)
            .setText(text)
            .setType(SHARE_MIMETYPE)
            .createChooserIntent()
        context.startActivity(intent)
    }

    companion object {
        private const val SHARE_MIMETYPE = "text/plain"
    }
}

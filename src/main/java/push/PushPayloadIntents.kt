/*
 * Writes a payload's five fields to prefixed extras and reads them back, so put and get must use
 * the same keys.
 */
package push

import android.content.Intent
import com.pritefen.deeplink.PushPayload

/** Carries a push payload in an intent's extras. */
object PushPayloadIntents {
    /**
     * Keeps these extras apart from other keys on the same intent.
     */
    private const val PREFIX = "push_"

    fun put(intent: Intent, data: PushPayload) {
        intent.putExtra(PREFIX + "title", data.title)
            .putExtra(PREFIX + "message", data.message)
            .putExtra(PREFIX + "url", data.url)
            .putExtra(PREFIX + "image", data.imageUrl)
            .putExtra(PREFIX + "category", data.category)
    }

    /**
     * The message is required: without it get returns null, whatever else is set.
     */
    fun get(intent: Intent): PushPayload? = intent.getStringExtra(PREFIX + "message")?.let {
        // The argument order must match PushPayload's constructor.
        PushPayload(intent.getStringExtra(PREFIX + "title"), it, intent.getStringExtra(PREFIX + "url"),
            intent.getStringExtra(PREFIX + "image"), intent.getStringExtra(PREFIX + "category"))
    }
}

package nl.garnolin.mcdpg.amalia.util.intent.model

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An intent to start once the current step (an auth gate, say) allows it.
 */
@Parcelize
class AmaliaNextIntent(val type: AmaliaNextIntentType, val intent: Intent) : Parcelable {
    val intentType: AmaliaNextIntentType get() = type
}

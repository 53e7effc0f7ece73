package nl.garnolin.mcdpg.amalia.util.intent.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The intents to start, in order.
 */
@Parcelize
class AmaliaNextIntentStack(val values: List<AmaliaNextIntent>) : Parcelable

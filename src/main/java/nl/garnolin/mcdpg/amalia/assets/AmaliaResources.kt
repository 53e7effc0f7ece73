package nl.garnolin.mcdpg.amalia.assets

import android.content.Context

/**
 * The SDK's Android resources, through the application context.
 */
class AmaliaResources(private val context: Context) {
    val resources get() = context.resources
}

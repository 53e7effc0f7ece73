/*
 * Parses the string as a Uri and turns any thrown exception into null.
 */
package nl.garnolin.mcdpg.amalia.core.ext

import android.net.Uri

internal fun String.toUri(): Uri? = try {
    Uri.parse(this)
} catch (ignored: Exception) {
    null
}

package nl.garnolin.mcdpg.amalia.destination.podcast.ui.share

import android.content.Intent

/**
 * Builds the plain-text send intent for a share request: the title as subject, the link as text.
 */
class ShareIntentProvider {
    fun getShareIntent(request: ShareRequest): Intent =
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, request.title)
            .putExtra(Intent.EXTRA_TEXT, request.url)
}

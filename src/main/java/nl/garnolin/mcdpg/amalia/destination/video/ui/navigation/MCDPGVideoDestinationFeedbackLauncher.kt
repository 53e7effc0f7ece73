package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.content.Context

/**
 * Opens the host's feedback form.
 */
fun interface MCDPGVideoDestinationFeedbackLauncher {
    operator fun invoke(context: Context)
}

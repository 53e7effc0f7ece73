package nl.garnolin.mcdpg.amalia.overlay.ui.style

import android.content.Context

/**
 * Picks the overlay style for the device: a floating panel on tablets, full screen otherwise.
 */
class AmaliaOverlayStyleFactory(private val context: Context) {

    fun getTabletAwareStyle(): AmaliaOverlayStyle =
        if (context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) AmaliaOverlayStyle.Floating
        else AmaliaOverlayStyle.FullScreen

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}

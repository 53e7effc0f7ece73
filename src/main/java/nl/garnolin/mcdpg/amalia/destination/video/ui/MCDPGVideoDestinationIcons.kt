package nl.garnolin.mcdpg.amalia.destination.video.ui

import androidx.annotation.DrawableRes

/**
 * The host's art for the destination: the logo in the home page's toolbar.
 */
data class MCDPGVideoDestinationIcons(@DrawableRes val toolbar: Int)

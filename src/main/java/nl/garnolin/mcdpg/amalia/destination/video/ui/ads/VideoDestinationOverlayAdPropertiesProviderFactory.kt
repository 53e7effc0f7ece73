/*
 * Each create call invokes the tracking lambda again, so every new provider receives the tracking
 * values current at that moment.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.ads

import adtag.AdTagProperties
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties

class VideoDestinationOverlayAdPropertiesProviderFactory(
    private val adTagProperties: AdTagProperties,
    private val adPropertiesProvider: () -> MCDPGAdTrackingProperties
) {
    fun create() = VideoDestinationOverlayAdPropertiesProvider(adTagProperties, adPropertiesProvider())
}

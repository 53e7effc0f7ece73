/*
 * Writes ad-targeting entries for the destination overlay player into a shared AdTagProperties.
 * onInit copies the segment values and user ids from the tracking properties, then stores the
 * playback mode and the current play count. onVideoFirstFrameDisplayed raises the count, and an
 * observable delegate writes each new value straight into the tag properties. onCleared removes
 * only the mode and count entries.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.ads

import adtag.AdTagProperties
import kotlin.properties.Delegates
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties

class VideoDestinationOverlayAdPropertiesProvider(
    private val adTagProperties: AdTagProperties,
    private val adProperties: MCDPGAdTrackingProperties
) {
    /**
     * The callback runs on every assignment, so the first displayed frame changes the count from 0
     * to 1 and immediately overwrites subsequentPlay with 1.
     */
    private var subsequentPlayCount by Delegates.observable(0) { _, _, newValue ->
        adTagProperties.put(KEY_SUBSEQUENT_PLAY, newValue)
    }

    fun onCleared() {
        // The segment and user entries that onInit added are not removed here.
        adTagProperties.remove(KEY_PLAYER_PLAYBACK_MODE)
        adTagProperties.remove(KEY_SUBSEQUENT_PLAY)
    }

    fun onInit() {
        adProperties.cxsenseSeg?.let { adTagProperties.put(KEY_CXSENSE_SEG, it) }
        adProperties.cxsenseSegM?.let { adTagProperties.put(KEY_CXSENSE_SEG_M, it) }
        // The user entry is written only when advertisingId or dmpId is non-null.
        adProperties.toUserMap().takeIf { it.isNotEmpty() }?.let { adTagProperties.put(KEY_USER, it) }
        adTagProperties.put(KEY_PLAYER_PLAYBACK_MODE, VALUE_DESTINATION_OVERLAY)
        // This explicit put is needed because the observable callback fires only on assignment and
        // never for the initial 0.
        adTagProperties.put(KEY_SUBSEQUENT_PLAY, subsequentPlayCount)
    }

    fun onVideoFirstFrameDisplayed() {
        subsequentPlayCount++
    }

    /**
     * Null ids are skipped, so the result can be empty. toMap returns a read-only map.
     */
    private fun MCDPGAdTrackingProperties.toUserMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        advertisingId?.let { map[KEY_ADVERTISING_ID] = it }
        dmpId?.let { map[KEY_DMP_ID] = it }
        return map.toMap()
    }

    companion object {
        private const val KEY_SUBSEQUENT_PLAY = "subsequentPlay"
        private const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        private const val KEY_CXSENSE_SEG = "cxsenseSeg"
        private const val KEY_CXSENSE_SEG_M = "cxsenseSegM"
        private const val KEY_USER = "user"

        private const val KEY_ADVERTISING_ID = "advertisingId"
        private const val KEY_DMP_ID = "dmpId"

        private const val VALUE_DESTINATION_OVERLAY = "destination-overlay"
    }
}

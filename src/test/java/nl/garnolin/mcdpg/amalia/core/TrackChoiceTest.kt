/*
 * Checks that TrackManagerPreferences starts with HLS subtitles and quality switching off and the
 * subtitle locale at "nl". It also checks that a chosen subtitle locale and video bitrate are kept
 * and read back by freshly made instances.
 */
package nl.garnolin.mcdpg.amalia.core

import nl.garnolin.mcdpg.amalia.core.player.tracks.TrackManagerPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackChoiceTest {

    @Test
    fun subtitleChoiceIsKeptByLanguageAndFollowsTheSdkLocaleUntilChosen() {
        // MainApplication installs the core module without the HLS subtitle and quality-switch features.
        val preferences = TrackManagerPreferences()
        assertFalse(preferences.isHlsSubtitlesEnabled)
        assertFalse(preferences.isVideoQualitySwitchEnabled)
        assertEquals("nl", preferences.preferredSubtitleLocale)

        // A region suffix is not kept: "fr_BE" comes back as "fr" from a new instance.
        preferences.setPreferredSubtitleLocale("fr_BE")
        preferences.setPreferredVideoBitrate("1200000")
        assertEquals("fr", TrackManagerPreferences().preferredSubtitleLocale)
        assertEquals("1200000", TrackManagerPreferences().preferredVideoBitrate)
    }
}

/*
 * Bundles the font resource IDs that the video UI uses for each of its text elements.
 */
package nl.garnolin.mcdpg.amalia.video.ui

import androidx.annotation.FontRes

data class AmaliaVideoUiFonts(
    @FontRes val recommendationsFont: Int,
    @FontRes val durationFont: Int,
    @FontRes val volumeLabelFont: Int,
    @FontRes val liveIndicatorFont: Int,
    @FontRes val ziggoDurationFont: Int,
    @FontRes val errorMessageFont: Int,
    @FontRes val clickoutFont: Int
)

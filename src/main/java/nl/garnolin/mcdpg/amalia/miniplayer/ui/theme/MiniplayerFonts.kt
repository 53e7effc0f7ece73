/*
 * Groups the p_2 values for a media item's title and subtitle.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import r2.p_2

data class MiniplayerFonts(
    val mediaItemTitle: p_2,
    val mediaItemSubtitle: p_2,
)

/*
 * Holds fixed values that the embed's previews render, so they need no player or network.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

/** Data for the embed's previews. */
internal object ArticleAudioMockData {
    /**
     * 125_000 ms is 2 minutes 5 seconds, which matches both the short text and the spoken text.
     */
    val accessibleDuration = AmaliaAccessibleDuration(125_000L, "2:05", "2 minutes 5 seconds")
    val stateSuccess = MCDPGArticleAudioState.Ready(accessibleDuration, MCDPGArticleAudioPlaybackState.Paused)
}

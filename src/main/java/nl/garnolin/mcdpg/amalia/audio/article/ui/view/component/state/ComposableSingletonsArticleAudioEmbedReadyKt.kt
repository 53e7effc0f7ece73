/*
 * Holds one composable lambda with an AnimatedContentScope receiver that turns a Boolean playing
 * flag into the matching control button content.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonPausedContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonPlayingContent

internal object `ComposableSingletons$ArticleAudioEmbedReadyKt` {
    // Shows the playing or paused control content depending on the animated state
    internal val lambda_1: @Composable AnimatedContentScope.(Boolean) -> Unit = { isPlaying ->
        when (isPlaying) {
            // The when covers both Boolean values, so each animated target shows exactly one
            // content.
            true -> ControlButtonPlayingContent()
            false -> ControlButtonPausedContent()
        }
    }
}

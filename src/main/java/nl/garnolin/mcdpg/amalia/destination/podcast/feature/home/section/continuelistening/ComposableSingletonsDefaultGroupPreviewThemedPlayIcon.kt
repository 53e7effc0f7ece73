/*
 * Holds one reusable composable lambda that renders PreviewThemedPlayIcon with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDefaultGroupPreviewThemedPlayIcon {
    internal val `lambda-1`: @Composable () -> Unit = {
        PreviewThemedPlayIcon()
    }
}

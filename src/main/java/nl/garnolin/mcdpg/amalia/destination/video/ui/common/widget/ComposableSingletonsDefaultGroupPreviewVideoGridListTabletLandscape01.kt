/*
 * Stores a composable lambda calling PreviewVideoGridList, with the same body as
 * gridListPhone0Preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal val gridListTabletLandscape01Preview = @Composable {
    PreviewVideoGridList()
}

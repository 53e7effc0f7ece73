/*
 * Holds a shared composable lambda that draws the PreviewPeldeRio preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal val videoPreviewContent: @Composable () -> Unit = {
    PreviewPeldeRio()
}

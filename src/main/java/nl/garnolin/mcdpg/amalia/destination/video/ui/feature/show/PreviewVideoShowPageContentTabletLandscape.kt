/*
 * Composable lambda that just calls PreviewVideoShowPageContent, passing no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.Composable

internal val PreviewVideoShowPageContentTabletLandscape: @Composable () -> Unit = {
    PreviewVideoShowPageContent()
}

/*
 * Composable lambda whose only step is calling PreviewVideoShowPageContent without arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.Composable

internal val PreviewVideoShowPageContentPhone: @Composable () -> Unit = {
    PreviewVideoShowPageContent()
}

package nl.garnolin.mcdpg.amalia.destination.podcast.common

import androidx.compose.runtime.Composable

// The inline premium label preview, wrapped as a composable lambda for the default preview group
internal val defaultGroupPreviewPremiumLabelInline: @Composable () -> Unit = {
    PreviewPremiumLabelInline()
}

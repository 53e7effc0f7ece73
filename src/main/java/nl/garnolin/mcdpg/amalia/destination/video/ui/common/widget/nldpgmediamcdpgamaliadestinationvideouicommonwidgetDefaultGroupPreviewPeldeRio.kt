package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

/**
 * Each invocation calls PreviewPeldeRio afresh; the lambda stores no state of its own.
 */
private val peldeRioPreview: @Composable () -> Unit = { PreviewPeldeRio() }

/*
 * Exposes PreviewVideoAuthView as a composable function value that is visible only inside this
 * file.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

private val videoAuthViewPreview: @Composable () -> Unit = { PreviewVideoAuthView() }

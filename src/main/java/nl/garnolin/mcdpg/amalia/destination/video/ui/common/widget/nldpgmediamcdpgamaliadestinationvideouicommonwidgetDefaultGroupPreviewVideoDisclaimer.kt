/*
 * Forwards to PreviewVideoDisclaimer through a private composable lambda, which can be called only
 * during composition.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

private val videoDisclaimerPreview: @Composable () -> Unit = { PreviewVideoDisclaimer() }

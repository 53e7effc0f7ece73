/*
 * Keeps PreviewVideoBanner behind a private composable lambda, which can only be invoked from
 * composable code.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

private val videoBannerPreview: @Composable () -> Unit = { PreviewVideoBanner() }

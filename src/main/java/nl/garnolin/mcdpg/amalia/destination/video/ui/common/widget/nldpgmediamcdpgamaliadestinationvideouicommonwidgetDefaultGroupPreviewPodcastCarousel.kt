/*
 * Wraps PreviewPodcastCarousel in a private composable lambda that takes no arguments and returns
 * Unit.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

private val podcastCarouselPreview: @Composable () -> Unit = { PreviewPodcastCarousel() }

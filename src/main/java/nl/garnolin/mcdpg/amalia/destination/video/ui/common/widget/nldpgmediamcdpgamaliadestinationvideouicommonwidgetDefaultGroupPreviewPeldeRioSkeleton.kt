/*
 * Holds a file-private composable lambda that renders PreviewPeldeRioSkeleton when it is invoked.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

private val peldeRioSkeletonPreview: @Composable () -> Unit = { PreviewPeldeRioSkeleton() }

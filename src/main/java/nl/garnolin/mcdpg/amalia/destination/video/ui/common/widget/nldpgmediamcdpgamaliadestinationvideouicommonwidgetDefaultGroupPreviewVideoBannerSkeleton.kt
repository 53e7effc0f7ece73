/*
 * Stores a private composable lambda that delegates straight to PreviewVideoBannerSkeleton and
 * adds nothing else.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

private val videoBannerSkeletonPreview: @Composable () -> Unit = { PreviewVideoBannerSkeleton() }

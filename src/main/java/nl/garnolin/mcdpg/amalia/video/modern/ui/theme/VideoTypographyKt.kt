@file:JvmName("VideoTypographyKt")

package nl.garnolin.mcdpg.amalia.video.modern.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Amalia Video - Video_Composition local video typography
 */
public val LocalVideoTypography: ProvidableCompositionLocal<VideoTypography> =
    staticCompositionLocalOf { error("VideoTypography not provided") }

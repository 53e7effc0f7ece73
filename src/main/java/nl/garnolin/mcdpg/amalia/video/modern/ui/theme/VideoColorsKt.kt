@file:JvmName("VideoColorsKt")

package nl.garnolin.mcdpg.amalia.video.modern.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Amalia Video - Video_Composition local video colors
 */
public val LocalVideoColors: ProvidableCompositionLocal<VideoColors> =
    staticCompositionLocalOf { error("VideoColors not provided") }

package nl.garnolin.mcdpg.amalia.common.compose.accessibility

import androidx.compose.runtime.compositionLocalOf

/**
 * [androidx.compose.runtime.CompositionLocal] that indicates whether a screen reader is active.
 */
val AmaliaLocalScreenReaderActive = compositionLocalOf { false }

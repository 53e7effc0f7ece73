/*
 * A composition local for destination spacing; reading it with no provider above gives a
 * default-built AmaliaDestinationSpacing.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalDestinationSpacing: ProvidableCompositionLocal<AmaliaDestinationSpacing> =
    compositionLocalOf { AmaliaDestinationSpacing() }

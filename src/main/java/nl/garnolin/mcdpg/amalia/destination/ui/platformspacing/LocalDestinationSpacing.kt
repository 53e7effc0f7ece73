/*
 * Composition local for the destination spacing; readers with no provider above them get zero
 * bottom spacing.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.platformspacing

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public val LocalDestinationSpacing: ProvidableCompositionLocal<AmaliaDestinationSpacing> =
    compositionLocalOf { AmaliaDestinationSpacing() }

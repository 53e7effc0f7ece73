package nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Premium label style for the composition, defaulting to the provider's drawables.
 */
val LocalPremiumLabelStyle: ProvidableCompositionLocal<PremiumLabelStyle> = staticCompositionLocalOf { PremiumLabelStyleProvider.create() }

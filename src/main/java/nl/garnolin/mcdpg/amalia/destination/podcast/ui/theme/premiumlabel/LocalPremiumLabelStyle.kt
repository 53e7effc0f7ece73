/*
 * Exposes the premium label style through composition; screens without a provider get the
 * factory's default style.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalPremiumLabelStyle: ProvidableCompositionLocal<PremiumLabelStyle> = staticCompositionLocalOf(
    defaultFactory = { PremiumLabelStyleProvider.create() },
)

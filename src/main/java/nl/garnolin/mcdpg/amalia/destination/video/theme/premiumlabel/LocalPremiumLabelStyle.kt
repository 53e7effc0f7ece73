package nl.garnolin.mcdpg.amalia.destination.video.theme.premiumlabel

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local used to provide the app's [PremiumLabelStyle] to the Compose hierarchy.
 *
 * Usage:
 * ```
 * val label = LocalPremiumLabelStyle.current
 * Image(painterResource(label.premiumLabelListImage), contentDescription = null)
 * ```
 * Defaults to the style created by [PremiumLabelStyleProvider.create] without parameters.
 */

internal val LocalPremiumLabelStyle = staticCompositionLocalOf { PremiumLabelStyleProvider.create() }

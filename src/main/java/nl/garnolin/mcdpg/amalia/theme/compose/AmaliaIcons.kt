package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal containing the current [AmaliaIcons] tied to the Amalia Theme.
 */
public val LocalAmaliaIcons: ProvidableCompositionLocal<AmaliaIcons> = staticCompositionLocalOf {
    // Reading outside a provider throws instead of falling back to default icons.
    error("LocalAmaliaIcons not provided")
}

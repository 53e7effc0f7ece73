package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal containing the current [AmaliaIcons] tied to the Amalia Theme.
 */
public val LocalAmaliaIcons: ProvidableCompositionLocal<AmaliaIcons> = staticCompositionLocalOf {
    // Reading outside a provider throws instead of falling back to default icons.
    error("LocalAmaliaIcons not provided")
}

/**
 * Icons of the Amalia Theme, as drawable resources.
 */
public data class AmaliaIcons(@DrawableRes val premium: Int)

package nl.garnolin.mcdpg.amalia.compose.strings

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

/**
 * Set the default implementation of [StringProvider], which is created for the Dutch locale
 */
val LocalStringProvider =
    staticCompositionLocalOf<StringProvider> { StringProviderFactory().createFromLocale(AmaliaSdkLocale.NL) }

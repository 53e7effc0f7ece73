package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

/**
 * The [StringProvider] of the composition; the Dutch one unless a screen provides another.
 */
val LocalStringProvider =
    staticCompositionLocalOf<StringProvider> { StringProviderFactory().createFromLocale(AmaliaSdkLocale.NL) }

package nl.garnolin.mcdpg.amalia.assets.strings

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Creates the [StringProvider] of a locale; the locale's providers are shared between calls.
 */
class AmaliaStringProviderFactory {

    private val factory = StringProviderFactory()

    fun createFromSettings(settings: AmaliaSdkSettings): StringProvider = factory.createFromSettings(settings)

    fun createFromLocale(locale: AmaliaSdkLocale): StringProvider = factory.createFromLocale(locale)
}

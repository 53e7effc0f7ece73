package nl.garnolin.mcdpg.amalia.assets.strings

import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderFr
import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderNl
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class StringProviderFactory {

    // Caching the instances between uses
    private val localeStringProviderNl = StringProviderNl()
    /**
     * Every call returns one of these two shared instances, so callers share a provider per
     * locale.
     */
    private val localeStringProviderFr = StringProviderFr()

    /**
     * Create a [StringProvider] which matches the given [AmaliaSdkSettings].
     *
     * @return [StringProvider]
     */
    fun createFromSettings(settings: AmaliaSdkSettings): StringProvider {
        return createFromLocale(settings.amaliaLocale)
    }

    /**
     * Create a [StringProvider] which matches the given [AmaliaSdkLocale].
     *
     * @return [StringProvider]
     */
    fun createFromLocale(locale: AmaliaSdkLocale): StringProvider {
        // An exhaustive when with no else branch, so a new AmaliaSdkLocale value will not compile
        // until it is mapped here.
        return when (locale) {
            AmaliaSdkLocale.NL -> localeStringProviderNl
            AmaliaSdkLocale.FR -> localeStringProviderFr
        }
    }
}

package nl.garnolin.mcdpg.amalia.sdk.util

/** Reads locale strings such as "nl-BE", "nl_BE" or "nl". */
object LocaleStringUtil {

    /** The language part of a locale string, lower case: "nl-BE" gives "nl". */
    fun extractLanguageFromLocaleString(locale: String): String =
        locale.split('-', '_').first().lowercase()
}

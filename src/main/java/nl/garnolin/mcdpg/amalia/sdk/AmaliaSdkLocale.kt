/*
 * Ties each supported SDK locale to its language code; fromLanguage finds an exact, case-sensitive
 * match or returns null.
 */
package nl.garnolin.mcdpg.amalia.sdk

enum class AmaliaSdkLocale(val language: String) {

    NL(language = "nl"),

    FR(language = "fr");

    companion object {
        fun fromLanguage(language: String): AmaliaSdkLocale? {
            return entries.find { it.language == language }
        }
    }
}

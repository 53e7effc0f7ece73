package nl.garnolin.mcdpg.amalia.assets.strings

/**
 * Gives the text of a [StringKey] in one locale.
 */
interface StringProvider {
    fun getString(key: StringKey): String
}

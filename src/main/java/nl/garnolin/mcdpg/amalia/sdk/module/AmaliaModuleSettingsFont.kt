/*
 * Describes a font for module settings: either one resource with a weight and style, or a family
 * that groups such resources.
 */
package nl.garnolin.mcdpg.amalia.sdk.module

sealed interface AmaliaModuleSettingsFont {
    companion object {
        private const val DEFAULT_WEIGHT = 400
    }

    data class Resource(
        val resId: Int,
        val weight: Int = DEFAULT_WEIGHT,
        val style: AmaliaFontStyle = AmaliaFontStyle.Normal,
    ) : AmaliaModuleSettingsFont

    /**
     * Family holds only Resource entries, so families cannot nest.
     */
    data class Family(
        val fonts: List<Resource>,
    ) : AmaliaModuleSettingsFont

    enum class AmaliaFontStyle {
        Normal,
        Italic,
    }
}

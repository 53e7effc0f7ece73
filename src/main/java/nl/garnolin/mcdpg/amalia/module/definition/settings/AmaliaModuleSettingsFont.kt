package nl.garnolin.mcdpg.amalia.module.definition.settings

/**
 * A font given to a module: one font resource or a family of them.
 */
sealed interface AmaliaModuleSettingsFont {

    data class Resource(
        val resId: Int,
        val weight: AmaliaModuleSettingsFontWeight = AmaliaModuleSettingsFontWeight(400),
        val style: AmaliaFontStyle = AmaliaFontStyle.Normal,
    ) : AmaliaModuleSettingsFont

    data class Family(val fonts: List<Resource>) : AmaliaModuleSettingsFont

    enum class AmaliaFontStyle { Normal, Italic }
}

package nl.garnolin.mcdpg.amalia.module.definition.settings

/**
 * A colour given to a module: a colour resource or a literal ARGB value.
 */
sealed class AmaliaModuleSettingsColor {
    data class Resource(val value: Int) : AmaliaModuleSettingsColor()
    data class Literal(val value: Int) : AmaliaModuleSettingsColor()
}

package nl.garnolin.mcdpg.amalia.module.definition.settings

/**
 * A font weight from 1 to 1000 (400 regular, 700 bold).
 */
@JvmInline
value class AmaliaModuleSettingsFontWeight(val weight: Int)

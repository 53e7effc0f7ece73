package nl.garnolin.mcdpg.amalia.module.definition.settings

/**
 * A drawable given to a module.
 */
sealed class AmaliaModuleSettingsDrawable {
    data class Resource(val drawableId: Int) : AmaliaModuleSettingsDrawable()
}

package nl.garnolin.mcdpg.amalia.module

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/**
 * The installed [AmaliaModule]s, one per type.
 */
class AmaliaModuleRegistry {

    private val modules: MutableMap<KClass<out AmaliaModule>, AmaliaModule> = mutableMapOf()

    /** Whether a React Native bridge module is installed, so ad overlays must lay themselves out. */
    val hasInstalledContainingRn: Boolean
        get() = modules.keys.any { it.simpleName.orEmpty().contains("Rn", ignoreCase = true) }

    operator fun <T : AmaliaModule> get(clazz: KClass<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return modules[clazz] as? T
    }

    inline fun <reified T : AmaliaModule> require(): T =
        get(T::class) ?: error("No module registered for ${T::class}")

    fun registerReplace(module: AmaliaModule) {
        modules[module::class] = module
        module.onRegistered()
    }
}

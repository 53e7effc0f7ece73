package nl.garnolin.mcdpg.amalia.sdk.module

import kotlin.reflect.KClass

/**
 * A registry of all SDK modules by class type which may or may not
 * have been installed.
 */
class AmaliaModuleRegistry {

    /**
     * Keyed by each module's runtime class, so a subclass instance is not found by its parent's
     * class.
     */
    private val modules: MutableMap<KClass<out AmaliaModule<*>>, AmaliaModule<*>> =
        mutableMapOf()

    var hasInstalledContainingRn: Boolean = false

    /**
     * Use this when attempting to retrieve a module not necessarily registered, such as
     * [AmaliaModule]s that are installed conditionally (and accordingly should fail
     * gracefully). Otherwise use [require] to fail immediately.
     */
    operator fun <T : AmaliaModule<*>> get(clazz: KClass<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return modules[clazz] as? T
    }

    inline fun <reified T : AmaliaModule<*>> require(): T =
        get(T::class) ?: error("No module registered for ${T::class}")

    inline fun <reified T : AmaliaModule<*>> get(): T? =
        get(T::class)

    /**
     * The first registration wins; a later one is ignored without calling onRegistered.
     */
    fun registerOnce(module: AmaliaModule<*>) {
        if (!modules.containsKey(module::class))
            registerReplace(module)
    }

    /**
     * Overwrites any module of the same class, then notifies the new one.
     */
    fun registerReplace(module: AmaliaModule<*>) {
        modules[module::class] = module
        module.onRegistered()
    }
}

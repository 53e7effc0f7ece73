package nl.garnolin.mcdpg.amalia.sdk.di

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule

import kotlin.reflect.KClass

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * Amalia koin module qualifiers
 * Provides easy access to the qualifier associated with an [AmaliaModule]
 */
object AmaliaKoinModuleQualifiers {

    /**
     * Returns the qualifier for an Amalia module of the specified type
     *
     * @param T The type of the Amalia module
     * @return The qualifier associated with the Amalia module
     */
    inline fun <reified T : AmaliaModule<*>> getQualifier(): Qualifier = getQualifier(T::class)

    /**
     * Returns the qualifier for an Amalia module of the specified type
     *
     * @param clazz The KClass of the Amalia module
     * @return The qualifier associated with the Amalia module
     */
    fun <T : AmaliaModule<*>> getQualifier(clazz: KClass<T>): Qualifier = named("AmaliaModule-${clazz.java.simpleName}")
}

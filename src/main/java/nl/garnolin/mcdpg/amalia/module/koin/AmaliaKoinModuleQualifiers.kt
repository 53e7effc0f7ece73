package nl.garnolin.mcdpg.amalia.module.koin

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import kotlin.reflect.KClass

/**
 * The Koin qualifier of each installed [AmaliaModule], by its type.
 */
object AmaliaKoinModuleQualifiers {

    inline fun <reified T : AmaliaModule> getQualifier(): Qualifier = getQualifier(T::class)

    fun getQualifier(clazz: KClass<out AmaliaModule>): Qualifier = named("AmaliaModule-${clazz.java.simpleName}")
}

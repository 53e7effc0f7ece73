/*
 * Registers the main and IO coroutine dispatchers as singletons under their qualifiers, and builds
 * delayed loopable task factories from them.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import org.koin.core.module.Module
import org.koin.dsl.module

private val dispatchersModule = module {
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher) { Dispatchers.Main }
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher) { Dispatchers.IO }
    // Each request gets a new factory; the IO dispatcher is passed first, then the main one.
    factory { AmaliaDelayedLoopableTask.Factory(get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)) }
}

val utilKotlinModules: List<Module> = listOf(dispatchersModule)

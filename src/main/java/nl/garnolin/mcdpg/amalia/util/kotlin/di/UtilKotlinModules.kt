package nl.garnolin.mcdpg.amalia.util.kotlin.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module

private val dispatchersModule = module {
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher) { Dispatchers.Main }
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher) { Dispatchers.IO }
}

val utilKotlinModules: List<Module> = listOf(dispatchersModule)

package nl.garnolin.mcdpg.amalia.car.data

import android.content.Context
import dependencies.AmaliaModuleDependencies
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchHistoryUsecase
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import org.koin.dsl.module
import kotlin.reflect.KClass

/** The car's data: the voice search over the listening history. */
class AmaliaCarDataModule : AmaliaModule {
    override fun install(context: Context) = Unit

    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = listOf(module { factory { SearchHistoryUsecase(get(), get()) } })

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = AmaliaModuleDependencies.none()
}

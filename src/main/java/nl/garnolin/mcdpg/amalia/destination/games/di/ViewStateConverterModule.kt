/*
 * Registers DetailsViewStateConverter in Koin as a factory, so each injection builds a new
 * instance with its constructor arguments resolved from Koin.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

internal val viewStateConverterModule: Module.() -> Unit = {
    // /////////////
    // ViewStateConverter
    // /////////////
    factoryOf(::DetailsViewStateConverter)
}

/*
 * Registers a Koin factory that builds a new MyChannelsVideoResolver per lookup, wired with one
 * type-resolved dependency and two qualified dispatchers.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.core.module.Module

internal fun Module.myChannelsVideoResolverDefinition() {
    factory {
        // Arguments are positional, so the main-dispatcher qualifier must stay second and the IO
        // one third.
        MyChannelsVideoResolver(
            get(),
            get(AmaliaKoinQualifiers.mainDispatcher),
            get(AmaliaKoinQualifiers.ioDispatcher),
        )
    }
}

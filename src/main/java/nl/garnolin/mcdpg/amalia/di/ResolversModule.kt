/*
 * Registers Koin factories for the source resolver, which combines the podcast, video and clip
 * resolvers, and for the resolver player manager's factory.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolver
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverPlayerManager
import org.koin.core.module.Module

internal object ResolversModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each lookup builds a new resolver, and the three sub-resolvers must already be bound or
        // resolution fails.
        module.factory {
            SourceResolver(
                myChannelsPodcastResolver = get<MyChannelsPodcastResolver>(),
                myChannelsVideoResolver = get<MyChannelsVideoResolver>(),
                omnyStudioClipResolver = get<OmnyStudioClipResolver>(),
            )
        }

        // This factory needs no dependencies, so a plain constructor call is enough.
        module.factory {
            SourceResolverPlayerManager.Factory()
        }
    }
}

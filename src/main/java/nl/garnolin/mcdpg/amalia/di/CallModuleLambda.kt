/*
 * Registers content resolvers, ad calls, a recommendations call and two podcast use cases into a
 * Koin Module handed to invoke. Each is declared with module.factory, so every request builds a
 * new instance. Each dependency is filled by get(), which resolves by the constructor parameter's
 * type from the same container.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastIdUsecase
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastUsecase
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioPlaylistCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.RecommendationsCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.TargetVideoAdCall
import org.koin.core.module.Module

internal object CallModuleLambda : Function1<Module, Unit> {
    /**
     * Order of registration here does not matter. Koin resolves the get() calls lazily when an
     * instance is requested, not when the module is filled.
     */
    override fun invoke(module: Module) {
        module.factory<MyChannelsPodcastResolver> {
            MyChannelsPodcastResolver(
                podcastContentResponseFactory = get()
            )
        }
        module.factory<MyChannelsVideoResolver> {
            MyChannelsVideoResolver(
                embedContentResponseFactory = get()
            )
        }
        module.factory<OmnyStudioClipResolver> {
            OmnyStudioClipResolver(
                clipContentResponseFactory = get()
            )
        }
        module.factory<OmnyStudioPlaylistCall> {
            OmnyStudioPlaylistCall(
                playlistResponseFactory = get()
            )
        }
        // TargetGameAdCall is the only entry here with two injected collaborators: an SDK
        // initializer and an app details provider. Both must be bound elsewhere, or resolution
        // fails when this call is requested.
        module.factory<TargetGameAdCall> {
            TargetGameAdCall(
                targetGameSdkInitializer = get(),
                targetAppDetailsProvider = get(),
            )
        }
        module.factory<TargetVideoAdCall> {
            TargetVideoAdCall(targetVideoContentConverter = get())
        }
        module.factory<RecommendationsCall> {
            RecommendationsCall(recommendationResponseFactory = get())
        }
        // This use case needs both the AmaliaRepository and a clips repository.
        // AmaliaGetPodcastUsecase below needs only the AmaliaRepository.
        module.factory<AmaliaGetPodcastIdUsecase> {
            AmaliaGetPodcastIdUsecase(amaliaRepository = get(), clipsRepository = get())
        }
        module.factory<AmaliaGetPodcastUsecase> { AmaliaGetPodcastUsecase(amaliaRepository = get()) }
    }
}

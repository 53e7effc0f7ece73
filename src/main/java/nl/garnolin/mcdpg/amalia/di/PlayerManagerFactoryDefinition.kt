/*
 * Builds a PlayerManager.Factory from Android context plus several scope bindings. These cover
 * monitoring, playback speed, media session and permission holders, source resolving and the main
 * dispatcher. PlayerManagerPoolDefinition resolves this factory, so the pool's managers are built
 * from these collaborators. The media session requester and permission holder come from the two
 * no-argument definitions.
 */
package nl.garnolin.mcdpg.amalia.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.core.player.AmaliaPlaybackbackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverPlayerManager
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerManagerFactoryDefinition : Function2<Scope, ParametersHolder, PlayerManager.Factory> {
    /**
     * androidContext() requires Koin to have been started with an Android context, or this lookup
     * throws. Only the main-qualified dispatcher is passed here, unlike the repositories, which
     * take the IO one.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = PlayerManager.Factory(
        monitor = scope.get<Monitor>(),
        context = scope.androidContext(),
        audioPlaybackSpeedRepository = scope.get<AudioPlaybackSpeedRepository>(),
        mediaSessionRequester = scope.get<MediaSessionRequester>(),
        playbackbackPermissionStateHolder = scope.get<AmaliaPlaybackbackPermissionStateHolder>(),
        sourceResolverFactory = scope.get<SourceResolverPlayerManager.Factory>(),
        mainDispatcher = scope.get<CoroutineDispatcher>(
            AmaliaKoinQualifiers.mainDispatcher
        ),
    )
}

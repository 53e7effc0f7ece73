/*
 * Resolves its sixteen dependencies once, when Koin builds this factory, and passes them with the
 * media id into each new single-episode view model. From the UI settings it passes on only
 * featureProvider, so each view model reads the enabled features through that function rather than
 * from a fixed set. The settings object is the one resolved when this factory was built, even
 * though settingsModule builds a new one on each lookup. The two dispatchers come in already
 * resolved by qualifier and are handed on unchanged, as are the coordinator and the tracking
 * objects, so every view model from one factory shares them.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import java.util.UUID

/** Builds the view model of one single-episode embed; each embed gets a session id of its own. */
@Suppress("LongParameterList")
internal class AmaliaPodcastSingleEmbedViewModelFactory(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val podcastPlayableMapper: AmaliaPodcastPlayableMapper,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val authGateStarter: AmaliaAudioAuthGateStarter,
    private val stringProvider: StringProvider,
    private val amaliaSdkSettings: AmaliaSdkSettings,
    private val themeModule: AmaliaThemeModule,
    private val amaliaPodcastUiSettings: AmaliaPodcastUiSettings,
    private val podcastBookmarkUiProvider: AmaliaPodcastBookmarkUiProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
) {
    /**
     * mcId becomes the view model's mediaId. A new random UUID is made on each call, so two view
     * models for the same episode still report separate sessions. The argument names differ from
     * the field names in places (authGateStarter becomes audioAuthGateStarter, amaliaSdkSettings
     * becomes sdkSettings), so a renamed parameter must be matched here.
     */
    fun create(mcId: String) = AmaliaPodcastSingleEmbedViewModel(
        mediaId = mcId,
        sessionId = UUID.randomUUID().toString(),
        playerHistoryRepository = playerHistoryRepository,
        podcastEpisodeRepository = podcastEpisodeRepository,
        podcastPlayableMapper = podcastPlayableMapper,
        podcastBookmarkProvider = podcastBookmarkProvider,
        audioAuthGateStarter = authGateStarter,
        stringProvider = stringProvider,
        sdkSettings = amaliaSdkSettings,
        themeModule = themeModule,
        featureProvider = amaliaPodcastUiSettings.featureProvider,
        podcastBookmarkUiProvider = podcastBookmarkUiProvider,
        mainDispatcher = mainDispatcher,
        ioDispatcher = ioDispatcher,
        playerCoordinator = playerCoordinator,
        playerHistoryKeyProvider = playerHistoryKeyProvider,
        playerControlTracking = playerControlTracking,
        resolverTrackingReducerFactory = resolverTrackingReducerFactory,
    )
}

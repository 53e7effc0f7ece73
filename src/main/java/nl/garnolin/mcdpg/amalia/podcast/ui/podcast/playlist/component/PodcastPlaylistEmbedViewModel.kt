/*
 * Two paths write mutableState: the load coroutine sets the playlist fields once, and each
 * player's state collection rewrites the playback fields. Both use update and copy, so neither
 * wipes the other's fields. play always disposes the previous player and its collecting job before
 * it sets new ones, and the fields player, playerJob and episodes are shared between the click
 * handlers and these coroutines. isSeeking is set by onSeekChange and cleared by onSeekStop, and
 * in between it keeps the player's updates from moving the position.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.model.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedSection
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData.PlayState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Drives one playlist embed: it fetches the playlist of [slug], plays a chosen episode (the newest
 * one when play is pressed first) on a player from the coordinator behind the auth gate, and mirrors
 * that player's state into the embed's state.
 */
@Suppress("LongParameterList")
class PodcastPlaylistEmbedViewModel internal constructor(
    private val slug: PodcastPlaylistSlug,
    private val repository: AmaliaPodcastPlaylistRepository,
    private val playableMapper: AmaliaPodcastPlayableMapper,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val stringProvider: StringProvider,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    private val sdkSettings: AmaliaSdkSettings,
    private val settings: AmaliaPodcastUiSettings,
) : ViewModel() {
    /**
     * One id for all players this embed creates, passed in every episode's tracking parameters.
     */
    private val sessionId = UUID.randomUUID().toString()
    /**
     * The raw episodes of the loaded playlist, kept so a row click or the play button can be
     * turned back into an episode; empty until loading succeeds, so clicks before then do nothing.
     */
    private var episodes: List<MyChannelsPodcastEpisodeData> = emptyList()
    /**
     * Set together with playerJob in play, and cleared together with it in disposePlayer.
     */
    private var player: AmaliaAudioPlayer? = null
    private var playerJob: Job? = null
    /**
     * Set while the user drags the seekbar; the flag is cleared only after onSeekStop has sent the
     * position.
     */
    private var isSeeking = false

    /**
     * Starts with zero position and duration, because the state's constructor requires both.
     */
    private val mutableState = MutableStateFlow(PodcastPlaylistEmbedState(position = accessible(0), duration = accessible(0)))
    val state: StateFlow<PodcastPlaylistEmbedState> = mutableState.asStateFlow()

    /**
     * Loading starts as soon as the view model is built, so requesting it from Koin is enough to
     * trigger the fetch.
     */
    init {
        loadPlaylist()
    }

    /**
     * Pairs a millisecond value with its clock text and with the formatter's spoken description,
     * as AmaliaAccessibleDuration needs.
     */
    private fun accessible(millis: Long) = AmaliaAccessibleDuration(millis, millis.toHHmSS(), contentDescriptionFormatter.formatDuration(millis))

    private fun loadPlaylist() {
        // Runs in viewModelScope, so clearing the view model cancels a fetch that is still
        // running.
        viewModelScope.launch {
            // Every failure, network or otherwise, maps to the one PLAYLIST_ERROR_CODE; the
            // exception itself is not kept.
            when (val result = repository.getPlaylist(slug.programSlug, slug.playlistSlug)) {
                is AmaliaResult.Success -> showPlaylist(result.value)
                // The playlist could not be had: the header shows the error with its code.
                is AmaliaResult.Failure -> mutableState.update { it.copy(errorCode = PLAYLIST_ERROR_CODE) }
            }
        }
    }

    /**
     * Each row's progress is the fraction saved in history under the episode's podcast key. The
     * subtitle is the publication date in the SDK's locale, or the podcast's title when there is
     * no timestamp.
     */
    private suspend fun showPlaylist(playlist: PodcastPlaylist) {
        episodes = playlist.episodes
        // A count of 1 picks the singular string, and any other count, 0 included, the plural; for
        // 3 episodes the plural key gets 3.
        val count = playlist.episodes.size
        val items = playlist.episodes.map { episode ->
            val key = playerHistoryKeyProvider.getKeyPodcast(episode.id)
            PodcastPlaylistItemData(
                id = episode.id,
                title = episode.title.orEmpty(),
                subtitle = episode.publicationTimeStampMs?.toDisplayDateString(sdkSettings.formatLocale) ?: episode.podcastTitle.orEmpty(),
                isPremium = episode.isPremium,
                premiumResId = settings.premiumLabelInlineImage,
                progressFraction = playerHistoryRepository.getSavedProgressFraction(key),
            )
        }
        // Clears any earlier error and leaves the playback fields alone, so player state that
        // arrived before the load finished is kept.
        mutableState.update {
            it.copy(
                title = playlist.title,
                subtitle = stringProvider.getString(
                    if (count == 1) StringKey.Destination.Common.EpisodesCount.Singular(count) else StringKey.Destination.Common.EpisodesCount.Plural(count),
                ),
                description = playlist.description,
                imageUrl = playlist.imageUrl,
                isPlaylistLoaded = true,
                episodeItems = items,
                errorCode = null,
            )
        }
    }

    /**
     * Tracking marks this as a click-to-play start in the inline embed mode, under the embed's
     * shared session id.
     */
    private fun play(episode: MyChannelsPodcastEpisodeData) {
        viewModelScope.launch {
            val parameters = AmaliaAudioTrackingParameters(
                sessionId = sessionId,
                startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline,
            )
            // One player at a time: the previous episode's player goes when another is chosen.
            disposePlayer()
            // The episode data is wrapped as a MyChannelsPodcastEpisode and mapped to a playable
            // with the tracking parameters before the coordinator hands back a player.
            val newPlayer = playerCoordinator.getPlayer(playableMapper.toPlayable(MyChannelsPodcastEpisode(episode), parameters))
            player = newPlayer
            // The collector is launched before playback starts and is kept in playerJob, so
            // disposePlayer can stop it.
            playerJob = viewModelScope.launch { newPlayer.stateFlow.collect(::onPlayerState) }
            startPlayback(newPlayer)
        }
    }

    /**
     * Shows Loading on the button at once, before the player reports anything, then hands the
     * player to the auth gate starter with an empty callback.
     */
    private suspend fun startPlayback(player: AmaliaAudioPlayer) {
        mutableState.update { it.copy(playState = AmaliaPlayButtonState.Loading) }
        audioAuthGateStarter.playAudioContent(player) {}
    }

    /**
     * For example, Buffering gives the button and the matching row Loading, Paused gives that row
     * Paused but the button Idle, and Completed gives the button Replay and the row Stopped.
     */
    private fun onPlayerState(playerState: AmaliaAudioPlayerState) {
        val playback = playerState.playbackState
        // Only finite progress updates position and duration; any other kind of progress keeps the
        // old values.
        val progress = playerState.progress as? AmaliaProgress.Finite
        // Every state except Inactive and Error counts as active, including Paused and Completed,
        // so the seekbar and the duration stay shown after an episode ends.
        val isActive = playback !is AmaliaAudioPlayerPlaybackState.Inactive && playback !is AmaliaAudioPlayerPlaybackState.Content.Error
        val itemState = when (playback) {
            AmaliaAudioPlayerPlaybackState.Content.Buffering, AmaliaAudioPlayerPlaybackState.Content.Seeking -> PlayState.Loading
            AmaliaAudioPlayerPlaybackState.Content.Playing -> PlayState.Playing
            AmaliaAudioPlayerPlaybackState.Content.Paused -> PlayState.Paused
            else -> PlayState.Stopped
        }
        // A row takes itemState only when its id equals the player's mediaId; every other row is
        // set to Stopped. The error code is taken from an Error state and cleared by any other
        // state.
        mutableState.update { old ->
            old.copy(
                playState = when (playback) {
                    AmaliaAudioPlayerPlaybackState.Content.Buffering, AmaliaAudioPlayerPlaybackState.Content.Seeking -> AmaliaPlayButtonState.Loading
                    AmaliaAudioPlayerPlaybackState.Content.Playing -> AmaliaPlayButtonState.Playing()
                    AmaliaAudioPlayerPlaybackState.Content.Completed -> AmaliaPlayButtonState.Replay
                    else -> AmaliaPlayButtonState.Idle
                },
                episodeItems = old.episodeItems.map { it.copy(playState = if (it.id == playerState.mediaId) itemState else PlayState.Stopped) },
                isSeekEnabled = isActive,
                isDurationVisible = isActive,
                // The user's drag owns the position until it stops.
                position = if (progress != null && !isSeeking) accessible(progress.position) else old.position,
                duration = progress?.let { accessible(it.duration) } ?: old.duration,
                errorCode = (playback as? AmaliaAudioPlayerPlaybackState.Content.Error)?.exception?.errorCode,
            )
        }
    }

    /**
     * Cancels the collector before disposing of the player, and nulls both so the play button sees
     * that no player exists.
     */
    private fun disposePlayer() {
        playerJob?.cancel()
        playerJob = null
        player?.dispose()
        player = null
    }

    /**
     * An id that is not among the loaded episodes does nothing.
     */
    fun onEpisodeClick(item: PodcastPlaylistItemData) {
        episodes.firstOrNull { it.id == item.id }?.let(::play)
    }

    /**
     * Acts on the button state the UI passes in, not on mutableState. Playing pauses. With no
     * player, episodes without a timestamp count as 0, so any dated episode beats them, and an
     * empty list plays nothing. Otherwise the existing player goes through the auth gate again,
     * for example after a pause, a completion or an error.
     */
    fun onPlayButtonClick(currentState: AmaliaPlayButtonState) {
        // A local copy lets the smart cast and the launched coroutine use the same player, even if
        // the field changes in the meantime.
        val player = player
        when {
            currentState is AmaliaPlayButtonState.Playing -> player?.pause()
            // Nothing chosen yet: the newest episode plays.
            player == null -> episodes.maxByOrNull { it.publicationTimeStampMs ?: 0L }?.let(::play)
            else -> viewModelScope.launch { startPlayback(player) }
        }
    }

    /** [fraction] is the slider's value, a part of the playing episode's duration. */
    fun onSeekChange(fraction: Float) {
        // For example, a duration of 120 000 ms and a fraction of 0.25 give a position of 30 000
        // ms; the player is not told until onSeekStop.
        isSeeking = true
        mutableState.update { it.copy(position = accessible((it.duration.millis * fraction).toLong())) }
    }

    /**
     * Sends the last dragged position from state to the player; with no player, nothing is sent
     * but the flag is still cleared.
     */
    fun onSeekStop() {
        player?.seek(state.value.position.millis)
        isSeeking = false
    }

    /**
     * Flips between the main section and the description, whichever is showing now.
     */
    fun onToggleAbout() {
        mutableState.update {
            it.copy(section = if (it.section == PodcastPlaylistEmbedSection.Main) PodcastPlaylistEmbedSection.Description else PodcastPlaylistEmbedSection.Main)
        }
    }

    /**
     * playerJob would end with viewModelScope anyway; disposePlayer also disposes of the player
     * itself.
     */
    override fun onCleared() {
        disposePlayer()
    }

    private companion object {
        /**
         * The code put in state when the playlist cannot be loaded.
         */
        const val PLAYLIST_ERROR_CODE = -11000
    }
}

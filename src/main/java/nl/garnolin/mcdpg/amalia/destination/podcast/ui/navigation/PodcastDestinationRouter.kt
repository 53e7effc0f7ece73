/*
 * Runs navigation for the podcast section. A composable builds a nav controller from the given
 * backstack and shows the Home, Detail or Episode page for the top entry. Each page's callbacks go
 * to private helpers that push routes, pop, share, open URLs or start audio through activity
 * intents. One effect collects the reselect flow for as long as the router stays composed. The
 * remembered scrollToTop flow and coroutine scope are shared by the pages and survive
 * recomposition.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailPage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode.PodcastEpisodePage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareIntentProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode

/**
 * Entry point of the podcast section. The caller supplies the starting backstack, the reselect
 * signal and the two exits, onFinish and navigateToMyList; the audio queue, intent factory and
 * tracking provider are passed through to the helpers below.
 */
@Suppress("LongMethod")
@Composable
fun PodcastDestinationRouter(
    audioQueue: AmaliaAudioQueueHolder,
    audioIntentFactory: MCDPGAudioIntentFactory,
    trackingPropertiesProvider: PodcastDestinationTrackingPropertiesProvider,
    initialBackstack: List<MCDPGPodcastDestinationNavigationDestination>,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
    navigateToMyList: () -> Unit
) {
    // Fetched from the Koin context each time this composable runs, not remembered, so every
    // recomposition looks it up again.
    val shareIntentProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<ShareIntentProvider>()
    val context = LocalContext.current
    // The initial backstack is only read when the controller is first created, and its last entry
    // is the page shown first.
    val navController = rememberNavController(initialBackstack)
    val coroutineScope = rememberCoroutineScope()
    // With no replay and one extra slot using DROP_OLDEST, emit never suspends. If the home page
    // is not collecting, the signal is lost. If it is collecting slowly, only the newest pending
    // scroll request is kept, so rapid reselects collapse into one.
    val scrollToTop = remember {
        MutableSharedFlow<Unit>(onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)
    }

    // Keyed on Unit, so it runs once per entry into composition. onInit is called before
    // collecting, and the endless collect keeps the effect alive until the router leaves
    // composition, which cancels it.
    LaunchedEffect(Unit) {
        trackingPropertiesProvider.onInit()
        // A reselect scrolls the home page to the top, or returns to the home page from elsewhere
        reselect.collect {
            // Looks only at the top entry. An empty backstack gives null and falls through to the
            // popUpTo branch.
            if (navController.backstack.entries.lastOrNull()?.destination is MCDPGPodcastDestinationNavigationDestination.Home) {
                scrollToTop.emit(Unit)
            } else {
                // Pops every entry above the matching Home while keeping Home itself, e.g. [Home,
                // Detail, Episode] becomes [Home].
                navController.popUpTo {
                    it is MCDPGPodcastDestinationNavigationDestination.Home
                }
            }
        }
    }

    // System back pops entries while more than one remains; at the root the press is left to the
    // enclosing handler.
    NavBackHandler(navController)

    // Renders the last backstack entry, using the app's shared transition spec to animate between
    // pages.
    AnimatedNavHost(
        navController,
        transitionSpec = AmaliaNavTransitionSpec.get()
    ) { route ->
        when (route) {
            is MCDPGPodcastDestinationNavigationDestination.Home -> HomePage(
                scrollToTop = scrollToTop,
                onBack = {
                    if (navController.backstack.entries.size <= 1) {
                        onFinish()
                    } else {
                        navController.pop()
                    }
                },
                onShare = {
                    onShare(
                        intentProvider = shareIntentProvider,
                        coroutineScope = coroutineScope,
                        context = context,
                        shareRequest = it
                    )
                },
                playEpisode = { episodeId, episodeIds ->
                    onPlayEpisode(
                        queue = audioQueue,
                        audioIntentFactory = audioIntentFactory,
                        context = context,
                        episodeId = episodeId,
                        episodeIds = episodeIds
                    )
                },
                playArticleAudio = { metadata, index ->
                    onPlayArticleAudio(
                        audioIntentFactory = audioIntentFactory,
                        context = context,
                        metadata = metadata,
                        index = index
                    )
                },
                navigateToBookmarks = {
                    navigateToMyList()
                },
                navigateToEpisode = {
                    navigateToEpisode(navController, it)
                },
                navigateToSeries = {
                    navigateToSeries(navController, it)
                }
            )

            is MCDPGPodcastDestinationNavigationDestination.Detail -> DetailPage(
                podcastSeriesId = route.id,
                navigateToEpisode = {
                    navigateToEpisode(navController, it)
                },
                onBack = {
                    onBack(navController, onFinish)
                },
                onPlayEpisode = { episodeId, episodeIds ->
                    onPlayEpisode(
                        queue = audioQueue,
                        audioIntentFactory = audioIntentFactory,
                        context = context,
                        episodeId = episodeId,
                        episodeIds = episodeIds
                    )
                },
                onShare = {
                    onShare(
                        intentProvider = shareIntentProvider,
                        coroutineScope = coroutineScope,
                        context = context,
                        shareRequest = it
                    )
                }
            )

            is MCDPGPodcastDestinationNavigationDestination.Episode -> PodcastEpisodePage(
                episodeId = route.episodeId,
                navigateUp = {
                    onBack(navController, onFinish)
                },
                navigateToSeries = {
                    navigateToSeries(navController, it)
                },
                onPlayEpisode = { episodeId ->
                    onPlayEpisode(
                        queue = audioQueue,
                        audioIntentFactory = audioIntentFactory,
                        context = context,
                        episodeId = episodeId
                    )
                },
                onShare = {
                    onShare(
                        intentProvider = shareIntentProvider,
                        coroutineScope = coroutineScope,
                        context = context,
                        shareRequest = it
                    )
                },
                openUrl = {
                    openUrl(context, it)
                }
            )

            else -> Unit
        }
    }
}

/**
 * Launches in the composition's scope, so the job is cancelled if the router leaves composition
 * before it runs. The provider's intent is wrapped in a system chooser with no title and started
 * from the given context.
 */
private fun onShare(
    intentProvider: ShareIntentProvider,
    coroutineScope: CoroutineScope,
    context: Context,
    shareRequest: ShareRequest
) {
    coroutineScope.launch {
        context.startActivity(
            Intent.createChooser(
                intentProvider.getShareIntent(shareRequest),
                null
            )
        )
    }
}

/**
 * Passes the whole metadata list plus the index to start from, so the player can queue the rest.
 * isLocal is true and AudioBundle is the playback mode.
 */
private fun onPlayArticleAudio(
    audioIntentFactory: MCDPGAudioIntentFactory,
    context: Context,
    metadata: List<MCDPGArticleAudioMetadata>,
    index: Int
) {
    context.startActivity(
        audioIntentFactory.createQueuedArticleAudioIntent(
            metadata = metadata,
            indexToPlay = index,
            isLocal = true,
            playbackMode = MCDPGAudioPlayerPlaybackMode.AudioBundle
        )
    )
}

/**
 * The parameter is the episode id. navigate appends a new Episode entry, so opening the same
 * episode twice stacks two entries.
 */
private fun navigateToEpisode(navController: NavController<MCDPGPodcastDestinationNavigationDestination>, it: String) {
    navController.navigate(MCDPGPodcastDestinationNavigationDestination.Episode(it))
}

/**
 * Pushes a Detail entry for the given series id on top of the current backstack.
 */
private fun navigateToSeries(navController: NavController<MCDPGPodcastDestinationNavigationDestination>, it: String) {
    navController.navigate(MCDPGPodcastDestinationNavigationDestination.Detail(it))
}

/**
 * Shared by the Detail and Episode pages; Home inlines the same check. With one entry left, the
 * section is exited through onFinish instead of popping to an empty backstack. For example, a
 * backstack of just [Episode] calls onFinish.
 */
private fun onBack(navController: NavController<MCDPGPodcastDestinationNavigationDestination>, onFinish: () -> Unit) {
    if (navController.backstack.entries.size <= 1) {
        onFinish()
    } else {
        navController.pop()
    }
}

/**
 * Hands the string to any app that handles ACTION_VIEW for it. If no activity resolves,
 * startActivity throws ActivityNotFoundException.
 */
private fun openUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * episodeIds defaults to empty, so calls from the Episode page leave the current queue untouched.
 * A call from Home or Detail with ids [a, b, c] replaces the queue with three Podcast items before
 * playback starts.
 */
private fun onPlayEpisode(
    queue: AmaliaAudioQueueHolder,
    audioIntentFactory: MCDPGAudioIntentFactory,
    context: Context,
    episodeId: String,
    episodeIds: List<String> = emptyList()
) {
    // The episodes listed after the played one become the queue that autoplay continues with.
    // Playback started from these pages always passes playingFromQueue = false.
    if (episodeIds.isNotEmpty()) queue.set(episodeIds.map { AmaliaAudioQueueItem.Podcast(it) })
    // Playback starts only after the queue is replaced, so the player opens with the new queue
    // already set.
    startEpisodePlayback(
        audioIntentFactory = audioIntentFactory,
        context = context,
        episodeId = episodeId,
        playingFromQueue = false
    )
}

/**
 * Starts the player activity with an intent from the factory. The boolean is forwarded as
 * playingFromExpandedQueue, and PodcastDestination is always the playback mode.
 */
private fun startEpisodePlayback(
    audioIntentFactory: MCDPGAudioIntentFactory,
    context: Context,
    episodeId: String,
    playingFromQueue: Boolean
) {
    context.startActivity(
        audioIntentFactory.createPodcastIntent(
            episodeId = episodeId,
            playingFromExpandedQueue = playingFromQueue,
            playbackMode = MCDPGAudioPlayerPlaybackMode.PodcastDestination
        )
    )
}

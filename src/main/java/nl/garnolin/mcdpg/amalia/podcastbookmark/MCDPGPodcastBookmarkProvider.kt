package nl.garnolin.mcdpg.amalia.podcastbookmark

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcastbookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.tracking.PodcastBookmarkInteractionTracker
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

/**
 * Wraps the Amalia provider so that every add and remove is tracked and its outcome reported to
 * the platform message handler.
 */
class MCDPGPodcastBookmarkProvider(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val amaliaPodcastBookmarkProvider: AmaliaPodcastBookmarkProvider,
    private val podcastBookmarkInteractionTracker: PodcastBookmarkInteractionTracker
) {

    /**
     * Flow to listen to changes to bookmarks.
     * It is loaded when [loadBookmarks] is called.
     */
    val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = amaliaPodcastBookmarkProvider.bookmarksFlow

    /**
     * Create a flow which returns whether an item is saved.
     *
     * @param id the id of the item
     * @return the [Flow] to listen to changes to the save status.
     * Sends a load failure message and returns null when failed to load the flow.
     */
    suspend fun createIsSavedFlow(id: String): Flow<Boolean?>? = amaliaPodcastBookmarkProvider
        .createIsSavedFlow(id)
        .also { if (it == null) messageHandler.onMessage(MCDPGPlatformMessage.PodcastBookmark.LoadFailure) }

    /**
     *  Load the saved state of an item once.
     *
     * @return [id] is saved.
     * @return null when loading the saved state failed.
     */
    suspend fun isSaved(id: String): Boolean? = amaliaPodcastBookmarkProvider.isSaved(id).also {
        // Only null counts as a load failure; false is a valid "not saved" answer and sends no
        // message.
        if (it == null) messageHandler.onMessage(MCDPGPlatformMessage.PodcastBookmark.LoadFailure)
    }

    // region Add
    /**
     * Add an item, which is also forwarded to the [MCDPGPlatformMessageHandler].
     *
     * @param data the podcast episode data to add the bookmark for.
     * @return whether the item was saved successfully
     */
    suspend fun addEpisode(
        data: MyChannelsPodcastEpisodeData,
        origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined
    ): Boolean {
        // The interaction is tracked before the save is attempted, so failed attempts are counted
        // as added too.
        podcastBookmarkInteractionTracker.onPodcastBookmarkAdded(data.id, origin)
        val result = amaliaPodcastBookmarkProvider.addEpisode(data)
        val message =
            if (result) MCDPGPlatformMessage.PodcastBookmark.AddSuccess else MCDPGPlatformMessage.PodcastBookmark.AddFailure
        // Exactly one message is sent per call, on both success and failure, so the handler sees
        // every outcome.
        messageHandler.onMessage(message)
        return result
    }

    /**
     * Add an item to Amalia, which is also forwarded to the [MCDPGPlatformMessageHandler].
     *
     * @param id the id of the podcast episode to add the bookmark for.
     * @return whether the item was saved successfully
     */
    suspend fun addId(
        id: String,
        origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined
    ): Boolean {
        podcastBookmarkInteractionTracker.onPodcastBookmarkAdded(id, origin)
        val result = amaliaPodcastBookmarkProvider.addId(id)
        val message =
            if (result) MCDPGPlatformMessage.PodcastBookmark.AddSuccess else MCDPGPlatformMessage.PodcastBookmark.AddFailure
        messageHandler.onMessage(message)
        return result
    }

    /**
     * Add a podcast media source, which is also forwarded to the [MCDPGPlatformMessageHandler].
     *
     * @param mediaSource the podcast media source to add the bookmark for.
     * @return whether the item was saved successfully
     */
    suspend fun addMediaSource(
        mediaSource: MyChannelsPodcastMediaSource,
        origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined
    ): Boolean {
        val episode = mediaSource.extra?.podcastEpisode
        // Full episode data is preferred when the media source carries it; otherwise only the
        // source id is bookmarked.
        return if (episode != null) {
            addEpisode(episode, origin)
        } else {
            addId(mediaSource.id, origin)
        }
    }
    // endregion

    // region Remove
    /**
     * Remove an item, which is also forwarded to the [MCDPGPlatformMessageHandler].
     *
     * @param id the id of the item
     * @return whether the item is removed successfully
     */
    suspend fun remove(id: String, origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined): Boolean {
        // Tracked before removal is attempted, so failed removals are still counted as removed.
        podcastBookmarkInteractionTracker.onPodcastBookmarkRemoved(id, origin)
        val result = amaliaPodcastBookmarkProvider.remove(id)
        val message =
            if (result) MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess else MCDPGPlatformMessage.PodcastBookmark.RemoveFailure
        messageHandler.onMessage(message)
        return result
    }
    // endregion

    /**
     * Load the bookmarks.
     */
    suspend fun loadBookmarks() {
        // No platform message is sent here; the result reaches callers only through bookmarksFlow.
        amaliaPodcastBookmarkProvider.loadBookmarks()
    }

    /**
     * Passed to the tracker to tell where an add or remove came from; Undefined is the default
     * when callers give none.
     */
    enum class MCDPGPodcastBookmarkActionOrigin {
        Embed, PodcastDestination, Undefined
    }

    companion object {
        /**
         * Resolved from Koin once, on first access, and cached; later reads return the same
         * object.
         */
        val instance: MCDPGPodcastBookmarkProvider by lazy {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<MCDPGPodcastBookmarkProvider>()
        }
    }
}

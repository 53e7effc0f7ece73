/*
 * Keeps podcast bookmarks, each stored as a core row and a meta row keyed by MC id, and publishes
 * them as a StateFlow that starts in Loading. loadBookmarks fills the flow from the database, then
 * re-fetches each episode from the repository and upserts its meta; that refresh reaches the
 * database only, not the published list. addEpisode, addId and remove write through the DAOs first
 * and then patch the in-memory list. Public calls turn content ids into MC ids through the
 * repository, and failures are logged and returned as false or null rather than thrown.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class AmaliaPodcastBookmarkProvider(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val bookmarkCoreDao: PodcastBookmarkCoreDao,
    private val bookmarkMetaDao: PodcastBookmarkMetaDao,
    private val bookmarkMapper: PodcastBookmarkMapper,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Only loadCachedBookmarks moves this out of Loading, and updateBookmarksList ignores every
     * change until it is Success.
     */
    private val bookmarksFlowMutable: MutableStateFlow<MCDPGPodcastBookmarkListState> = MutableStateFlow(MCDPGPodcastBookmarkListState.Loading)
    public val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = bookmarksFlowMutable.asStateFlow()

    private suspend fun loadCachedBookmarks() {
        // Any exception from either DAO, for any row, becomes Failure(e), so one unreadable row
        // fails the whole list instead of dropping that row.
        bookmarksFlowMutable.value = try {
            MCDPGPodcastBookmarkListState.Success(
                withContext(ioDispatcher) {
                    bookmarkCoreDao.getAll().map { bookmark ->
                        bookmarkMapper.toDomain(bookmark, bookmarkMetaDao.getWithId(bookmark.mcId))
                    }
                }
            )
        } catch (e: Exception) {
            MCDPGPodcastBookmarkListState.Failure(e)
        }
    }

    /**
     * Rows are updated one after another, and a failure for one id is logged inside
     * updateBookmarkMeta without stopping the loop; an exception from getAll itself is not caught
     * and reaches the caller of loadBookmarks.
     */
    private suspend fun refreshBookmarks() {
        withContext(ioDispatcher) {
            bookmarkCoreDao.getAll()
        }.forEach { bookmark ->
            updateBookmarkMeta(bookmark.mcId)
        }
    }

    private fun logUpdateBookmarkMetaFailure(mcId: String, reason: String, e: Throwable? = null) {
        log("Failed to refresh bookmark: $mcId - $reason", e = e)
    }

    private suspend fun updateBookmarkMeta(mcId: String) {
        // A repository failure returns before any write, so the stored meta for that id stays as
        // it was.
        val data = when (val result = podcastEpisodeRepository.getPodcastEpisode(mcId)) {
            is AmaliaResult.Failure -> {
                logUpdateBookmarkMetaFailure(mcId, "Fetching episode error", result.e)
                return
            }
            is AmaliaResult.Success -> result.value
        }
        val persistenceModel = bookmarkMapper.metaToPersistence(
            mcId = mcId,
            data = data.podcastEpisode
        )
        try {
            withContext(ioDispatcher) {
                bookmarkMetaDao.upsert(persistenceModel)
            }
        } catch (e: Exception) {
            logUpdateBookmarkMetaFailure(mcId, "Writing to DB error", e)
        }
    }

    /**
     * Compare-and-set loop: copy the current list, apply the change and publish only if nobody
     * replaced the state meanwhile, otherwise retry on the fresh state. The update lambda can
     * therefore run several times and must only edit the list it gets. In Loading or Failure the
     * change is skipped; the database already holds it, so the next load picks it up.
     */
    private fun updateBookmarksList(update: (MutableList<MCDPGPodcastBookmark>) -> Unit) {
        while (true) {
            val state = bookmarksFlowMutable.value
            if (state !is MCDPGPodcastBookmarkListState.Success) return
            val mutableBookmarks = state.value.toMutableList()
            update(mutableBookmarks)
            if (bookmarksFlowMutable.compareAndSet(state, MCDPGPodcastBookmarkListState.Success(mutableBookmarks))) return
        }
    }

    private fun logAddEpisodeFailure(e: Throwable) {
        log("Failed to add bookmark", e = e)
    }

    private fun logAddIdFailure(e: Throwable) {
        log("Failed to add bookmark", e = e)
    }

    private fun logIsSavedFailure(contentId: String, e: Throwable) {
        log("Failed to check if saved: $contentId", e = e)
    }

    private fun logIsSavedMcIdFailure(contentId: String, e: Throwable) {
        log("Failed to check if MC id saved: $contentId", e = e)
    }

    private fun logCreateIsSavedFlowFailure(contentId: String, e: Throwable) {
        log("Failed to create is saved flow: $contentId", e = e)
    }

    private fun logRemoveFailure(e: Throwable) {
        log("Failed to remove bookmark", e = e)
    }

    // Runs the action in GlobalScope so that cancelling the caller does not abort it halfway.
    private suspend fun <T> runUncancellable(action: suspend () -> T): T {
        // If the caller is cancelled only the await is cancelled, so the caller sees
        // CancellationException while the action still runs to the end; exceptions thrown by the
        // action are rethrown from await.
        return GlobalScope.async { action() }.await()
    }

    public suspend fun addEpisode(podcast: MyChannelsPodcastEpisodeData): Boolean = runUncancellable {
        val podcastMcId = when (val result = podcastEpisodeRepository.getPodcastEpisodeId(contentId = podcast.id)) {
            is AmaliaResult.Failure -> {
                logAddEpisodeFailure(result.e)
                return@runUncancellable false
            }
            is AmaliaResult.Success -> result.value
        }
        // A fresh createdAt on every call, so re-adding an existing bookmark overwrites its
        // creation time through the upsert.
        val timestamp = System.currentTimeMillis()
        val corePersistence = bookmarkMapper.coreToPersistence(mcId = podcastMcId, createdAt = timestamp)
        val metaPersistence = bookmarkMapper.metaToPersistence(mcId = podcastMcId, data = podcast)
        // If either upsert throws, false is returned and the in-memory list is left untouched.
        try {
            withContext(ioDispatcher) {
                bookmarkCoreDao.upsert(corePersistence)
                bookmarkMetaDao.upsert(metaPersistence)
            }
        } catch (e: Exception) {
            logAddEpisodeFailure(e)
            return@runUncancellable false
        }
        val domainModel = bookmarkMapper.toDomain(corePersistence, metaPersistence)
        // Removing any entry with the same MC id before appending keeps one entry per id; a
        // re-added episode moves to the end.
        updateBookmarksList { bookmarks ->
            bookmarks.removeAll { it.mcId == podcastMcId }
            bookmarks.add(domainModel)
        }
        true
    }

    public suspend fun addId(podcastId: String): Boolean = runUncancellable {
        // The full episode is fetched only to pass it on; addEpisode then resolves the MC id again
        // from its content id.
        when (val result = podcastEpisodeRepository.getPodcastEpisode(podcastId)) {
            is AmaliaResult.Failure -> {
                logAddIdFailure(result.e)
                false
            }
            is AmaliaResult.Success -> addEpisode(result.value.podcastEpisode)
        }
    }

    /**
     * null means the answer is unknown (id lookup or database failed), which callers can tell
     * apart from false.
     */
    public suspend fun isSaved(podcastId: String): Boolean? {
        return when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Failure -> {
                logIsSavedFailure(podcastId, result.e)
                null
            }
            is AmaliaResult.Success -> isSavedMcId(result.value)
        }
    }

    /**
     * The outer null means the id could not be resolved. Otherwise the id is resolved once, and
     * every emission of bookmarksFlow, including its current value on collect, triggers a new
     * database check, so emitted values can be null on a database error.
     */
    public suspend fun createIsSavedFlow(podcastId: String): Flow<Boolean?>? {
        return when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Failure -> {
                logCreateIsSavedFlowFailure(podcastId, result.e)
                null
            }
            is AmaliaResult.Success -> bookmarksFlow.map {
                isSavedMcId(result.value)
            }
        }
    }

    private suspend fun isSavedMcId(mcId: String): Boolean? {
        return try {
            withContext(ioDispatcher) {
                // Only the core table is checked; a leftover meta row alone does not count as
                // saved.
                bookmarkCoreDao.getWithId(mcId) != null
            }
        } catch (e: Exception) {
            logIsSavedMcIdFailure(mcId, e)
            null
        }
    }

    /**
     * Cached rows are published first, so the list leaves Loading before the slower per-episode
     * network refresh.
     */
    public suspend fun loadBookmarks() {
        loadCachedBookmarks()
        refreshBookmarks()
    }

    public suspend fun remove(podcastId: String): Boolean = runUncancellable {
        val mcId = when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Failure -> {
                logRemoveFailure(result.e)
                return@runUncancellable false
            }
            is AmaliaResult.Success -> result.value
        }
        try {
            // Only the core row is deleted; the meta row for this id stays in the database.
            withContext(ioDispatcher) { bookmarkCoreDao.delete(mcId) }
        } catch (e: Exception) {
            logRemoveFailure(e)
            return@runUncancellable false
        }
        updateBookmarksList { bookmarks -> bookmarks.removeAll { it.mcId == mcId } }
        true
    }
}

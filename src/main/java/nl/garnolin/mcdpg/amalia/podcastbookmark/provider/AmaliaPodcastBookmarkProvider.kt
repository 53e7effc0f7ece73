/*
 * Keeps podcast bookmarks in a local database, split into a core table and a meta table keyed by
 * an mc id, and publishes them as a Loading, Success or Failure list state. loadBookmarks first
 * publishes the stored rows, then asks the repository for each bookmark's episode and writes that
 * metadata to the meta table. Adding and removing resolve a podcast id to an mc id, write to the
 * database on the io dispatcher, then edit the published list only when it is already Success.
 * Saved checks query the core table directly. Public calls log failures and return false or null
 * instead of throwing.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastIdUsecase
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastUsecase
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcastbookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

public class AmaliaPodcastBookmarkProvider internal constructor(
    private val getPodcastId: AmaliaGetPodcastIdUsecase,
    private val getPodcast: AmaliaGetPodcastUsecase,
    private val bookmarkCoreDao: PodcastBookmarkCoreDao,
    private val bookmarkMetaDao: PodcastBookmarkMetaDao,
    private val bookmarkMapper: PodcastBookmarkMapper,
    private val amaliaRepository: AmaliaRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Starts as Loading and stays so until loadBookmarks runs; edits from add and remove are
     * dropped while the state is not Success.
     */
    private val bookmarksFlowMutable: MutableStateFlow<MCDPGPodcastBookmarkListState> =
        MutableStateFlow(MCDPGPodcastBookmarkListState.Loading)

    public val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = bookmarksFlowMutable.asStateFlow()

    /**
     * True or false for whether a core row exists, null if the query throws, so callers can tell
     * "not saved" from "unknown".
     */
    private suspend fun isSavedMcId(mcId: String): Boolean? =
        try {
            withContext(ioDispatcher) {
                bookmarkCoreDao.getWithId(mcId)
            } != null
        } catch (e: Exception) {
            log("Failed to check if MC id saved: $mcId", throwable = e)
            null
        }

    private suspend fun loadCachedBookmarks() {
        val newListState =
            try {
                // Each core row is paired with its meta row by mcId inside one io block; an
                // exception from either DAO turns the whole list into Failure rather than a
                // partial list.
                MCDPGPodcastBookmarkListState.Success(
                    withContext(ioDispatcher) {
                        bookmarkCoreDao.getAll().map {
                            bookmarkMapper.toDomain(
                                it,
                                bookmarkMetaDao.getWithId(it.mcId),
                            )
                        }
                    },
                )
            } catch (e: Exception) {
                MCDPGPodcastBookmarkListState.Failure(e)
            }

        // Replaces the whole state, so any add or remove applied to an earlier Success before this
        // point is overwritten by the database read.
        bookmarksFlowMutable.value = newListState
    }

    private suspend fun refreshBookmarks() {
        // Unlike the other steps, an exception from getAll here is not caught and leaves
        // loadBookmarks by throwing.
        val coreList = withContext(ioDispatcher) { bookmarkCoreDao.getAll() }

        // Bookmarks are refreshed one after another; a failure on one is only logged and the loop
        // goes on with the next.
        coreList.forEach {
            updateBookmarkMeta(it.mcId)
        }
    }

    private suspend fun updateBookmarkMeta(mcId: String) {
        // Success with a null body, an error response and a network error all end in a log line;
        // only a non-null body reaches the meta upsert.
        when (val requestResult = amaliaRepository.getMyChannelsPodcastEpisode(mcId)) {
            is ResultWrapper.Success -> {
                val episode: MyChannelsPodcastEpisode? = requestResult.value.body()
                if (episode == null) {
                    logRefreshFailure(mcId, "Success body is null")
                    return
                }
                val persistenceModel = bookmarkMapper.metaToPersistence(mcId, episode.podcastEpisode)
                try {
                    withContext(ioDispatcher) {
                        bookmarkMetaDao.upsert(persistenceModel)
                    }
                } catch (e: Exception) {
                    logRefreshFailure(mcId, "Writing to DB error", e)
                }
            }

            is ResultWrapper.GenericError ->
                logRefreshFailure(
                    mcId,
                    "Generic error: ${requestResult.code}, ${requestResult.error}",
                )

            is ResultWrapper.NetworkError ->
                logRefreshFailure(mcId, "Network error")
        }
    }

    private fun logRefreshFailure(
        mcId: String,
        message: String,
        e: Throwable? = null,
    ) {
        log("Failed to refresh bookmark: $mcId - $message", throwable = e)
    }

    /**
     * update may run its lambda again if another writer changed the state meanwhile, so block
     * works on a fresh copy each time and must give the same result when repeated.
     */
    private fun updateBookmarksList(block: (MutableList<MCDPGPodcastBookmark>) -> Unit) {
        bookmarksFlowMutable.update { oldList ->
            if (oldList is MCDPGPodcastBookmarkListState.Success) {
                val newList = oldList.value.toMutableList()
                block(newList)
                MCDPGPodcastBookmarkListState.Success(newList)
            } else {
                oldList
            }
        }
    }

    /**
     * Returns null when the mc id cannot be resolved; otherwise every emission of the list state
     * triggers a new database query, so the flow reacts to list edits, not to database writes made
     * elsewhere.
     */
    public suspend fun createIsSavedFlow(podcastId: String): Flow<Boolean?>? {
        val mcId =
            when (val result = getPodcastId(podcastId)) {
                is AmaliaResult.Failure -> {
                    log("Failed to create is saved flow: $podcastId", throwable = (result.e))
                    return null
                }
                is AmaliaResult.Success -> result.value
            }

        return bookmarksFlow.map {
            isSavedMcId(mcId)
        }
    }

    public suspend fun isSaved(podcastId: String): Boolean? {
        val mcId =
            when (val result = getPodcastId(podcastId)) {
                is AmaliaResult.Failure -> {
                    log("Failed to check if saved: $podcastId", throwable = (result.e))
                    return null
                }
                is AmaliaResult.Success -> result.value
            }

        return isSavedMcId(mcId)
    }

    /**
     * The cached read runs first so the state leaves Loading before the slower per-bookmark
     * network calls.
     */
    public suspend fun loadBookmarks() {
        loadCachedBookmarks()
        refreshBookmarks()
    }

    // Runs the block in GlobalScope so it completes even when the caller is cancelled.
    private suspend fun <T> runUncancellable(block: suspend () -> T): T {
        // The async job is not a child of the caller, so cancelling the caller cancels only the
        // await while the block keeps running to the end.
        return GlobalScope.async {
            block()
        }.await()
    }

    public suspend fun addEpisode(data: MyChannelsPodcastEpisodeData): Boolean =
        runUncancellable {
            val mcId =
                when (val result = getPodcastId(data.id)) {
                    is AmaliaResult.Failure -> {
                        log("Failed to add bookmark", throwable = (result.e))
                        return@runUncancellable false
                    }
                    is AmaliaResult.Success -> result.value
                }

            val timeMillis = System.currentTimeMillis()

            // Both entities are built before any write so the same objects can be reused below to
            // form the domain bookmark without reading them back.
            val bookmarkCoreEntity = bookmarkMapper.coreToPersistence(mcId, timeMillis)
            val bookmarkMetaEntity =
                bookmarkMapper.metaToPersistence(mcId, data)

            try {
                // Core is written before meta; if either upsert throws, the method returns false
                // and the published list is left unchanged.
                withContext(ioDispatcher) {
                    bookmarkCoreDao.upsert(bookmarkCoreEntity)
                    bookmarkMetaDao.upsert(bookmarkMetaEntity)
                }
            } catch (e: Exception) {
                log("Failed to add bookmark", throwable = e)
                return@runUncancellable false
            }

            val bookmark = bookmarkMapper.toDomain(bookmarkCoreEntity, bookmarkMetaEntity)
            // Removing any entry with the same mcId first keeps one entry per mc id; re-adding a
            // saved episode moves it to the end of the list.
            updateBookmarksList { list ->
                list.removeAll { it.mcId == mcId }
                list.add(bookmark)
            }

            true
        }

    public suspend fun addId(podcastId: String): Boolean =
        runUncancellable {
            // addEpisode starts its own uncancellable job inside this one; both are awaited, so
            // the result is still the boolean from addEpisode.
            when (val result = getPodcast(podcastId)) {
                is AmaliaResult.Failure -> {
                    log("Failed to add bookmark", throwable = (result.e))
                    false
                }
                is AmaliaResult.Success -> addEpisode(result.value.podcastEpisode)
            }
        }

    public suspend fun remove(podcastId: String): Boolean =
        runUncancellable {
            val mcId =
                when (val result = getPodcastId(podcastId)) {
                    is AmaliaResult.Failure -> {
                        log("Failed to remove bookmark", throwable = result.e)
                        return@runUncancellable false
                    }
                    is AmaliaResult.Success -> result.value
                }

            try {
                withContext(ioDispatcher) {
                    // Only the core row is deleted here; the meta row is left in its table.
                    bookmarkCoreDao.delete(mcId)
                }
            } catch (e: Exception) {
                log("Failed to remove bookmark", throwable = e)
                return@runUncancellable false
            }

            // The list is edited only after the delete succeeds, so a failed delete keeps the
            // bookmark visible.
            updateBookmarksList { list ->
                list.removeAll { it.mcId == mcId }
            }

            true
        }
}

package nl.garnolin.mcdpg.amalia.core.core.cache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaConfigApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaConfigNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException

/**
 * Fetch the config for Amalia from the API
 *
 * Use a [AmaliaRepository] to do the actual fetching and [AmaliaConfigStore] to save the
 * result.
 *
 * @param ioDispatcher The dispatcher used for network operations
 * @param mainDispatcher The dispatcher used for callbacks to the caller
 * @param amaliaRepository Repository used for fetching the config
 * @param amaliaConfigStore Store in which the config will be saved
 */
internal class AmaliaConfigFetcher(
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    private val amaliaRepository: AmaliaRepository,
    private val amaliaConfigStore: AmaliaConfigStore
) {

    private val io = CoroutineScope(ioDispatcher)
    private val main = CoroutineScope(mainDispatcher)

    /**
     * Fetch the config
     *
     * Make a request to the API and store the results in the store. It will notify listeners
     * in the store that the config has been fetched.
     *
     * Try to load a previously cached copy of the config before fetching.
     */
    fun fetch() {
        // Loading the cached copy first means config holds it, or the default, until the network
        // result replaces it.
        amaliaConfigStore.init()
        refresh()
    }

    private fun refresh() {
        main.launch {
            // Fetching and storing run on the io dispatcher; notifying resumes on the main
            // dispatcher.
            val error: AmaliaException? = withContext(io.coroutineContext) {
                when (val response = amaliaRepository.getConfig()) {
                    is ResultWrapper.Success -> {
                        // A success without a body keeps the current config but still reports no
                        // error.
                        response.value.body()?.let {
                            amaliaConfigStore.updateConfig(it)
                        }
                        null
                    }
                    is ResultWrapper.GenericError -> AmaliaConfigApiException(response.code)
                    is ResultWrapper.NetworkError -> AmaliaConfigNetworkException()
                }
            }
            // Listeners are called on every outcome, with a non-null error only on failure.
            amaliaConfigStore.notifyConfigSet(error)
        }
    }
}

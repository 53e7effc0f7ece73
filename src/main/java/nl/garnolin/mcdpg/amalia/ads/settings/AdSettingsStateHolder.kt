/*
 * Holds the ad settings in use, starting from defaults and replacing them once the repository
 * resolves a cached, remote or fallback value. init launches the lookup on the main dispatcher and
 * runs the repository call on the IO dispatcher. Reads made before that call finishes see the
 * defaults.
 */
package nl.garnolin.mcdpg.amalia.ads.settings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext

class AdSettingsStateHolder(
    defaultAdSettings: AdSettings,
    private val repository: AdSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * Each access builds a new scope.
     */
    private val io get() = CoroutineScope(ioDispatcher)
    private val main get() = CoroutineScope(mainDispatcher)
    var adSettings: AdSettings = defaultAdSettings
        private set

    fun init() {
        main.launch {
            adSettings = withContext(io.coroutineContext) { repository.getAdSettings() }
        }
    }

    companion object {
        // default constants
        private const val MAX_REDIRECTS = 8
        private const val LOAD_VIDEO_TIMEOUT: Long = 5000

        fun getInstance() = AmaliaKoinContext.getInstance()
            .requireKoin("Inject koin instances")
            .get<AdSettingsStateHolder>()

        /**
         * The defaults are 8 redirects and a 5000 ms video load timeout.
         */
        fun getDefaultAdSettings(): AdSettings =
            AdSettings(
                redirectsCount = MAX_REDIRECTS,
                loadVideoTimeoutInMillis = LOAD_VIDEO_TIMEOUT
            )
    }
}

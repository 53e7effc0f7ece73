/*
 * Gathers badges, theming, paywall views and weather into one MainState flow, and sends deep links
 * from push opens, game links and resolved deeplink info through a single LiveData. On
 * construction it starts five coroutines in viewModelScope: badges, theming, session restore, the
 * paywall state stream and game deeplinks. They run independently, so their results reach state in
 * no fixed order. Every state change goes through MutableStateFlow.update with copy, so each
 * writer replaces only its own fields and keeps the others.
 */
package com.pritefen.view

import app.push.PushAnalytics
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.drasalor.auth.authentication.Authenticator
import com.pritefen.authentication.AuthSession
import com.pritefen.deeplink.PushPayload
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PayWall
import deeplinking.Deeplink
import deeplinking.DeeplinkInfo
import deeplinking.DeeplinkUseCase
import forceupdate.ForceUpdateChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notifications.Badge
import notifications.NavBarNotificationsService
import notifications.NotificationBundle
import providers.CacAuthProvider
import providers.GameDeeplinkProvider
import rating.RatingUseCase
import refresh.AppRefreshHandler
import account.UserSession
import temptation.TemptationRepository
import temptation.TemptationView
import theming.ThemeVariant
import theming.ThemingRepository
import weather.WeatherData
import weather.WeatherInfo
import weather.WeatherRepository
import weatherapi.WeatherApi
import widgets.WeatherWidgetUpdater

class MainViewModel(
    private val deeplinkUseCase: DeeplinkUseCase,
    private val appRefreshHandler: AppRefreshHandler,
    private val navBarNotificationsService: NavBarNotificationsService,
    private val themingRepository: ThemingRepository,
    private val authenticationService: AuthSession,
    private val cacAuthProvider: CacAuthProvider,
    private val gameDeeplinkProvider: GameDeeplinkProvider,
    private val ratingUseCase: RatingUseCase,
) : ViewModel() {
    /**
     * Built only on the first loadWeather call.
     */
    private val weatherRepository by lazy { WeatherRepository(WeatherApi()) }
    /**
     * The single holder of screen state, exposed read-only through getState.
     */
    private val state = MutableStateFlow(MainState())
    /**
     * Nullable so a handled link can be reset through clearDeeplink.
     */
    private val deeplinkLiveData = MutableLiveData<Deeplink?>()
    /**
     * Holds the current SSO observation so that a repeated checkSSO can cancel it before starting
     * another.
     */
    private var ssoJob: Job? = null

    data class MainState(
        val badgeList: List<Badge> = emptyList(),
        val theming: Map<String, Any> = emptyMap(),
        val temptationView: TemptationView? = null,
        val weatherData: WeatherData? = null,
        val weatherLoading: Boolean = false,
    ) {
        /* ----------- Theming ------------ */

        private fun getCustomLookSection(sectionKey: String): Map<String, Any>? {
            // Gives null when customLook is missing, is not a map, or has no map under sectionKey.
            return (theming["customLook"] as? Map<String, Any>)?.get(sectionKey) as? Map<String, Any>
        }

        fun getBackgroundColor(sectionKey: String): String? {
            val section = getCustomLookSection(sectionKey) ?: return null
            // Each themed value is a map keyed by the current variant, so for {"backgroundColor":
            // {<current variant>: "#FFFFFF"}} this returns "#FFFFFF". A missing variant or a
            // non-string value gives null.
            return (section["backgroundColor"] as? Map<String, Any>)?.get(ThemeVariant.current()) as? String
        }

        fun getBackgroundImage(sectionKey: String, isTablet: Boolean): String? {
            val section = getCustomLookSection(sectionKey) ?: return null
            // Phone and tablet images sit under separate keys, and both are then resolved by
            // variant.
            val imageKey = if (isTablet) "backgroundImageTablet" else "backgroundImagePhone"
            return (section[imageKey] as? Map<String, Any>)?.get(ThemeVariant.current()) as? String
        }

        fun getLogo(sectionKey: String): String? {
            val section = getCustomLookSection(sectionKey) ?: return null
            return (section["logo"] as? Map<String, Any>)?.get(ThemeVariant.current()) as? String
        }
    }

    init {
        viewModelScope.launch {
            updateBadgeState()
        }
        viewModelScope.launch {
            retrieveTheming()
        }
        viewModelScope.launch {
            authenticationService.restoreSession()
        }
        viewModelScope.launch {
            subscribeToTemptationState()
        }
        viewModelScope.launch {
            collectGameDeeplinks()
        }
    }

    /**
     * Keeps the paywall's view and the enum name of its position. A null paywall gives null, which
     * clears the view in state.
     */
    private fun toTemptationView(it: PayWall?) = it?.let { TemptationView(it.view, it.position.name) }

    private suspend fun retrieveTheming() {
        // On failure theming stays empty, so every getter in MainState returns null.
        themingRepository.getTheming().onSuccess { theming -> state.update { it.copy(theming = theming) } }
    }

    private suspend fun collectGameDeeplinks() {
        gameDeeplinkProvider.observeDeeplinks()
            .filterNotNull()
            .collect { deeplinkLiveData.value = it }
    }

    /**
     * Returns at once after launchIn. An error ends the stream after it is printed, so later
     * transitions no longer reach state.
     */
    private fun subscribeToTemptationState() {
        cacAuthProvider.observeState()
            .onEach { transition -> state.update { it.copy(temptationView = transition.temptationView()) } }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    private suspend fun updateBadgeState() {
        // A one-shot fetch, repeated after a notification version is bumped.
        navBarNotificationsService.getBadges().also { badgeList ->
            state.update { it.copy(badgeList = badgeList) }
        }
    }

    fun loadWeather(context: Context) {
        // The loading flag is set before the request and cleared on the first emission or on an
        // error.
        state.update { it.copy(weatherLoading = true) }
        weatherRepository.getWeather(context)
            .flowOn(Dispatchers.IO)
            .onEach {
                // flowOn affects only the upstream, so this block runs on viewModelScope's
                // dispatcher. Each emission also refreshes the widget.
                state.update { state -> state.copy(weatherData = it, weatherLoading = false) }
                showWeather(it.weatherInfo(), context)
            }
            .catch {
                // After an error the flow ends, and no more weather arrives until loadWeather is
                // called again. Each call starts a new collection without cancelling earlier ones.
                it.printStackTrace()
                state.update { it.copy(weatherLoading = false) }
            }
            .launchIn(viewModelScope)
    }

    fun handlePushOpen(payload: PushPayload, applicationContext: Context) {
        PushAnalytics.trackEvent(applicationContext, "push_open", payload)

        // postValue can be used from any thread. If several posts arrive before the main thread
        // runs, only the last one is delivered.
        deeplinkLiveData.postValue(payload.toDeeplink())
    }

    fun requestTemptationView(application: Application, contentType: ContentType, contentId: String) {
        // Only the first paywall of a successful result is used, so an empty list or a null result
        // sets temptationView to null.
        TemptationRepository()
            .resolve(
                application,
                contentType,
                contentId,
            )
            .onEach { result ->
                if (result.isSuccess) {
                    state.update {
                        it.copy(
                            temptationView = toTemptationView(result.getOrNull()?.payWalls?.firstOrNull()),
                        )
                    }
                } else {
                    // A failed result leaves state unchanged.
                    result.exceptionOrNull()?.printStackTrace()
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    fun clearDeeplink() {
        // Assigning value must happen on the main thread.
        deeplinkLiveData.value = null
    }

    /**
     * Public so that clear() can call it. Any link not yet consumed is dropped.
     */
    public override fun onCleared() {
        super.onCleared()
        clearDeeplink()
    }

    fun checkSSO(activity: FragmentActivity) {
        // Cancels any earlier observation. If the user is already logged in, nothing new is
        // started.
        ssoJob?.cancel()
        if (!UserSession.isLoggedIn()) {
            ssoJob = viewModelScope.launch {
                authenticationService.observeSso(activity)
                    .onEach { event ->
                        if (event is Authenticator.LoginRequired) {
                            // Only LoginRequired events act, and the activity stays referenced for
                            // as long as the job lives.
                            AuthSession.startLogin(activity, isRegistration = false, isSso = true)
                        }
                    }
                    .launchIn(this)
            }
        }
    }

    fun resetTemptationState() {
        state.update { it.copy(temptationView = null) }
        cacAuthProvider.reset()
    }

    fun handleDeepLink(deeplinkInfo: DeeplinkInfo) {
        // A link with neither a url nor a path is ignored, and the LiveData keeps its value.
        if (deeplinkInfo.url() != null || deeplinkInfo.path() != null) {
            viewModelScope.launch {
                val response = deeplinkUseCase.resolve(deeplinkInfo)
                // The resolved value is assigned as it is, including null.
                deeplinkLiveData.value = response
            }
        }
    }

    private fun showWeather(it: WeatherInfo, context: Context) {
        WeatherWidgetUpdater().update(it, context)
    }

    fun isRefreshDue() = appRefreshHandler.shouldRefresh()

    fun updateAppOpensCount() {
        viewModelScope.launch { ratingUseCase.incrementAppOpensCount() }
    }

    fun bumpLastClickedNotificationVersion(bundle: NotificationBundle) {
        viewModelScope.launch {
            navBarNotificationsService.bumpLastClickedVersion(bundle)
            // Runs after the bump in the same coroutine, so the badges reflect the new version.
            updateBadgeState()
        }
    }

    fun showRatingPrompt(activity: Activity) {
        ratingUseCase.showRatingPrompt(activity)
    }

    fun clear() {
        // Calling onCleared directly here only empties the deeplink LiveData. viewModelScope is
        // cancelled only when the framework clears the view model.
        onCleared()
    }

    fun getDeeplinkLiveData(): LiveData<Deeplink?> = deeplinkLiveData

    /**
     * The check runs on Dispatchers.Default once the LiveData gains an active observer. After it
     * has emitted, later observers receive the stored value.
     */
    private val forceUpdate: LiveData<Boolean> =
        liveData(Dispatchers.Default) { emit(ForceUpdateChecker().isUpdateRequired()) }

    fun getForceUpdateLiveData() = forceUpdate

    fun getState(): StateFlow<MainState> = state
}

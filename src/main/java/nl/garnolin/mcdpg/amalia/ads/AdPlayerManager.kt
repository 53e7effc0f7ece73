/*
 * Drives ad playback for one PlayerManager. Depending on the player's AdState, maybePlay does one
 * of four things: it fetches an ad through AdFetcher, builds an IMA provider for a fetched ad,
 * resumes the running provider, or falls back to content. Lifecycle calls that arrive before a
 * provider exists are stored as one pending action, which runs when adProvider first becomes
 * non-null. Volume is remembered, so a provider built later starts at the last requested level.
 * Releasing clears both the ad and the provider, so the next maybePlay fetches again.
 */
package nl.garnolin.mcdpg.amalia.ads

import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.ads.provider.IAdsProvider
import nl.garnolin.mcdpg.amalia.ads.provider.ImaAdsProvider
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.stack.AdViewStackManager
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.state.AdState

class AdPlayerManager(
    val playerManager: PlayerManager,
    monitor: Monitor,
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher
) {
    class Factory(private val monitor: Monitor) {
        fun create(playerManager: PlayerManager) =
            AdPlayerManager(
                playerManager,
                monitor,
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(qualifier = AmaliaKoinQualifiers.mainDispatcher),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(qualifier = AmaliaKoinQualifiers.ioDispatcher)
            )
    }

    val adFetcher = AdFetcher(this, mainDispatcher, ioDispatcher)
    val adStackManager = AdViewStackManager(playerManager, monitor)

    var ad: Ad? = null
        set(value) {
            field = value
            // A newly set ad clears the unavailable flag, so maybePlay tries it instead of going
            // straight to content.
            if (value != null) adUnavailable = false
        }

    var adUnavailable = false

    var adsEnabledChecked = false
    /**
     * The deferred action fires only on a change from null to non-null. Swapping one provider for
     * another does not fire it, and clearing the field afterwards makes it run at most once.
     */
    var adProvider: IAdsProvider? by Delegates.observable(null, { _, oldValue, newValue ->
        if (oldValue == null && newValue != null) {
            pendingAdProviderAction?.invoke(newValue)
            pendingAdProviderAction = null
        }
    })
    /**
     * Holds at most one deferred call, and each new deferral overwrites the last. For example,
     * pause followed by release leaves only release pending.
     */
    private var pendingAdProviderAction: ((IAdsProvider) -> Unit)? = null

    /**
     * Both length and position read 0 while no provider is attached.
     */
    val length: Long get() = adProvider?.getLength() ?: 0
    val position: Long get() = adProvider?.getPosition() ?: 0

    private var pendingVolume: Float = 1.0f

    fun maybePlay() {
        if (adUnavailable) {
            playerManager.playContent()
        } else {
            playerManager.timeLastUsed = System.currentTimeMillis()
            if (ad == null) {
                // With no ad and a null src, this call does nothing.
                playerManager.src?.let(adFetcher::fetch)
            } else {
                val pmAdState = playerManager.adState

                // Idle with an ad means nothing has been built yet. Fetching, Buffering and Ready
                // resume the provider, while Completed and Error hand over to content.
                if (pmAdState is AdState.Idle) {
                    prepare()
                } else if (pmAdState is AdState.Fetching || pmAdState is AdState.Buffering || pmAdState is AdState.Ready) {
                    adProvider?.play()
                } else if (pmAdState is AdState.Completed || pmAdState is AdState.Error) {
                    playerManager.playContent()
                }
            }
        }
    }

    fun onAppEnteredBackground() {
        adProvider?.let {
            it.onEnteredBackground()
        } ?: run {
            pendingAdProviderAction = { newValue -> newValue.onEnteredBackground() }
        }
    }

    fun onAppEnteredForeground() {
        adProvider?.let {
            it.onEnteredForeground()
        } ?: run {
            pendingAdProviderAction = { newValue -> newValue.onEnteredForeground() }
        }
    }

    fun pause() {
        val pmAdState = playerManager.adState

        // During ad states, pause goes to the provider or is deferred. In every other state it
        // pauses the content.
        if (pmAdState is AdState.Fetching || pmAdState is AdState.Buffering || pmAdState is AdState.Ready) {
            adProvider?.let {
                it.pause()
            } ?: run {
                pendingAdProviderAction = { newValue -> newValue.pause() }
            }
        } else if (pmAdState is AdState.Idle || pmAdState is AdState.Completed || pmAdState is AdState.Error) {
            playerManager.pauseContent()
        }
    }

    fun prepare() {
        when (ad) {
            is Ad.Target,
            is Ad.Url -> {
                // The tag is set before prepare, and the pending volume is applied before bind.
                // Because adProvider is assigned only after apply, any deferred action receives a
                // fully set-up provider.
                val imaAdsProvider = ImaAdsProvider(playerManager).apply {
                    setAdTag(ad!!)
                    prepare()
                    setVolume(pendingVolume)
                    bind()
                }

                adProvider = imaAdsProvider
            }
            else -> {
                // Ads that are neither Target nor Url are reported as an ad error, and playback
                // continues with content.
                playerManager.stateMachine.onAdErrorEvent(null)
                playerManager.playContent()
            }
        }
    }

    fun release() {
        adProvider?.let {
            releaseAdProvider(it)
        } ?: run {
            pendingAdProviderAction = { newValue -> releaseAdProvider(newValue) }
        }
    }

    fun setVolume(volume: Float) {
        pendingVolume = volume
        adProvider?.setVolume(volume)
    }

    fun bind() {
        adProvider?.bind()
    }

    fun stop() {
        release()
    }

    private fun releaseAdProvider(adProvider: IAdsProvider) {
        adProvider.release(true)
        playerManager.stateMachine.onAdStopped()
        ad = null
        // Resetting to null lets the next assigned provider trigger a deferred action again.
        this.adProvider = null
    }
}

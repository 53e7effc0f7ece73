/*
 * Sets the app up once per process. onCreate stores the instance for static lookup, starts
 * Firebase and watches activity lifecycles. It then installs the media SDK with its modules and
 * initializes the ad banner, user profile and tracking SDKs for phone and production. The
 * lifecycle callbacks keep a weak handle on the last resumed activity, which the media SDK's URL
 * launcher uses to route links through the app's deep link routing. The lazy AuthSession and the
 * getter-built themes are read by the SDK setup, and other classes reach them through
 * getInstance().
 */
package com.pritefen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import be.pellatix.advertising.banner.BannerSdk
import be.pellatix.advertising.userprofile.UserProfile
import be.pellatix.android.news.mobilehln.R
import app.destination.PushSubscriptionProvider
import app.destination.VideoDestinationRouter
import app.games.theme.GamesThemeHolder
import app.push.TagPushUseCase
import com.pritefen.authentication.AppAuthProvider
import com.pritefen.authentication.AuthSession
import be.pellatix.advertising.banner.PrivacyConsent
import com.google.firebase.FirebaseApp
import to.ConsentManager
import com.pritefen.video.VideoDestinationFeedbackActivity
import helpers.DeepLinkRouter
import be.pellatix.tracking.Tracking
import java.lang.ref.WeakReference
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import com.pritefen.podcast.PodcastMyListNavigator
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationIcons
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationType
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.client.AmaliaClientApiModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.podcastbookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.MCDPGPodcastUiFeature
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiModule
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayUiModule
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGVideoOverlayTheme
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayerModule
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.car.data.AmaliaCarDataModule
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarFeature
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import org.koin.dsl.module
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.EntryPoints
import rs.FeedbackRepository

/** The modern app: keeps the current activity and installs the SDKs the app uses. */
open class MainApplication : Application() {

    /**
     * The last activity to reach onResume. Pause and destroy do not clear it, but the weak
     * reference lets that activity be garbage-collected, after which currentActivity() returns
     * null.
     */
    private var currentActivity: WeakReference<Activity>? = null

    override fun onCreate() {
        super.onCreate()
        // Set first, before any SDK setup. AppAuthProvider, which the media SDK's auth module
        // calls, reaches authSession() through getInstance(), and reading the lateinit instance
        // before it is assigned throws.
        instance = this
        FirebaseApp.initializeApp(this)
        // Only resume, pre-create and create do work here; the other callbacks are required by the
        // interface and are left empty.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Each resume replaces the reference. After going from MainActivity to another
                // activity and back, MainActivity is the current one again.
                currentActivity = WeakReference(activity)
            }
            // Runs before the activity's own onCreate, so VideoDestinationFeedbackActivity already
            // has its repository when it starts. Both feedback launchers below start that
            // activity; the safe cast skips every other one.
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? VideoDestinationFeedbackActivity)?.feedback = FeedbackRepository()
            }
            // Applied to each FragmentActivity once it has been created; the safe cast skips other
            // activities.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.let(EntryPoints::install)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Installs the media SDK with its settings, its feature modules and extra Koin
        // definitions; each read of the theme getters below builds a new theme. The auth module
        // asks AppAuthProvider whether content may play. The games URL launcher routes a URL
        // through the current activity when it is a DeepLinkRouter, as MainActivity is through
        // NavHostActivity, and drops the URL otherwise. The podcast UI gets the brand color as
        // both its primary and its secondary color. The extra module binds the push subscription
        // provider as a Koin single, so all its users share one instance.
        AmaliaSdk.install(
            this, AmaliaSdkSettings(brand = "hln"),
            listOf(
                AmaliaAssetsModule(), AmaliaMonitoringModule(), AmaliaTrackingModule(), AmaliaUtilModule {}, AmaliaUtilKotlinModule,
                AmaliaNetworkModule(), AmaliaMediaSourceModule {}, AmaliaAuthModule(AppAuthProvider) {}, AmaliaThemeModule(brandTheme),
                AmaliaVideoPlayerModule(), AmaliaVideoModernUiModule, AmaliaVideoOverlayUiModule(videoOverlayTheme),
                AmaliaDestinationGamesModule(
                    GamesThemeHolder.gamesThemes, GamesThemeHolder.playerThemesData,
                    urlLauncher = { _, url -> (currentActivity() as? DeepLinkRouter)?.route(Uri.parse(url)) },
                    feedbackLauncher = { it.startActivity(Intent(it, VideoDestinationFeedbackActivity::class.java)) },
                ),
                AmaliaDestinationGamesDataModule(),
                AmaliaCommonComposeModule, AmaliaDestinationCommonUiModule(),
                AmaliaDestinationPodcastDataModule,
                AmaliaDestinationPodcastUiModule(
                    showTopLevelBackButton = false, primaryColor = brandTheme.colors.brandPrimary, secondaryColor = brandTheme.colors.brandPrimary,
                    navigator = PodcastMyListNavigator, featureProvider = { MCDPGDestinationPodcastUiFeature.entries.toSet() },
                ),
                AmaliaMessagingModule {},
                AmaliaMediaSessionModule {}, AmaliaPodcastBookmarkModule {},
                AmaliaCarModule { features { feature { AmaliaCarFeature.RadioTab } } }, AmaliaCarDataModule(), AmaliaPodcastDataModule(),
                AmaliaAudioPlaybackModule(),
                AmaliaPodcastUiModule(featureProvider = { setOf(MCDPGPodcastUiFeature.Bookmark) }),
                AmaliaMediaDataModule(), AmaliaCoreModule {}, AmaliaClientApiModule {},
                AmaliaMediaFavouritesModule,
                AmaliaDestinationVideoDataModule(),
                AmaliaDestinationVideoUiModule(
                    icons = MCDPGVideoDestinationIcons(toolbar = R.drawable.mcdpg_video_destination_logo), mountpoint = MCDPGVideoDestinationType.VIDEOS,
                    adPropertiesProvider = { MCDPGAdTrackingProperties() }, featureProvider = { MCDPGVideoDestinationFeature.entries.toSet() },
                    externalRouter = VideoDestinationRouter,
                    feedbackLauncher = { it.startActivity(Intent(it, VideoDestinationFeedbackActivity::class.java)) },
                ),
            ),
            listOf(module { single<MCDPGPushSubscriptionProvider> { PushSubscriptionProvider(TagPushUseCase()) } }),
        )
        // The consent string is passed on when it has content; ifEmpty turns an empty one into
        // null. The API key comes from string resources, and the platform and environment come
        // from the banner SDK's own config types.
        BannerSdk.init(this, be.pellatix.advertising.banner.config.Platform.PHONE, be.pellatix.advertising.banner.Environment.PRODUCTION, getString(R.string.ads_sdk_api_key),
            privacyConsent = PrivacyConsent(ConsentManager.getIabConsentString().ifEmpty { null }))
        UserProfile.init(this, be.pellatix.advertising.userprofile.config.Platform.PHONE, be.pellatix.advertising.userprofile.config.Environment.PRODUCTION)
        // Like the banner SDK, tracking takes its API key from string resources; the user profile
        // SDK above is given none.
        Tracking.init(this, be.pellatix.tracking.config.Platform.PHONE, be.pellatix.tracking.config.Environment.PRODUCTION, getString(R.string.tracking_sdk_api_key))
        // Called only after the three SDKs have been initialized.
        ConsentManager.handOn()
    }

    /**
     * Null before the first resume, or once the last resumed activity has been collected. The URL
     * launcher above handles that case with a safe cast.
     */
    fun currentActivity(): Activity? = currentActivity?.get()

    /**
     * Created on the first authSession() call and kept for the process, so MainActivity's view
     * model and AppAuthProvider see the same session. Kotlin's lazy synchronizes that first
     * creation by default.
     */
    private val authSession by lazy { AuthSession(this) }

    fun authSession(): AuthSession = authSession

    /**
     * A getter, not a stored value: each read builds a new MCDPGTheme. The brand color resource
     * fills the first two color slots and white fills the last two. The icon and font come from
     * the media SDK's own theme resources.
     */
    private val brandTheme: MCDPGTheme
        get() {
            val brand = AmaliaModuleSettingsColor.Resource(R.color.hln_red)
            val onBrand = AmaliaModuleSettingsColor.Literal(Color.WHITE)
            return MCDPGTheme(
                MCDPGTheme.Colors(brand, brand, onBrand, onBrand),
                MCDPGTheme.Icons(nl.garnolin.mcdpg.amalia.theme.R.drawable.mcdpg_ic_premium),
                MCDPGTheme.Fonts(AmaliaModuleSettingsFont.Resource(nl.garnolin.mcdpg.amalia.theme.R.font.roboto_regular)),
            )
        }

    /**
     * Built from a fresh brandTheme. The overlay's two colors are its brandPrimary and
     * onBrandPrimary, and both overlay fonts are its primary font, with the SYSTEM theme type.
     */
    private val videoOverlayTheme: MCDPGVideoOverlayTheme
        get() = brandTheme.let {
            MCDPGVideoOverlayTheme(
                MCDPGVideoOverlayTheme.ThemeType.SYSTEM,
                MCDPGVideoOverlayTheme.Colors(it.colors.brandPrimary, it.colors.onBrandPrimary),
                MCDPGVideoOverlayTheme.Fonts(it.fonts.primary, it.fonts.primary),
            )
        }

    /**
     * getInstance() gives the application object to code without a Context, such as
     * AppAuthProvider. It is only valid once onCreate has stored the instance.
     */
    companion object {
        private lateinit var instance: MainApplication

        fun getInstance(): MainApplication = instance
    }
}

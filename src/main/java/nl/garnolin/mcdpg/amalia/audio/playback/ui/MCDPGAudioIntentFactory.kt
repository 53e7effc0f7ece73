package nl.garnolin.mcdpg.amalia.audio.playback.ui

import android.content.Context
import android.content.Intent

import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.auth.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.intent.AmaliaLaunchIntentsActivity
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentType

/**
 * Provides creating intents for the audio playback feature with support for
 * resolving podcasts and radios with their respective ID's.
 */
class MCDPGAudioIntentFactory private constructor(
    private val authRadioContentMapper: AuthAudioContentMapper.AuthRadioContentMapper,
    private val podcastFactory: MyChannelsPodcastMediaSource.Factory,
    private val radioFactory: RadioMediaSource.Factory,
    private val overlayStyleFactory: AmaliaOverlayStyleFactory,
    private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider
) {

    /**
     * There is no else branch, so every AudioAmaliaMediaSource type must be listed here. Podcast
     * and Omny sources are both rebuilt from their contentId through podcastFactory rather than
     * passed on as given.
     */
    private fun createIntentForAudioMediaSource(context: Context, source: AudioAmaliaMediaSource, serviceOnly: Boolean): Intent {
        return when (source) {
            is MyChannelsPodcastMediaSource,
            is OmnyMediaSource ->
                createPodcastIntent(context = context, mcId = source.contentId, serviceOnly = serviceOnly)

            is RadioMediaSource ->
                createRadioIntent(context = context, mediaSource = source, serviceOnly = serviceOnly)
        }
    }

    /**
     * The service intent always comes first, and the player activity is appended only when
     * serviceOnly is false. For example, serviceOnly=false gives [Service, Activity] and
     * serviceOnly=true gives [Service].
     */
    private fun createIntentStack(context: Context, source: AudioAmaliaMediaSource, serviceOnly: Boolean): AmaliaNextIntentStack {
        val intents = mutableListOf<AmaliaNextIntent>()
        intents.add(
            AmaliaNextIntent(type = AmaliaNextIntentType.Service, intent = AmaliaBackgroundAudioStarterService.create(context, source))
        )
        if (serviceOnly.not()) {
            intents.add(
                AmaliaNextIntent(type = AmaliaNextIntentType.Activity, intent = createAudioPlayerIntent(context))
            )
        }
        // toList() hands the stack a new read-only list, detached from the mutable one built
        // above.
        return AmaliaNextIntentStack(intents.toList())
    }

    /**
     * Create the [Intent] for the Audio player only
     */
    fun createAudioPlayerIntent(context: Context): Intent {
        return AmaliaOverlayActivity.createIntent(
            context = context,
            fragmentClass = AmaliaAudioPlayerFragment::class.java,
            overlayStyle = overlayStyleFactory.getTabletAwareStyle()
        )
    }

    /**
     * Resolve the [Intent] for any [AmaliaMediaSource].
     *
     * @param context Valid [Context] which is used for creating the intent.
     * @param mediaSource The [AmaliaMediaSource] to use. Note that only instances of
     * [AudioAmaliaMediaSource] are supported by this.
     * @param serviceOnly Whether to create a service-only [Intent]. If true, the intent will be started as a service.
     * Otherwise, the audio player will be presented using an additional activity on top of the current.
     *
     * @return created [Intent] or `null` if this particular media source could not be resolved
     */
    fun createIntentForMediaSource(context: Context, mediaSource: AmaliaMediaSource, serviceOnly: Boolean): Intent? {
        // A source that is not an AudioAmaliaMediaSource returns null instead of throwing.
        return (mediaSource as? AudioAmaliaMediaSource)?.let {
            createIntentForAudioMediaSource(context, it, serviceOnly)
        }
    }

    /**
     * Create a new [Intent] for the audio player feature for the given [mcId] of a podcast.
     *
     * @param context Valid [Context] which is used for creating the intent.
     * @param mcId The 'My Channels' ID of the podcast to create the intent for.
     * @param serviceOnly Whether to create a service-only [Intent]. If true, the intent will be started as a service.
     * Otherwise, the audio player will be presented using an additional activity on top of the current.
     * @param requiresAuth Whether authentication is required for this podcast. If true, the created [Intent]
     * will launch an Activity that is responsible for checking if the user has authentication rights for this content and will
     * open the audio player if allowed. If false, the audio player will be opened immediately.
     *
     * @return A new [Intent] that can be used for playing audio from the given [mcId]
     */
    fun createPodcastIntent(context: Context, mcId: String, serviceOnly: Boolean, requiresAuth: Boolean = true): Intent {
        // Tracking is initialised with the source's uniqueIdentifier on every call, before any
        // intent is built, even if the returned intent is never launched.
        val mediaSource = podcastFactory.create(mcId)
        trackingPropertiesProvider.onInit(mediaSource.uniqueIdentifier)
        val intentStack = createIntentStack(context, mediaSource, serviceOnly)
        // requiresAuth defaults to true, so callers get the podcast auth gate unless they opt out.
        // Without the gate, the intent stack is launched directly.
        return if (requiresAuth) {
            PodcastAuthGateActivity.newIntent(context, mediaSource, intentStack)
        } else {
            AmaliaLaunchIntentsActivity.newIntent(context, intentStack)
        }
    }

    /**
     * Create a new [Intent] for the audio player feature for the given [RadioMediaSource].
     *
     * @param context Valid [Context] which is used for creating the intent.
     * @param mediaSource The [RadioMediaSource] instance to create the intent for.
     * @param serviceOnly Whether to create a service-only [Intent]. If true, the intent will be started as a service.
     *
     * @return A new [Intent] that can be used for playing audio from the given [mediaSource]
     */
    fun createRadioIntent(context: Context, mediaSource: RadioMediaSource, serviceOnly: Boolean): Intent {
        // Radio always goes through the generic auth gate. Unlike podcasts, there is no way to
        // skip it.
        trackingPropertiesProvider.onInit(mediaSource.uniqueIdentifier)
        return AmaliaAuthGateActivity.newIntent(
            context, authRadioContentMapper.from(mediaSource), createIntentStack(context, mediaSource, serviceOnly)
        )
    }

    /**
     * Create a new [Intent] for the audio player feature for the given [stream].
     *
     * @param context Valid [Context] which is used for creating the intent.
     * @param title title which will be used for creating the intent.
     * @param poster poster of the radio station that will be used for creating the intent.
     * @param stream stream link of the radio station that will be used for creating the intent.
     * @param serviceOnly Whether to create a service-only [Intent]. If true, the intent will be started as a service.
     *
     * @return A new [Intent] that can be used for playing audio from the given [stream]
     */
    fun createRadioIntent(context: Context, title: String, poster: String, stream: String, serviceOnly: Boolean): Intent {
        // The factory takes title, stream, poster, while this method's parameters run title,
        // poster, stream, so the order must be kept when changing either side.
        return createRadioIntent(context, radioFactory.create(title, stream, poster), serviceOnly)
    }

    companion object {
        /**
         * Each dependency is fetched from the shared Koin instance on every call to create(). The
         * tracking provider is made through its Koin-held factory with Type.Player.
         */
        fun create(): MCDPGAudioIntentFactory {
            return MCDPGAudioIntentFactory(
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<AmaliaPodcastPlayerTrackingPropertiesProvider.Factory>()
                    .create(AmaliaPodcastPlayerTrackingPropertiesProvider.Type.Player)
            )
        }
    }
}

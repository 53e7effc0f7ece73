/*
 * Resolves the video embed's VideoPlayerFrameViewModel from the SDK's koin, with recommendations
 * enabled and a click handler that records productions, then drives it with autoplay EmbedIntents.
 * The tests wait on the state flow for a settled state and feed player states by hand through
 * onPlayerState to reach the end of a video. They cover recommendations near the end, error states
 * with their reference and error code, and how sign-in and paid status change autoplay for a
 * subscribed production.
 */
package nl.garnolin.mcdpg.amalia.video

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.AmaliaVideoPlayerFrameConfig
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameAction
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameState
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.VideoPlayerFrameViewModel
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerConfigState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.pritefen.authentication.AuthSession
import en.AuthHolder
import net.pellatix.pipoidcsdk.LoginTestSupport
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.login.LoginServer
import stubs.server.video.VideoServer

/** The view model of the inline video embed, as the app's Amalia install builds it. */
@RunWith(RobolectricTestRunner::class)
class VideoEmbedTest {

    /**
     * A getter, so every access asks AmaliaKoinContext again instead of keeping one container for
     * the test instance.
     */
    private val koin get() = AmaliaKoinContext.instance.requireKoin("video embed test")
    private val clicked = mutableListOf<AmaliaVideoProduction>()

    @Before
    fun pointTheVideoApiAtTheStandIn() {
        // Runs before any model() call resolves the view model from koin.
        useTheVideoStandIn(koin)
    }

    /**
     * parametersOf hands this frame config to the view model's definition. The recommendations
     * callback records each clicked production in clicked.
     */
    private fun model(): VideoPlayerFrameViewModel = koin.get {
        parametersOf(AmaliaVideoPlayerFrameConfig(false, recommendationsConfig = AmaliaRecommendationsConfig.Enabled { clicked += it }))
    }

    private fun embed(productionId: String) =
        AmaliaVideoIntent.EmbedIntent(productionId, MCDPGVideoPlaybackOptions(autoPlay = true), AmaliaVideoTrackingParameters())

    @Test
    fun anEmbedAutoplaysItsProductionAndOffersTheRecommendationsWhenItEnds() {
        val model = model()
        model.loadVideo(embed("1001"))
        // The as? cast gives null for loading states, so await keeps waiting until PlayingState
        // appears.
        val playing = await { model.state.value as? VideoPlayerFrameState.ContentState.PlayingState }
        assertEquals("Storm raast over de kust", playing.playable.title)

        // Within 20 seconds of the end the recommendations are fetched, once.
        val requests = VideoServer.DEVICE_IDS.size
        val config = AmaliaVideoPlayerConfigState()
        // Progress 80 000 of 95 000 ms leaves 15 s, inside the 20 s window. The state after it, at
        // 81 000, leaves 14 s and must not trigger a second fetch.
        val nearEnd = AmaliaVideoPlayerState(playing.playable, AmaliaVideoPlayerPlaybackState.Content.Playing, config, AmaliaProgress.Finite(80_000, 95_000))
        model.onPlayerState(nearEnd)
        model.onPlayerState(nearEnd.copy(progress = AmaliaProgress.Finite(81_000, 95_000)))
        val completed = await {
            // Completed is sent again on every poll until the completed state carries its
            // recommendations.
            model.onPlayerState(nearEnd.copy(playbackState = AmaliaVideoPlayerPlaybackState.Content.Completed))
            (model.state.value as VideoPlayerFrameState.ContentState.CompletedState).takeIf { it.recommendations != null }
        }
        val recommended = completed.recommendations!!.productions
        // Both the ids and their order are checked; 1001 itself is not among them.
        assertEquals(listOf("1002", "1003", "1004", "1005", "1006", "501", "502", "503"), recommended.map { it.id })
        assertEquals(requests + 1, VideoServer.DEVICE_IDS.size)
        // Clicking the second recommendation must reach the config's callback with that same
        // production.
        model.onAction(VideoPlayerFrameAction.RecommendationClick(recommended[1]))
        assertEquals(listOf(recommended[1]), clicked)
    }

    @Test
    fun aProductionThatCantPlayShowsWhyWithTheDeviceReference() {
        val model = model()
        // 9999 must end in the not-found error; the message may continue after the not-found text.
        model.loadVideo(embed("9999"))
        val missing = await { model.state.value as? VideoPlayerFrameState.ErrorState }
        assertTrue(missing.message.startsWith(koin.get<StringProvider>().getString(StringKey.Error.VIDEO_PRODUCTION_NOT_FOUND)))
        // A non-empty reference is required next to the message.
        assertTrue(missing.reference.isNotEmpty())

        val noStream = model()
        // 1006 is one of the recommended productions above, yet loading it fails. The message ends
        // with the no-streams error code in parentheses.
        noStream.loadVideo(embed("1006"))
        val error = await { noStream.state.value as? VideoPlayerFrameState.ErrorState }
        assertTrue(error.message.endsWith("(${AmaliaVideoNoStreamsException().errorCode})"))
    }

    /** The embed's state once the app's auth check has answered its autoplay. */
    private fun autoplayed(productionId: String): VideoPlayerFrameState =
        model().let { model -> model.loadVideo(embed(productionId)); await { model.state.value.takeIf { it !is VideoPlayerFrameState.LoadingState } } }

    @Test
    fun aSubscribedProductionAutoplaysOnlyForASignedInReaderWhoPaid() {
        // Before sign-in, the subscribed production 1003 stays idle: autoplay is declined, not
        // turned into an error.
        assertTrue(autoplayed("1003") is VideoPlayerFrameState.ContentState.IdleState)

        // A reader signs in with the app's login: the paywall service still shows the paywall.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // startLogin opens the login screen. Its intent is taken from the host's started
        // activities and replayed into PipLoginActivity together with the sign-in redirect.
        AuthSession.startLogin(host)
        val login = LoginTestSupport.waitFor { shadowOf(host).nextStartedActivity }
        Robolectric.buildActivity(PipLoginActivity::class.java, login).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(LoginTestSupport.signIn(login, "tweede.lezer@mail.example"))))
        // Waits until the user info is stored before the embed is loaded again.
        LoginTestSupport.waitFor { AuthHolder.getUserInfo() }
        assertTrue(autoplayed("1003") is VideoPlayerFrameState.ContentState.IdleState)

        // Marks u-1002 as paid on the login server. The next check expects this to be the reader
        // who just signed in, so 1003 now autoplays.
        LoginServer.setPaid("u-1002")
        assertTrue(autoplayed("1003") is VideoPlayerFrameState.ContentState.PlayingState)
    }
}

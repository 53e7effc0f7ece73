/*
 * Tests AmaliaVideoAuthGate against a hand-written auth provider and a monitor that records
 * exceptions. The provider answers by content type and logs every request in asked, so a test can
 * check both the gate's answer and whether the host was asked at all. JUnit creates a new instance
 * for each test method, so asked and reported start empty every time. The gate is called inside
 * runBlocking.
 */
package nl.garnolin.mcdpg.amalia.video

import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.stub.AmaliaStubMonitor
import nl.garnolin.mcdpg.amalia.video.modern.data.auth.AmaliaVideoAuthGate
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayableContent
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoAuthGateTest {

    private val asked = mutableListOf<MCDPGAuthContent>()
    private val reported = mutableListOf<Throwable>()
    /**
     * Delegates every Monitor member to AmaliaStubMonitor except sendException, which is recorded
     * for assertions.
     */
    private val monitor = object : Monitor by AmaliaStubMonitor() {
        override fun sendException(throwable: Throwable) {
            reported += throwable
        }
    }

    /** The host's provider: lets signed-in content play, refuses subscriber content, fails on the rest. */
    private val gate = AmaliaVideoAuthGate(
        object : MCDPGAuthProvider {
            // Answers through the callback before returning, so the gate gets its response at
            // once.
            override fun isAllowedToPlay(contentType: MCDPGAuthContent, callback: (MCDPGAuthProviderResponse) -> Unit) {
                asked += contentType
                callback(
                    when (contentType) {
                        is MCDPGVideoAuthContent.Authenticated -> MCDPGAuthProviderResponse.Success.Allowed
                        is MCDPGVideoAuthContent.Subscribed -> MCDPGAuthProviderResponse.Success.NotAllowed
                        else -> MCDPGAuthProviderResponse.Failure(IllegalStateException("no answer"))
                    },
                )
            }
        },
        monitor,
    )

    /**
     * A null level means no production at all. When liveStart is given it is wrapped in a
     * LiveEvent on production p1; otherwise the production has no live event.
     */
    private fun video(level: AmaliaVideoAuthLevel?, liveStart: Long? = null) = AmaliaVideoPlayable(
        key = "k", mediaId = "m", playableContent = AmaliaVideoPlayableContent.Video("https://cdn.example/v.m3u8"),
        production = level?.let { AmaliaVideoProduction("p1", "News", it, liveEvent = liveStart?.let(AmaliaVideoProduction::LiveEvent)) },
    )

    @Test
    fun playingAsksTheHostUnlessTheVideoIsAnAdOrHasNoProduction() = runBlocking {
        assertTrue(gate.canPlay(video(AmaliaVideoAuthLevel.AUTHENTICATED)))
        assertFalse(gate.canPlay(video(AmaliaVideoAuthLevel.SUBSCRIBED)))
        // There is one request per canPlay call, in call order, each carrying the production id
        // p1.
        assertEquals(listOf(MCDPGVideoAuthContent.Authenticated("p1"), MCDPGVideoAuthContent.Subscribed("p1")), asked)

        // A failing provider denies and is reported.
        assertFalse(gate.canPlay(video(AmaliaVideoAuthLevel.FREE)))
        // single() also checks that the failure was reported exactly once.
        assertEquals("no answer", reported.single().message)

        // Ads and productionless free videos play without asking.
        asked.clear()
        // An Ad playable has no production, and it is allowed without a call to the provider.
        assertTrue(gate.canPlay(AmaliaVideoPlayable("ad", "ad", AmaliaVideoPlayableContent.Ad("https://ads.example/ad.mp4"))))
        // Without a production, canPlay allows the video; canAutoPlay refuses the same video
        // further down.
        assertTrue(gate.canPlay(video(null)))
        assertEquals(emptyList<MCDPGAuthContent>(), asked)
    }

    @Test
    fun autoplayIsRefusedForLiveEventsAndVideosWithoutProduction() = runBlocking {
        assertTrue(gate.canAutoPlay(video(AmaliaVideoAuthLevel.AUTHENTICATED)))
        assertFalse(gate.canAutoPlay(video(AmaliaVideoAuthLevel.AUTHENTICATED, liveStart = 1_700_000_000_000)))
        assertFalse(gate.canAutoPlay(video(null)))
        assertEquals(listOf(MCDPGVideoAuthContent.Authenticated("p1")), asked)
    }
}

package com.pritefen.tracking

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.pritefen.MainActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CimTrackingTest {

    private fun dispatch(name: String, vararg parameters: Pair<String, String>) =
        MCDPGTrackingDispatcher.instance.dispatch(MCDPGTrackingEvent(name, "player", "video", mapOf(*parameters)))

    @Test
    fun whileTheMainScreenLivesTheMediaSdksPlayerEventsAreMeasured() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        dispatch("player_started", "player_content_id" to "v1", "player_duration" to "90", "productionTitle" to "Journaal", "player_livebroadcast" to "TRUE")
        dispatch("player_pause", "player_content_id" to "v1", "player_position" to "12", "player_starting_method" to "autoplay")
        dispatch("player_resume", "player_content_id" to "v1", "player_position" to "12", "player_starting_method" to "Autoplay")
        dispatch("player_buffering", "player_content_id" to "v1")
        dispatch("player_ended")
        val app = "be.pellatix.android.news.mobilehln"
        assertEquals(
            listOf(
                "$app start v1 duration=90 title=Journaal live=true",
                "$app pause v1 at=12 autoplay=true",
                "$app play v1 at=12 autoplay=false",
                "$app end unknown at=0 autoplay=false",
            ),
            ShadowLog.getLogsForTag("CIM").map { it.msg },
        )
        activity.destroy()
        dispatch("player_play", "player_content_id" to "v2")
        assertEquals(4, ShadowLog.getLogsForTag("CIM").size)
    }
}

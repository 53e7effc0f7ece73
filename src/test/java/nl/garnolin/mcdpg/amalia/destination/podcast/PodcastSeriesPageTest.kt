/*
 * Opens the series page for series-sport and checks its header actions. Listen must route to
 * PodcastAuthGateActivity, the favourite button must flip from its Add to its Remove label, and
 * share must start a chooser.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import android.content.Intent
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastSeriesPageTest {
    @Test
    fun theSeriesPagePlaysFavouritesAndSharesTheSeries() {
        val screen = PodcastScreen(R.id.podcast_from_video, "showId" to "series-sport")
        screen.click("Luister")
        assertEquals(PodcastAuthGateActivity::class.java.name, screen.nextStarted().component!!.className)
        // The favourite button is found by its localized content description, and after the click
        // it must offer removal instead.
        screen.click(screen.text(StringKey.Common.ContentDescription.Favorite.Add))
        screen.find(screen.text(StringKey.Common.ContentDescription.Favorite.Remove))
        // The share button is matched by the literal text "share", not by a StringKey.
        screen.click("share")
        assertEquals(Intent.ACTION_CHOOSER, screen.nextStarted().action)
    }
}

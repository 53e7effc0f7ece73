/*
 * Opens podcast_screen through a deep link to episode ep-sport-2 and drives its action buttons
 * through PodcastScreen. Adding a bookmark must switch the button to its Remove label, and sharing
 * must start a chooser whose wrapped intent carries the episode link.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import android.content.Intent
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastEpisodeActionsTest {
    @Test
    fun theEpisodePageBookmarksAndSharesTheEpisode() {
        val screen = PodcastScreen(R.id.podcast_screen, "deeplink_podcasts" to "https://www.news.example/podcasts/episodes/ep-sport-2")
        // an episode the media SDK's stand-in knows: a bookmark is stored only for an id it can look up
        screen.find("Voorjaarsklassiekers")
        // Buttons are found by their localized content descriptions from the StringProvider, so
        // the test follows whatever text the strings hold.
        screen.click(screen.text(StringKey.Common.ContentDescription.Bookmark.Add))
        screen.find(screen.text(StringKey.Common.ContentDescription.Bookmark.Remove))
        screen.click(screen.text(StringKey.Common.ContentDescription.Share))
        val chooser = screen.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT. Only the end of its EXTRA_TEXT
        // is checked, so the link's host is left open.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(true, shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/podcasts/episodes/ep-sport-2"))
    }
}

/*
 * Opens the series page for series-sport and bookmarks an episode through the custom accessibility
 * action on the episode's tile. The Remove label appearing afterwards shows the bookmark was
 * stored.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastEpisodeBookmarkTest {
    @Test
    fun anEpisodeBookmarkedOnTheSeriesPageOffersItsRemoval() {
        val screen = PodcastScreen(R.id.podcast_from_video, "showId" to "series-sport")
        screen.act("Voorjaarsklassiekers", StringKey.Common.ContentDescription.Bookmark.Add)
        screen.find(screen.text(StringKey.Common.ContentDescription.Bookmark.Remove))
    }
}

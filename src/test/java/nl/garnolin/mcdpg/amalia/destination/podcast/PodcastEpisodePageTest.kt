/*
 * Opens the episode page for ep-sport-1 through a deep link and checks its three ways out. The
 * link in the description must start an activity for its URL, Listen must route to
 * PodcastAuthGateActivity, and the open-podcast option must lead to the series page.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.LinkAnnotation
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
class PodcastEpisodePageTest {
    @Test
    fun anEpisodeLinkOpensTheEpisodePageWhichPlaysOpensItsLinksAndGoesToItsSeries() {
        val screen = PodcastScreen(R.id.podcast_screen, "deeplink_podcasts" to "https://www.news.example/podcasts/episodes/ep-sport-1")
        // The description's Compose text holds exactly one link annotation. Its Url listener is
        // called directly, as a tap would, and must start an activity whose data is that URL.
        val description = screen.find("De uitslagen staan op de sportpagina.").config[SemanticsProperties.Text].first()
        val link = description.getLinkAnnotations(0, description.length).single().item as LinkAnnotation.Url
        link.linkInteractionListener!!.onClick(link)
        assertEquals("https://sport.example/uitslagen", screen.nextStarted().dataString)
        // Listen does not play right away. The next started activity must be the auth gate.
        screen.click("Luister")
        assertEquals(PodcastAuthGateActivity::class.java.name, screen.nextStarted().component!!.className)
        // the series link opens the series page, with the series' other episode
        screen.click(screen.text(StringKey.Destination.Podcast.Common.OptionOpenPodcast))
        screen.find("Voorjaarsklassiekers")
    }
}

/*
 * Renders the article audio embed inside MainActivity's content and waits for it to show the
 * length the audio module fetched. It then taps the embed's start control and waits until the
 * shared player's current owner is that article.
 */
package nl.garnolin.mcdpg.amalia.audio

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.MCDPGArticleAudioEmbed
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.video.await
import nl.garnolin.mcdpg.amalia.video.shownTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The article's read-aloud embed, shown on MainActivity over the installed audio playback module. */
@RunWith(RobolectricTestRunner::class)
class ArticleAudioEmbedTest {

    @Test
    fun theEmbedShowsTheArticlesAudioLengthAndPlaysItOnTap() {
        val koin = useTheAudioStandIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Adds a ComposeView holding the embed for art-1 on top of MainActivity's own views, so
        // shownTexts and tap search both.
        activity.addContentView(
            ComposeView(activity).apply { setContent { MCDPGArticleAudioEmbed("art-1", "Article read aloud", "https://img.test/a.png", "https://share.test/a", false) } },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
        // A text ending in 1:30 is the 90,000 ms length that ArticleAudioPlayerTest reads for
        // art-1.
        await { activity.shownTexts().firstOrNull { it.endsWith("1:30") } }

        // tap matches this text against content descriptions, so the label is taken from the same
        // StringProvider the embed uses.
        activity.tap(koin.get<StringProvider>().getString(StringKey.Media.Audio.Embed.Article.Start))
        await { koin.get<AudioSharedPlayerOwnerHolder>().currentOwner?.takeIf { it.mediaId == "art-1" } }
    }
}

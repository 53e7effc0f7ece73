/*
 * Renders a video teaser section in Compose: a titled column, then an optional data header, a lead
 * item and up to two rows of paired teasers from the item list. The lead item shows as a live
 * video player or as a single-column article teaser. Every teaser tap and the see-more button
 * report an ArticleTapEvent through onTeaserItemTap. The sectionConfig is copied with UNO or DUO
 * format for each slot, and embedViewPool is only passed on to the video player.
 */
package pelderio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.teasers.SectionConfig
import format.TeaserLayoutFormat
import theme.ThemeDefaults
import ui.ButtonStyle
import app.ui.Divider
import ui.Header
import ui.SeeMoreButton
import com.dallania.module.network.model.PeldeRioTeaser
import teaser.ArticleTeaser
import com.zenvafen.core.model.data.ArticleItem
import event.ArticleTapEvent
import f20.s_2
import be.pellatix.android.news.mobilehln.R
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions

@Composable
fun composePeldeRioTeaser(peldeRioTeaser: PeldeRioTeaser, onTeaserItemTap: (ArticleTapEvent) -> Unit, sectionConfig: SectionConfig, embedViewPool: MCDPGEmbedViewPool) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // This fixed section title comes from string resources and always shows, apart from the
        // optional header that the content draws from the teaser data.
        Header(background = ThemeDefaults.headerBackground(), color = colorResource(R.color.brandColor), title = stringResource(R.string.video_teaser_title))
        Spacer(Modifier.height(10.dp))
        composePeldeRioTeaserContent(peldeRioTeaser = peldeRioTeaser, onTeaserItemTap = onTeaserItemTap, sectionConfig = sectionConfig, embedViewPool = embedViewPool)
    }
}

@Composable
fun composePeldeRioTeaserContent(peldeRioTeaser: PeldeRioTeaser, onTeaserItemTap: (ArticleTapEvent) -> Unit, sectionConfig: SectionConfig, embedViewPool: MCDPGEmbedViewPool) {
    val header = peldeRioTeaser.header
    // The accessibility label exists only when the teaser has a header, and it takes no format
    // arguments, so its text does not depend on the header's content.
    val headerAccessibilityText = header?.let { stringResource(R.string.accessibility_section, *arrayOf<Any>()) }
    // With no header the column gets no content description, and a plain Modifier is used instead.
    val teaserModifier = if (headerAccessibilityText != null) Modifier.semantics { contentDescription = headerAccessibilityText } else Modifier
    val onItemTap: (ArticleTapEvent) -> Unit = { onTeaserItemTap(it) }
    Column(modifier = teaserModifier.padding(horizontal = 10.dp).fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        peldeRioTeaser.header?.let {
            Header(background = ThemeDefaults.headerBackground(), color = colorResource(R.color.brandColor), title = it.text)
        }
        val item = peldeRioTeaser.item
        if (item != null) {
            // A live item is drawn only when both liveVideoData and its videoProductionId are
            // non-null; otherwise the lead slot stays empty rather than falling back to an article
            // teaser.
            if (item.isLiveVideoTeaser()) {
                item.liveVideoData?.videoProductionId?.let { videoProductionId ->
                    VideoPlayer(videoProductionId, MCDPGVideoPlaybackOptions(true, true), embedViewPool)
                }
            } else {
                // The lead article always uses the single-column UNO format, whatever format the
                // section config carries.
                ArticleTeaser(it = item, onItemTap = onItemTap, isHighlighted = false, sectionConfig = sectionConfig.copy(format = TeaserLayoutFormat.UNO))
            }
        }
        Divider()
        Spacer(Modifier.height(10.dp))
        // A null list skips the whole grid. With 3 items only items 0 and 1 show and item 2 is
        // dropped; with 5 items two rows show, plus the see-more button.
        peldeRioTeaser.items?.let { items ->
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                if (items.size >= 2) {
                    videoDuoTeaser(items.take(2), onItemTap = onItemTap, sectionConfig)
                    Spacer(Modifier.height(10.dp))
                }
                if (items.size >= 4) {
                    // The size check above keeps subList(2, 4), which holds indices 2 and 3, from
                    // going out of bounds.
                    videoDuoTeaser(items.subList(2, 4), onItemTap = onItemTap, sectionConfig)
                    Spacer(Modifier.height(10.dp))
                }
                if (items.size > 4) {
                    // The button appears only when more than four items exist, and its event is
                    // built from the chosen item's id, tracking events and external URL.
                    SeeMoreButton(contentDescription = stringResource(R.string.video_teaser_see_more_button), style = ButtonStyle.Primary, isFullWidth = true, onClick = {
                        // The main item is opened unless it is a live video; then an item from the list is used
                        val itemId = peldeRioTeaser.item?.let { if (it.isLiveVideoTeaser()) s_2.p0(items) else it } ?: s_2.p0(items)
                        onTeaserItemTap(ArticleTapEvent(itemId.id, itemId.trackingEvents, itemId.externalUrl))
                    })
                    Spacer(Modifier.height(10.dp))
                }
            }
        }
    }
}

@Composable
private fun videoDuoTeaser(items: List<ArticleItem>, onItemTap: (ArticleTapEvent) -> Unit, sectionConfig: SectionConfig) {
    // Each teaser takes weight 1, so a pair splits the row width evenly with a 10 dp gap.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        s_2.m0(items).forEach {
            ArticleTeaser(it = it, modifier = Modifier.weight(1F), onItemTap = onItemTap, sectionConfig = sectionConfig.copy(format = TeaserLayoutFormat.DUO))
        }
    }
}

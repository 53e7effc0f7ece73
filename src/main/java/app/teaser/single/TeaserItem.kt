/*
 * Draws one article teaser as a full-width tappable column: an optional small label, then a 16:9
 * box holding the teaser image with the title laid over its lower-left corner. The image and title
 * take their look from the section's config, and a tap anywhere on the column reports the
 * article's id and tracking events.
 */
package app.teaser.single

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.teasers.GenericTeaserImage
import app.teasers.SectionConfig
import app.teasers.TeaserTitle
import be.pellatix.android.news.mobilehln.R
import com.zenvafen.core.model.data.ArticleItem
import event.ArticleTapEvent

/** A section's teaser: its label, then its picture with the title on it; a tap opens the article. */
@Composable
fun TeaserItem(item: ArticleItem, onItemTap: (ArticleTapEvent) -> Unit, sectionConfig: SectionConfig) {
    // Clickable comes before padding in the chain, so the padded margin also takes taps; the tap
    // event's third argument is always null here.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onItemTap(ArticleTapEvent(item.id, item.trackingEvents, null)) }
            .testTag("teaser")
            .padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        // A null label draws nothing, and the image box moves up to the top.
        item.label?.let { Text(it, color = colorResource(R.color.secondaryTextColor), fontSize = 12.sp) }
        Box(Modifier.fillMaxWidth().aspectRatio(16 / 9f)) {
            GenericTeaserImage(Modifier.aspectRatio(16 / 9f), item, sectionConfig)
            // Drawn after the image in the same Box, so the title lies on top of it, inset 12 dp
            // from the bottom-left.
            Box(Modifier.align(Alignment.BottomStart).padding(12.dp)) { TeaserTitle(item, sectionConfig.teaserLayoutFormat) }
        }
    }
}

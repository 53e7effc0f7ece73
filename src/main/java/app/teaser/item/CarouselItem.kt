package app.teaser.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.teasers.GenericTeaserImage
import app.teasers.SectionConfig
import app.teasers.TeaserTitle
import com.zenvafen.core.model.data.ArticleItem
import event.ArticleTapEvent

/** Where a carousel's pages show. */
enum class CarouselKind { CAROUSEL }

/** One page of a teaser carousel: the picture filling the page with the title on it; a tap opens the article. */
@Composable
fun CarouselItem(item: ArticleItem, onItemTap: (ArticleTapEvent) -> Unit, modifier: Modifier, sectionConfig: SectionConfig) {
    Box(
        modifier
            .fillMaxSize()
            .testTag("carousel_item")
            .clickable { onItemTap(ArticleTapEvent(item.id, item.trackingEvents, null)) },
    ) {
        GenericTeaserImage(Modifier.fillMaxSize(), item, sectionConfig)
        Box(Modifier.align(Alignment.BottomStart).padding(12.dp)) { TeaserTitle(item, sectionConfig.teaserLayoutFormat) }
    }
}

/*
 * Shows a video indicator only when article.video is true; false or null draws nothing. The
 * indicator is Compact for narrow formats and Wide for all other formats.
 */
package app.teasers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.layout.TeaserLayoutFormat
import app.layout.isNarrowFormat
import app.layout.isReducedFormat
import app.layout.isSmallFormat
import app.ui.IndicatorSize
import app.ui.IndicatorTheme
import app.ui.VideoIndicator
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun VideoPulsationIcon(article: ArticleItem, modifier: Modifier, sectionConfig: SectionConfig) {
    if (article.video == true) {
        // determine the size of the indicator
        val size = if (sectionConfig.teaserLayoutFormat.isNarrowFormat()) {
            IndicatorSize.Compact
        } else if (sectionConfig.teaserLayoutFormat.isReducedFormat() ||
            sectionConfig.teaserLayoutFormat == TeaserLayoutFormat.VIDEO_CAROUSEL
        ) {
            IndicatorSize.Wide
        } else if (sectionConfig.teaserLayoutFormat.isSmallFormat()) {
            IndicatorSize.Wide

        } else IndicatorSize.Wide

        VideoIndicator(modifier = modifier,
            theme = if (sectionConfig.region && article.isLive()) IndicatorTheme.Live else IndicatorTheme.Default,
            size = size)
    }
}

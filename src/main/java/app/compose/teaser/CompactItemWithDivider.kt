/*
 * Stacks a CompactTeaser above a horizontally inset divider, passing the item, tap callback and
 * section config straight through with padding turned on.
 */
package app.compose.teaser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.events.ArticleTapEvent
import app.teasers.SectionConfig
import be.pellatix.android.news.mobilehln.R
import com.zenvafen.core.model.data.TeaserItem

@Composable
fun CompactItemWithDivider(
    modifier: Modifier = Modifier,
    item: TeaserItem,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
    spacing: Dp = 10.dp,
) {
    Column(
        modifier = modifier,
    ) {
        // With withPadding true, CompactTeaser adds 10.dp of top and bottom padding around the
        // row.
        CompactTeaser(
            teaserItem = item,
            onItemTap = onItemTap,
            sectionConfig = sectionConfig,
            withPadding = true,
        )
        // The spacing parameter (10.dp by default) insets the divider on both sides, and its color
        // comes from the dividerColor resource.
        Divider(
            Modifier.padding(horizontal = spacing),
            color = colorResource(id = R.color.dividerColor),
        )
    }
}

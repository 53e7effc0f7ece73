/*
 * Builds the header row shown above each game bundle in a lazy list and wraps it as one list item.
 * The left column holds the title and an optional subtitle and is passed through the skeleton
 * modifier. The right side is a "see all" text with an inline arrow icon, shown only when a click
 * callback is given. Sizes and text styles come from LocalThemeData, and gameBundleHeaderItem is
 * the entry point list builders call. A preview composable renders the header with and without the
 * button.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight

/**
 * Header of a game bundle.
 *
 * @param title title text
 * @param subtitle subtitle text, only shown when not empty
 * @param onMoreItemsClick callback that will be triggered if the 'MoreItemsButton' is pressed
 * @param showAsSkeleton whether the header is shown as a loading skeleton
 */
@Composable
private fun GameBundleHeader(
    title: String,
    subtitle: String,
    onMoreItemsClick: (() -> Unit)?,
    showAsSkeleton: Boolean
) {
    // Both theme lookups read the current composition's LocalThemeData, so the header restyles
    // with whatever theme PreviewRoot or the app provides.
    val sectionTheme = LocalThemeData.current.section
    val dimensions = LocalThemeData.current.homeGameBundles.dimensions
    // fillMaxWidth takes a fraction of the available width, e.g. 0.9 on a 400dp parent gives
    // 360dp, before the themed horizontal padding is applied.
    Row(
        modifier = Modifier
            .fillMaxWidth(dimensions.widthFraction)
            .padding(horizontal = dimensions.horizontalPaddingDp.dp)
            .padding(top = 20.dp)
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column only the width left after the button, so a long title
        // or subtitle wraps instead of pushing the button out of the row. Only this column gets
        // the skeleton treatment, not the button.
        Column(
            modifier = Modifier
                .weight(1f)
                .skeleton(showAsSkeleton = showAsSkeleton)
        ) {
            Text(
                text = title,
                style = sectionTheme.textStyles.title
            )
            // An empty subtitle adds no second Text, so no blank line takes vertical space.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = sectionTheme.textStyles.subtitle
                )
            }
        }
        // A null callback means the bundle has no further items, and the whole button is left out.
        onMoreItemsClick?.let { moreItemsClick ->
            val moreItemsButtonTheme = sectionTheme.textStyles.moreTextButton
            // The icon colour is taken from the button's text style, so the arrow matches the
            // label colour. The text and inline content from this same result are passed together
            // below.
            val data = InlineIconTextFactory.create(
                text = provideString(StringKey.Destination.Game.SeeAllBundle),
                icon = Icons.Filled.KeyboardArrowRight,
                iconColor = moreItemsButtonTheme.color,
                iconSize = 30.sp,
            )
            // clickable comes before padding, so the 10dp start gap is also part of the clickable
            // area. The test tag lets UI tests find the button.
            Text(
                text = data.text,
                style = moreItemsButtonTheme,
                modifier = Modifier
                    .testTag("ShortBundleHeaderMoreItemsButton")
                    .clickable(onClick = moreItemsClick)
                    .padding(start = 10.dp),
                inlineContent = data.inlineContent
            )
        }
    }
}

@Composable
fun PreviewGameBundleHeader(
    containsMoreItemsClick: Boolean
) {
    // The preview uses fixed light-theme text and no skeleton. The boolean only decides whether
    // the button appears.
    PreviewRoot(isDarkTheme = false) {
        GameBundleHeader(
            title = "Title",
            subtitle = "Subtitle very very very very long, what would happen then?",
            onMoreItemsClick = if (containsMoreItemsClick) {
                { }
            } else {
                null
            },
            false
        )
    }
}

/**
 * Each call adds exactly one lazy list item, with no key or content type.
 */
internal fun LazyListScope.gameBundleHeaderItem(
    title: String,
    subtitle: String,
    onMoreItemsClick: (() -> Unit)?,
    showAsSkeleton: Boolean
) {
    item {
        GameBundleHeader(
            title = title,
            subtitle = subtitle,
            onMoreItemsClick = onMoreItemsClick,
            showAsSkeleton = showAsSkeleton
        )
    }
}

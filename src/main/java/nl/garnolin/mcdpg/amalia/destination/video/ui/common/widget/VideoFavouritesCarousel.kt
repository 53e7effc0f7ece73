/*
 * Shows a heading above a horizontally scrolling row of favourite-show posters, and emits nothing
 * at all when there are no click parameters or no items. The heading uses the data's own title or
 * else a localized default, styled from the theme's colours and typography. Tapping a poster hands
 * that item to the parameters' click callback.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFavouritesData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoPoster
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaTypography
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
public fun PreviewVideoFavouritesCarousel() {
    VideoDestinationPreview {
    }
}

@Composable
public fun VideoFavouritesCarousel(
    data: AmaliaVideoFavouritesData,
    parameters: FavouritesParameters?,
    modifier: Modifier = Modifier,
) {
    // This returns before any layout is emitted, so the heading disappears too; for example, a
    // non-null parameters object with zero items renders nothing.
    if (parameters == null || data.items.isEmpty()) return

    // Both values are read from the nearest provider in the composition, so a theme must supply
    // them above this call.
    val colors: AmaliaColors = LocalAmaliaColors.current
    val typography: AmaliaTypography = LocalAmaliaTypography.current

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The 10.dp horizontal padding matches the row's content padding, so the heading lines up
        // with the first poster.
        Text(
            text = data.title ?: provideString(StringKey.Destination.Video.Home.FavouriteShows),
            modifier = Modifier.padding(horizontal = 10.dp),
            color = colors.quaternary,
            overflow = TextOverflow.Ellipsis,
            style = typography.heading2
        )
        // The caller's modifier is applied to the row, not to the surrounding column.
        LazyRow(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            contentPadding = PaddingValues(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The click lambda can use parameters directly because the guard above has already
            // excluded null.
            items(data.items) { favourite ->
                VideoPoster(
                    favourite.title,
                    null,
                    favourite.imageUrl,
                    { parameters.onFavouriteShowClick(favourite) }
                )
            }
        }
    }
}

/*
 * Renders one backstack entry as its feature page inside a full-width box painted with the video
 * theme's background colour. The caller supplies one destination plus back and link callbacks, and
 * every page receives those same two callbacks, so navigation decisions stay with the caller
 * rather than the pages. Pages for destinations that carry an id receive it; Home and Shows take
 * none.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.video.feature.playlist.PlaylistPage
import nl.garnolin.mcdpg.amalia.destination.video.feature.show.ShowPage
import nl.garnolin.mcdpg.amalia.destination.video.feature.shows.ShowsPage
import nl.garnolin.mcdpg.amalia.destination.video.feature.tag.keyword.KeywordPage
import nl.garnolin.mcdpg.amalia.destination.video.feature.tag.segment.SegmentPage
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

/**
 * The complexity warning is silenced because the when below has one branch per destination type.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
internal fun RouterDestination(
    destination: NavigationDestination,
    onBack: () -> Unit,
    onLinkClick: (NavLink) -> Unit,
) {
    // Wrapping every page in one Box gives each page the same width and the background colour read
    // from the composition local.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalVideoDestinationColors.current.background)
    ) {
        // Adding a NavigationDestination subtype means adding a branch here that shows its page.
        when (destination) {
            is NavigationDestination.Home -> HomePage(
                onLinkClick = onLinkClick,
                onBack = onBack,
            )

            is NavigationDestination.Keyword -> KeywordPage(
                id = destination.id,
                onLinkClick = onLinkClick,
                onBack = onBack,
            )

            is NavigationDestination.Playlist -> PlaylistPage(
                id = destination.id,
                onLinkClick = onLinkClick,
                onBack = onBack,
            )

            is NavigationDestination.Segment -> SegmentPage(
                id = destination.id,
                onLinkClick = onLinkClick,
                onBack = onBack,
            )

            is NavigationDestination.Show -> ShowPage(
                id = destination.id,
                onLinkClick = onLinkClick,
                onBack = onBack,
            )

            is NavigationDestination.Shows -> ShowsPage(
                onLinkClick = onLinkClick,
                onBack = onBack,
            )
        }
    }
}

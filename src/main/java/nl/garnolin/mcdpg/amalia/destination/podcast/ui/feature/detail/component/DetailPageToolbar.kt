/*
 * Draws the detail page's center-aligned top bar in theme colors, with a back button, an optional
 * logo as the title and an optional share button. Nullable parameters control the optional parts:
 * a null image leaves the title slot empty, and a null shareInfo leaves the actions slot empty.
 * Back goes straight to onBackClick, while share is reported as a PodcastDetailAction through
 * onAction. The preview shows the bar with both optional parts absent.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * image is a drawable resource id handed to painterResource. The opt-in is needed because
 * CenterAlignedTopAppBar is part of the experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DetailPageToolbar(
    image: Int?,
    shareInfo: AmaliaPodcastDestinationDetailPageSection.ShareInfo?,
    onAction: (PodcastDetailAction) -> Unit,
    onBackClick: () -> Unit,
) {
    // The same toolbarForeground color tints both the navigation icon and the action icons, so
    // back and share match against toolbarBackground.
    val colors = LocalPodcastDestinationTheme.current.colors
    CenterAlignedTopAppBar(
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = colors.toolbarBackground,
            navigationIconContentColor = colors.toolbarForeground,
            actionIconContentColor = colors.toolbarForeground,
        ),
        title = {
            image?.let {
                // heightIn caps the logo at 45 dp but sets no minimum, so a smaller image keeps
                // its own height.
                Image(
                    painter = painterResource(image),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 45.dp),
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "back",
                )
            }
        },
        actions = {
            shareInfo?.let {
                // The button exists only when shareInfo is non-null, so ShareSerie always carries
                // a real ShareInfo to the handler.
                IconButton(onClick = { onAction(PodcastDetailAction.ShareSerie(shareInfo)) }) {
                    Icon(
                        imageVector = Icons.Default.Share,
                        contentDescription = "share",
                    )
                }
            }
        },
    )
}

@Preview
@Composable
fun PreviewDetailPageToolbar() {
    PodcastDestinationPreviewRoot {
        Column {
            DetailPageToolbar(
                image = null,
                shareInfo = null,
                onAction = { },
                onBackClick = {},
            )
        }
    }
}

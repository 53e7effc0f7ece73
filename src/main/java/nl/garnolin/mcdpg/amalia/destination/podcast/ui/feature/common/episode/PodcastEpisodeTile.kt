/*
 * Renders one podcast episode as a tappable card: a row of cover art with a two-line title and
 * label, then an optional description, then the episode controls. The outer column merges its
 * children into one accessibility node. That node exposes every supplied action plus play as
 * custom actions, and it carries a bookmark state when a bookmark action is present. The same
 * actions list and onPlayClick go both to those accessibility actions and to
 * PodcastEpisodeControls, so screen-reader and on-screen controls run the same callbacks. A
 * preview function renders a sample episode inside the preview root for a chosen theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.time.LocalDateTime
import kotlin.time.Duration.Companion.seconds

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastEpisodeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Tapping the tile body calls onClick, while onPlayClick runs only from the controls or the play
 * accessibility action.
 */
@Composable
internal fun PodcastEpisodeTile(
    episode: AmaliaPodcastDestinationEpisode,
    onClick: () -> Unit,
    onPlayClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography
    val stringProvider = LocalStringProvider.current
    // Rebuilt only when onPlayClick, actions or stringProvider differ from the previous
    // composition, because the labels are resolved through the provider.
    val accessibilityActions = remember(onPlayClick, actions, stringProvider) {
        // Each action becomes one custom action labelled by its string key, and returning true
        // reports the action as handled.
        val actionElements = actions.map { action ->
            CustomAccessibilityAction(
                label = stringProvider.getString(action.label),
                action = {
                    action.onClick()
                    true
                }
            )
        }
        // Play is appended after the supplied actions, so three actions give four entries with
        // play last; an empty actions list still yields the play action.
        actionElements + listOf(
            CustomAccessibilityAction(
                label = stringProvider.getString(StringKey.Common.ContentDescription.MediaAction.Play),
                action = {
                    onPlayClick()
                    true
                }
            )
        )
    }
    // Resolved on every composition, but it is only assigned below when a bookmark action exists.
    val bookmarkStateDescription = when {
        episode.isBookmarked -> provideString(StringKey.Common.ContentDescription.Bookmark.IsBookmarked)
        else -> provideString(StringKey.Common.ContentDescription.Bookmark.IsNotBookmarked)
    }
    // The caller's modifier is applied first, so its size and padding wrap the background,
    // skeleton, click area and semantics added after it.
    Column(
        modifier = modifier
            .background(colors.surface)
            .skeleton(showAsSkeleton = showAsSkeleton)
            .clickable(
                onClickLabel = provideString(StringKey.Destination.Podcast.Home.OpenEpisode),
                onClick = onClick
            )
            .semantics(mergeDescendants = true) {
                // Replaces any custom actions the merged children would contribute with the list
                // built above.
                customActions = accessibilityActions
                // The bookmark state is only announced when a bookmark action is offered
                if (actions.any {
                        // Only these two button types count, so a list with neither leaves the
                        // state description unset.
                        it is PodcastEpisodeAction.Button.AddBookmark || it is PodcastEpisodeAction.Button.RemoveBookmark
                    }
                ) {
                    stateDescription = bookmarkStateDescription
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top padding separates the content from the tile edge, and spacedBy puts 10dp between
        // the header row, the description and the controls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null image URL is passed on as an empty string.
                CoverArt(
                    imageUrl = episode.imageUrl.orEmpty(),
                    modifier = Modifier
                        .size(72.dp),
                )
                // weight(1f) gives this column the width left after the 72dp cover art and the
                // 10dp gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // With minLines and maxLines both 2, a short title still takes two lines, so
                    // tiles keep an even height. Longer titles are cut with an ellipsis.
                    Text(
                        text = episode.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.titleText,
                        style = typography.title,
                        maxLines = 2,
                        minLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    PodcastEpisodeLabel(
                        modifier = Modifier.fillMaxWidth(),
                        episode = episode
                    )
                }
            }
            // A null description adds no child, so no extra 10dp gap is inserted for it.
            episode.description?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    color = colors.bodyText,
                    style = typography.largeBody,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Only end padding is set here, so the controls start flush with the tile's left edge.
            PodcastEpisodeControls(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 10.dp),
                episode = episode,
                actions = actions,
                onPlayClick = onPlayClick
            )
        }
    }
}

/**
 * Sample tile for previews, using mock actions and no-op callbacks.
 */
@Composable
fun PreviewPodcastEpisodeTile(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(
        themeType = themeType
    ) {
        // The release time is always two days before the render. The runtime of 744 seconds is 12
        // minutes 24 seconds, with the position at 100 seconds.
        PodcastEpisodeTile(
            episode = AmaliaPodcastDestinationEpisode(
                id = "AFT7847423734",
                podcastId = "3764962019",
                podcastTitle = "Apple Podcasts van A tot Z",
                title = "De verkoop van Voorbeeldbedrijf bespreken we in aflevering 237",
                description = "Het gesprek over podcasten gaat over verschillende Apple-onderwerpen zoals producten, diensten en gezondheidsfuntionaliteiten. Het gesprek benadrukt ook de veiligheidsmaatregelen die Apple neemt om de gegevens van de gebruikers te beschermen, waaronder end-to-end encryptie en regelmatige veiligheidsupdates. Verder bespreken de hosts de nieuwste AirPlay 2-functionaliteit, de complexiteit van apps zoals Netflix en TikTok en het probleem van de afkomst van video's die door AI worden gegenereerd. Afbeeldingen kunnen verschillende scènes en situaties tonen die verband houden met het onderwerp.",
                releaseDatetime = LocalDateTime.now().minusDays(2),
                imageUrl = null,
                isBookmarked = false,
                runtime = 744.seconds,
                currentPosition = 100.seconds,
                type = AmaliaPodcastEpisodeType.Full
            ),
            showAsSkeleton = false,
            actions = CommonMockData.episodeActions,
            onPlayClick = {},
            onClick = {}
        )
    }
}

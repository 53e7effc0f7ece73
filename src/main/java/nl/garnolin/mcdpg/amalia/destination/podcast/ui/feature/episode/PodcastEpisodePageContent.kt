/*
 * Renders the podcast episode page: a toolbar above a pull-to-refresh area whose body is a
 * scrolling hero with the episode description below it. PodcastEpisodePageContent chooses what to
 * draw from the page state. It passes either skeleton placeholder data or the loaded hero data
 * into the private Hero composable. User input leaves only as PodcastEpisodePageAction values
 * through the single onAction callback: play, open series, open a description link and refresh.
 * Hero also backs the preview function, which draws the placeholder data without the skeleton
 * effect.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.PodcastHero
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroPrimaryButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Lays out one scrollable column: the hero header with its action row, then the description in a
 * surface-colored box, then bottom spacing. The showAsSkeleton flag goes to both the header and
 * the description text through the skeleton modifier, so both switch together.
 */
@Composable
private fun Hero(
    data: AmaliaPodcastHeroData,
    onAction: (PodcastEpisodePageAction) -> Unit,
    showAsSkeleton: Boolean
) {
    // Colors and typography come from the podcast theme composition local, so a caller further up
    // must provide that theme.
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // The hero gets no description and a no-op expand handler, because the full description is
        // drawn in its own box below rather than inside the header.
        PodcastHero(
            title = data.title,
            description = null,
            podcastImageUrl = data.imageUrl,
            backgroundImageUrl = data.backgroundImageUrl,
            openFullDescription = {},
            actionRowContent = {
                val callToActionText = data.callToActionText
                if (callToActionText != null) {
                    // Shown only when the data carries call-to-action text. Pressing it emits
                    // PlayEpisode with no episode identity, so the receiver must already know
                    // which episode is open.
                    PodcastHeroPrimaryButton(
                        text = callToActionText,
                        onClick = { onAction(PodcastEpisodePageAction.PlayEpisode) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                val seriesId = data.seriesId
                if (seriesId != null) {
                    // The link to the series that the episode belongs to
                    TextButton(onClick = { onAction(PodcastEpisodePageAction.OpenPodcastSeries(seriesId)) }) {
                        // The label comes from the shared string keys and is tinted with the hero
                        // foreground color so it reads against the hero background.
                        Text(provideString(StringKey.Destination.Podcast.Common.OptionOpenPodcast), color = colors.heroForeground)
                    }
                }
            },
            modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
        )

        val descriptionHtml = data.descriptionHtml
        val descriptionText = data.description
        // Rebuilt only when the HTML, the plain text or the onAction instance changes, so the HTML
        // is not reparsed on every recomposition.
        val description = remember(
            descriptionHtml, descriptionText, onAction,
        ) {
            // HTML wins only if it has non-whitespace content. For example, descriptionHtml "  "
            // with description "Intro" shows "Intro", and when both are null an empty string is
            // shown.
            if (!descriptionHtml.isNullOrEmpty() && !descriptionHtml.isBlank()) {
                // Links in the HTML are underlined and open through OpenUrl
                AnnotatedString.fromHtml(
                    htmlString = descriptionHtml,
                    linkStyles = TextLinkStyles(
                        style = SpanStyle(textDecoration = TextDecoration.Underline),
                    ),
                    linkInteractionListener = { link ->
                        val url = (link as? LinkAnnotation.Url)?.url
                        if (url != null) {
                            // Only URL annotations raise OpenUrl; a link annotation of any other
                            // kind is dropped without an action.
                            onAction(PodcastEpisodePageAction.OpenUrl(url))
                        }
                    },
                )
            } else AnnotatedString(descriptionText ?: "")
        }

        // Description
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .background(colors.surface),
        ) {
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
                    .skeleton(showAsSkeleton = showAsSkeleton),
                style = typography.largeBody.copy(color = colors.titleText),
            )
        }

        // Pads the end of the scroll content by platform spacing plus the navigation bar inset, so
        // the last description line can scroll clear of the system bar.
        Spacer(
            modifier = Modifier.amaliaPlatformSpacing().navigationBarsPadding(),
        )
    }
}

/**
 * Stacks the toolbar above a refresh container that takes all remaining height through weight.
 * Pulling emits Refresh, and isRefreshing drives the indicator.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PodcastEpisodePageContent(
    state: PodcastEpisodePageState,
    toolbarIconRes: Int?,
    isBookmarkingEnabled: Boolean,
    isRefreshing: Boolean,
    onAction: (PodcastEpisodePageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        PodcastEpisodePageToolbar(
            state = state,
            toolbarIconRes = toolbarIconRes,
            isBookmarkingEnabled = isBookmarkingEnabled,
            onAction = onAction,
        )

        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { onAction(PodcastEpisodePageAction.Refresh) },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // Error and Loading both draw the skeleton hero with a no-op callback, so its
            // placeholder buttons emit nothing. Only Content wires real data and the caller's
            // onAction, and any other state leaves the refresh area empty.
            when (state) {
                is PodcastEpisodePageState.Error,
                is PodcastEpisodePageState.Loading,
                    -> {
                    Hero(
                        data = PodcastEpisodeSkeletonData.hero,
                        onAction = {},
                        showAsSkeleton = true,
                    )
                }

                is PodcastEpisodePageState.Content -> {
                    Hero(
                        data = state.heroData,
                        onAction = onAction,
                        showAsSkeleton = false,
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Draws the skeleton placeholder data with the skeleton effect turned off, so the placeholder
 * values appear as real content.
 */
@Composable
fun PreviewPodcastEpisodePageContent() {
    PodcastDestinationPreviewRoot {
        Column {
            Hero(
                data = PodcastEpisodeSkeletonData.hero,
                onAction = {},
                showAsSkeleton = false,
            )
        }
    }
}

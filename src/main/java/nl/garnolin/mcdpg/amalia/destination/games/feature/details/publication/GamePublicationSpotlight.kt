/*
 * Renders the spotlight card for one game publication as a centered column: a clickable state
 * icon, an optional premium label, an optional title, then content that depends on the player
 * state. GamePublicationSpotlight reads spotlight and game-item theme data from LocalThemeData and
 * hands the spotlight part to the private StateContent. StateContent branches on the publication's
 * player state to show either a play button, with optional started text, or completion texts. The
 * same onPlayClick is wired to both the icon and the play button. showAsSkeleton is passed to the
 * icon, title, texts and button so the card can render as a placeholder. Three previews render one
 * fixed skeleton-data publication in stateless, started and completed states, once per
 * BooleanPreviewProvider value for light and dark themes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData

/**
 * Stacks the icon, premium label, title and state content top to bottom; each optional block
 * brings its own 15 dp spacer, so the gaps stay even whichever blocks are shown.
 */
@Composable
internal fun GamePublicationSpotlight(
    publication: GamePublicationItem,
    isTitleVisible: Boolean,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Both values come from the same composition local: data drives sizes, text styles and
    // buttons, while gameItem here only supplies the premium label drawable.
    val data = LocalThemeData.current.spotlight
    val gameItem = LocalThemeData.current.gameItem

    // The test tag is chained after the caller's modifier, so tests can find the card by
    // "GamePublicationSpotlight" whatever modifier is passed in.
    Column(
        modifier = modifier.testTag("GamePublicationSpotlight"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The game picture (if any) and possible state icon (if needed) are always displayed
        StateIcon(
            icon = publication.largeIcon,
            playerState = publication.playerState,
            stateImageSize = (data.image.size / 2).dp,
            modifier =
                Modifier
                    .size(data.image.size.dp)
                    .clickable(onClick = onPlayClick)
                    .skeleton(showAsSkeleton = showAsSkeleton),
        )

        // The label has a fixed 84 by 25 dp size, independent of the theme's image size, and no
        // skeleton modifier is applied to it.
        if (publication.isPremium) {
            Spacer(modifier = Modifier.size(15.dp))
            Image(
                imageVector = ImageVector.vectorResource(gameItem.premiumLabelRes),
                contentDescription = "Premium Label",
                modifier =
                    Modifier
                        .size(width = 84.dp, height = 25.dp),
            )
        }

        // The title text is optionally displayed
        if (isTitleVisible) {
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = publication.name,
                style = data.textStyles.title,
                fontSize = 20.sp,
                modifier =
                    Modifier
                        .skeleton(showAsSkeleton = showAsSkeleton),
            )
        }

        // The rest is dependent on the publication state
        StateContent(
            item = publication,
            data = data,
            showAsSkeleton = showAsSkeleton,
            onPlayClick = onPlayClick,
        )
    }
}

/**
 * Takes the first publication of the first variant from DetailsSkeletonData and overrides only
 * playerState, here Stateless.
 */
@Preview
@Composable
internal fun PreviewGamePublicationSpotlight(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
        content = {
            GamePublicationSpotlight(
                publication = DetailsSkeletonData.details.variants.items[0].publications[0].copy(playerState = GamePublicationItem.PlayerState.Stateless),
                isTitleVisible = true,
                onPlayClick = {},
            )
        },
    )
}

/**
 * Started.WithoutProgress takes the play-button branch of StateContent but skips the started text,
 * which only the Progress subtype shows.
 */
@Preview
@Composable
internal fun PreviewGamePublicationSpotlightStarted(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
        content = {
            GamePublicationSpotlight(
                publication = DetailsSkeletonData.details.variants.items[0].publications[0].copy(playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress),
                isTitleVisible = true,
                onPlayClick = {},
            )
        },
    )
}

/**
 * Completed.WithoutResult shows spotlightCompletionText but not the second completion line, which
 * only the Result subtype adds.
 */
@Preview
@Composable
internal fun PreviewGamePublicationSpotlightCompleted(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
        content = {
            GamePublicationSpotlight(
                publication = DetailsSkeletonData.details.variants.items[0].publications[0].copy(playerState = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult),
                isTitleVisible = true,
                onPlayClick = {},
            )
        },
    )
}

/**
 * Not-yet-completed states end in a play button and completed states end in completion text; the
 * when has no else, so any other state renders nothing after the title.
 */
@Composable
private fun StateContent(
    item: GamePublicationItem,
    data: SpotlightThemeData,
    showAsSkeleton: Boolean,
    onPlayClick: () -> Unit,
) {
    val state = item.playerState
    when {
        // Stateless and Idle are matched by equality, while Started uses a type check, so every
        // Started subtype lands in this branch.
        state == GamePublicationItem.PlayerState.Stateless ||
            state == GamePublicationItem.PlayerState.Stateful.Idle ||
            state is GamePublicationItem.PlayerState.Stateful.Started -> {
            // The smart cast exposes startedText, which only the Progress subtype carries; for
            // WithoutProgress the column goes straight to the spacer and button.
            if (state is GamePublicationItem.PlayerState.Stateful.Started.Progress) {
                Spacer(modifier = Modifier.size(15.dp))
                Text(
                    text = state.startedText,
                    style = data.textStyles.subtitle,
                    textAlign = TextAlign.Center,
                    modifier =
                        Modifier
                            .padding(top = 5.dp)
                            .padding(horizontal = 20.dp)
                            .skeleton(showAsSkeleton = showAsSkeleton),
                )
            }

            Spacer(modifier = Modifier.size(15.dp))
            // Gets the raw player state plus both the primary and the secondary button theme
            // rather than one preselected theme.
            PlayButton(
                playerState = item.playerState,
                primaryThemeData = data.buttons.primary,
                secondaryThemeData = data.buttons.secondary,
                onClick = onPlayClick,
                modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
            )
        }

        // The type check covers every Completed subtype, for example WithoutResult from the
        // preview as well as Result.
        state is GamePublicationItem.PlayerState.Stateful.Completed -> {
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = item.spotlightCompletionText,
                style = data.textStyles.subtitle,
                textAlign = TextAlign.Center,
                modifier =
                    Modifier
                        .padding(horizontal = 20.dp)
                        .skeleton(showAsSkeleton = showAsSkeleton),
            )

            // Result adds a second line with its own completionText, drawn in the completed color
            // from the gameState theme rather than the subtitle style's own color.
            if (state is GamePublicationItem.PlayerState.Stateful.Completed.Result) {
                Text(
                    text = state.completionText,
                    style = data.textStyles.subtitle,
                    color = LocalThemeData.current.gameState.subtitle.colors.completed,
                    textAlign = TextAlign.Center,
                    modifier =
                        Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 5.dp)
                            .skeleton(showAsSkeleton = showAsSkeleton),
                )
            }
        }
    }
}

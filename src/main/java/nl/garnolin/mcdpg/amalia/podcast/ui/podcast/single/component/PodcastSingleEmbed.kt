/*
 * Renders an embedded card for one podcast item. The public composable gets a view model from
 * Koin, keyed by the media id. It collects that view model's state and passes the state and the
 * view model's handlers to a private content composable. The content draws a blurred image
 * backdrop with rounded corners, then stacks a header, playback controls and a footer inside a Box
 * with a fixed accessibility reading order. A preview feeds the content mock state and empty
 * callbacks.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import f2.x1_2
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.footer.PodcastSingleEmbedFooter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import y1.c_2

/**
 * Passing mediaId as the key makes different media ids get separate view model instances. The same
 * id is also passed to the view model's constructor through parametersOf.
 */
@Composable
public fun PodcastSingleEmbed(
    mediaId: String,
    modifier: Modifier = Modifier,
    viewModel: PodcastSingleEmbedViewModel = koinViewModel(
        key = mediaId,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(mediaId) }
    )
) {
    // Reading the collected state here makes this composable recompose whenever the view model
    // emits a new state.
    val state = viewModel.state.collectAsState().value
    // The handlers are passed as function references, so the content composable depends only on
    // the state and the callbacks, never on the view model itself.
    PodcastSingleEmbedContent(
        state = state,
        onBookmarkClick = viewModel::onBookmarkClick,
        onPlayClick = viewModel::onPlayButtonClick,
        onSeekChange = viewModel::onSeekChange,
        onSeekStop = viewModel::onSeekStop,
        modifier = modifier
    )
}

@Composable
private fun PodcastSingleEmbedContent(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (Boolean) -> Unit,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A null image URL is turned into an empty string for the image. The colour filter below still
    // checks the original nullable field.
    BlurredImage(
        imageUrl = state.imageUrl.orEmpty(),
        modifier = k0_2.h(
            modifier
                .clip(RoundedCornerShape(8.dp))
                .background(PodcastSingleEmbedDefaults.backgroundColor)
        ),
        colorFilter = if (state.imageUrl == null) {
            // This filter is used only when imageUrl is null. Any non-null URL, even an empty one,
            // takes the other branch.
            x1_2.b.h()
        } else {
            x1_2.o(x1_2.b.a(), 0.5f)
        }
    ) {
        // The Box has no bottom padding, so bottom-aligned children reach the card's lower edge.
        // Making it a traversal group means its children's traversalIndex values order them
        // relative to each other.
        Box(
            modifier = k0_2
                .f(Modifier)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                )
                .semantics(mergeDescendants = false) {
                    isTraversalGroup = true
                },
            contentAlignment = c_2.a.o()
        ) {
            // Traversal indices 1, 2 and 3 make screen readers read the header, then the controls,
            // then the footer.
            PodcastSingleEmbedHeader(
                state = state,
                modifier = Modifier
                    .align(c_2.a.m())
                    .semantics(mergeDescendants = false) {
                        traversalIndex = 1f
                    }
            )
            // The controls share the footer's alignment but are moved up by 32 dp, so the two are
            // not drawn at the same spot.
            PodcastSingleEmbedControls(
                state = state,
                onPlayClick = onPlayClick,
                onSeekChange = onSeekChange,
                onSeekStop = onSeekStop,
                modifier = b0_2.c(Modifier, y = (-32).dp)
                    .align(c_2.a.b())
                    .semantics(mergeDescendants = false) {
                        traversalIndex = 2f
                    }
            )
            PodcastSingleEmbedFooter(
                state = state,
                onBookmarkClick = onBookmarkClick,
                modifier = k0_2.i(Modifier, height = 48.dp)
                    .align(c_2.a.b())
                    .semantics(mergeDescendants = false) {
                        traversalIndex = 3f
                    }
            )
        }
    }
}

/**
 * The preview uses mock state and a 200 dp height, so the card can be drawn without Koin or a view
 * model.
 */
@Composable
@Preview
fun PodcastSingleEmbedContentPreview() {
    PodcastSingleEmbedContent(
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {},
        onPlayClick = {},
        onSeekChange = {},
        onSeekStop = {},
        modifier = k0_2.i(Modifier, height = 200.dp)
    )
}

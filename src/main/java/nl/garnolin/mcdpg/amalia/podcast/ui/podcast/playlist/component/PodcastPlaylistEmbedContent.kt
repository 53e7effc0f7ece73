/*
 * Draws the podcast playlist embed as a rounded card over a blurred cover image, with a header on
 * top and a body picked by the state's section. The composable keeps no state of its own. Clicks,
 * play, seek and about-toggle events all go back to the caller through the lambdas. The preview
 * feeds mock state with no-op handlers.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedSection
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

@Composable
internal fun PodcastPlaylistEmbedContent(
    state: PodcastPlaylistEmbedState,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit,
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Without an image there is nothing to darken
    val scrim = when (state.imageUrl == null) {
        true -> Color.Transparent
        // With an image, a black layer at 25% opacity is passed to BlurredImage as its scrim.
        false -> Color.Black.copy(alpha = 0.25f)
    }
    // A null imageUrl becomes an empty string, so BlurredImage always gets a String. Clip comes
    // before background, so the background colour is also cut to the 8dp rounded corners.
    BlurredImage(
        state.imageUrl.orEmpty(),
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(PodcastPlaylistEmbedDefaults.backgroundColor)
            .fillMaxSize(),
        scrim
    ) {
        val contentModifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
        Column(
            modifier = contentModifier
        ) {
            PodcastPlaylistEmbedHeader(state = state, onToggleAbout = onToggleAbout)
            // The header sits outside this branch and shows for every section. Any section other
            // than Main or Description leaves the area below it empty.
            when (state.section) {
                PodcastPlaylistEmbedSection.Main -> PodcastPlaylistEmbedSectionMain(
                    state = state,
                    onEpisodeClick = onEpisodeClick,
                    onPlayClick = onPlayClick,
                    onSeekChange = onSeekChange,
                    onSeekStop = onSeekStop
                )
                // Only the description text scrolls, so the header stays in place while long
                // descriptions move.
                PodcastPlaylistEmbedSection.Description -> Text(
                    text = state.description,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    color = AmaliaColors.White
                )
                else -> Unit
            }
        }
    }
}

@Preview
@Composable
fun PreviewPodcastPlaylistEmbedContent() {
    // Every callback is a no-op here, so the preview only shows the mock state.
    PodcastPlaylistEmbedContent(
        state = PodcastPlaylistEmbedMockData.state,
        onEpisodeClick = {},
        onPlayClick = {},
        onSeekChange = {},
        onSeekStop = {},
        onToggleAbout = {}
    )
}

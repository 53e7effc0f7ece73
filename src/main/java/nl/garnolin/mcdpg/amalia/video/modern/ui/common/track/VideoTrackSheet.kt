/*
 * Shows a modal bottom sheet from which the viewer picks a subtitle or quality track, one
 * radio-button row per choice. VideoTrackSheet turns the visible sheet state's tracks into
 * VideoTrackItem rows via toItems and picks the title from the state variant.
 * VideoTrackSheetContent only draws those rows and runs each row's onClick, which calls back into
 * the VideoController. Dismissing the sheet calls hideTrackPicker on the same controller.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.track

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrack

/**
 * Preview with fixed rows and no-op clicks, so it needs no controller or player state.
 */
@Composable
fun PreviewVideoTrackSheet() {
    VideoPreview {
        VideoTrackSheetContent(
            title = "Subtitles",
            items = listOf(
                VideoTrackItem(title = "Off", selected = true, onClick = {}),
                VideoTrackItem(title = "English", selected = false, onClick = {})
            )
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VideoTrackSheet(
    controller: VideoController,
    state: VideoTrackSheetState.Visible,
    modifier: Modifier = Modifier
) {
    val stringProvider = LocalStringProvider.current
    // state.tracks is the remember key, so the rows are rebuilt whenever a tracks list that is not
    // equal to the old one arrives. The string provider is read here because toItems is not
    // composable and cannot read LocalStringProvider itself.
    val items by remember(state.tracks) { derivedStateOf { state.tracks.toItems(controller, state, stringProvider) } }

    // Swiping down or tapping outside the sheet hides the picker through the controller.
    ModalBottomSheet(onDismissRequest = controller::hideTrackPicker, modifier = modifier) {
        // The title comes from the state variant, and the when covers both Visible subtypes,
        // Subtitles and Quality.
        VideoTrackSheetContent(
            items = items,
            title = when (state) {
                is VideoTrackSheetState.Visible.Subtitles -> provideString(StringKey.Media.Video.Subtitles)
                is VideoTrackSheetState.Visible.Quality -> provideString(StringKey.Media.Video.Quality.Title)
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VideoTrackSheetContent(
    title: String,
    items: List<VideoTrackItem>,
    modifier: Modifier = Modifier
) {
    // Read once so the title, row labels and both radio colours share the surrounding content
    // colour.
    val contentColor = LocalContentColor.current

    Column(modifier = modifier) {
        Text(
            text = title,
            style = TextStyle.Default.copy(fontSize = 20.sp),
            modifier = Modifier.padding(16.dp),
            color = contentColor
        )

        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Rows are looked up by index in the same order as the items list.
            items(items.count()) { position ->
                val item = items[position]
                // The RadioButton has a null onClick, so it only shows state and the whole row
                // takes the tap through clickable. Selected and unselected colours are equal, so
                // only the filled dot marks the choice.
                ListItem(
                    headlineContent = { Text(item.title, color = contentColor) },
                    leadingContent = {
                        RadioButton(
                            selected = item.selected, onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = contentColor,
                                unselectedColor = contentColor
                            )
                        )
                    },
                    colors = ListItemDefaults.colors(containerColor = BottomSheetDefaults.ContainerColor),
                    modifier = Modifier.clickable { item.onClick() }
                )
            }
        }
    }
}

/**
 * Builds the rows in display order: first a synthetic "off" or "auto" row, then one row per track.
 */
private fun List<AmaliaVideoTrack>.toItems(
    controller: VideoController,
    state: VideoTrackSheetState.Visible,
    stringProvider: StringProvider
): List<VideoTrackItem> = buildList {
    // The synthetic row is selected only when no track is selected. For example, with English and
    // Dutch both unselected it gives Off (selected), English, Dutch. If Dutch is selected, Off is
    // unselected.
    add(
        when (state) {
            is VideoTrackSheetState.Visible.Subtitles -> VideoTrackItem(
                title = stringProvider.getString(StringKey.Common.Label.Disabled),
                selected = this@toItems.none { it.isSelected },
                onClick = { controller.disableSubtitleTrack() }
            )

            is VideoTrackSheetState.Visible.Quality -> VideoTrackItem(
                title = stringProvider.getString(StringKey.Media.Video.Quality.Auto),
                selected = this@toItems.none { it.isSelected },
                onClick = { controller.selectAdaptiveQuality() }
            )
        }
    )

    // Each track row uses the track's name as its label and its isSelected flag as its state. A
    // tap passes that track to selectTrack.
    this@toItems.forEach { track ->
        add(
            VideoTrackItem(
                title = track.name,
                selected = track.isSelected,
                onClick = { controller.selectTrack(track) }
            )
        )
    }
}

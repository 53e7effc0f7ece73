/*
 * Shows an overflow button that opens a themed dropdown listing the given episode actions. A
 * remembered `isShown` flag links the two: the button sets it, and dismissing the menu or picking
 * an item clears it. Picking an item hides the menu first and then runs that action's `onClick`.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The caller's `modifier` goes only to the overflow button, not to the surrounding Box or the
 * menu.
 */
@Composable
internal fun PodcastEpisodeActionMenu(actions: List<PodcastEpisodeAction>, modifier: Modifier = Modifier) {
    val theme = LocalPodcastDestinationTheme.current
    val colors = theme.colors
    val typography = theme.typography
    // Starts hidden and is kept across recompositions. Because it uses `remember` rather than
    // `rememberSaveable`, an open menu closes when the activity is recreated.
    var isShown by remember { mutableStateOf(false) }
    // The Box anchors the DropdownMenu to the button's position, so the menu opens just below it.
    Box {
        PodcastEpisodeActionButton(
            painter = painterResource(R.drawable.mcdpg_ic_podcast_embed_overflow),
            contentDescription = provideString(StringKey.Common.ContentDescription.Menu),
            onClick = { isShown = true },
            modifier = modifier.testTag("PodcastEpisodeActionOverflow")
        )
        // Moves the menu 5.dp down from the anchor and gives it a rounded, themed background.
        DropdownMenu(expanded = isShown, onDismissRequest = { isShown = false }, modifier = Modifier.background(colors.dropdownBackground, RoundedCornerShape(5.dp)), offset = DpOffset(0.dp, 5.dp)) {
            // Items appear in list order. An empty list still opens a menu, but it has no entries.
            actions.forEach { action ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = provideString(action.label),
                            color = colors.bodyText,
                            style = typography.largeBody
                        )
                    },
                    onClick = {
                        isShown = false
                        action.onClick()
                    }
                )
            }
        }
    }
}

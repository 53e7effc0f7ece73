/*
 * Splits a list of episode actions into inline icon buttons and an overflow menu, then lays them
 * out from the start of a vertically centered row. Button entries are drawn with
 * PodcastEpisodeActionButton. All other actions, plus any buttons beyond the slot limit, go to
 * PodcastEpisodeActionMenu, which is drawn after the buttons.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

/**
 * Internal action bar for icon actions and optional overflow menu.
 */
@Composable
internal fun PodcastEpisodeActionBar(
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
    maxButtons: Int = 2,
) {
    // An empty list composes nothing at all, not even an empty Row.
    if (actions.isEmpty()) return

    val buttons = actions.filterIsInstance<PodcastEpisodeAction.Button>()
    val menuActions = actions.filterNot { it is PodcastEpisodeAction.Button }.toMutableList()

    // When a menu is shown it takes one slot; buttons beyond the remaining slots move into the menu.
    val visibleButtons = if (menuActions.isNotEmpty()) {
        // Needs maxButtons of at least 1 when menu entries exist, since drop and take throw on a
        // negative count. Example: maxButtons 2, three buttons and one menu entry leave one button
        // visible and put two after the menu entry.
        menuActions += buttons.drop(maxButtons - 1)
        buttons.take(maxButtons - 1)
    } else {
        // With no menu entries every button is shown, even if there are more than maxButtons.
        buttons
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        visibleButtons.forEach { action ->
            PodcastEpisodeActionButton(
                painter = painterResource(action.iconRes),
                contentDescription = provideString(action.label),
                onClick = action.onClick,
                modifier = Modifier.testTag(action.testTag),
            )
        }

        if (menuActions.isNotEmpty()) {
            PodcastEpisodeActionMenu(
                actions = menuActions,
            )
        }
    }
}

@Composable
internal fun PreviewPodcastEpisodeActionBar() {
    PodcastDestinationPreviewRoot {
        // This preview renders nothing, because the bar returns early on an empty list.
        PodcastEpisodeActionBar(actions = emptyList())
    }
}

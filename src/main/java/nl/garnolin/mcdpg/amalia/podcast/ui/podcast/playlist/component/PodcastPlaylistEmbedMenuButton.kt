/*
 * Shows a white three-dot icon button that opens a 180 dp dropdown menu. One remembered boolean
 * drives the menu: the button sets it true, and dismissing the menu or choosing an item sets it
 * false. When a screen reader is active, an extra first item announces the menu and only closes
 * it. The other item closes the menu and then calls the caller's onToggleAbout.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.accessibility.AmaliaLocalScreenReaderActive
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.podcast.ui.R.string

@Composable
internal fun PodcastPlaylistEmbedMenuButton(
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the open state survives recomposition; it starts false again if this
    // composable leaves and re-enters composition.
    var showMenu by remember { mutableStateOf(false) }
    // Read from a composition local, so a change in screen reader state recomposes this and adds
    // or removes the announcing item.
    val isScreenReaderActive = AmaliaLocalScreenReaderActive.current

    // The Box holds both the button and the menu, so the DropdownMenu is placed relative to this
    // button.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Remembered without keys because the lambda only writes showMenu, whose state holder
        // stays the same across recompositions.
        IconButton(
            onClick = remember { { showMenu = true } },
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = Color.White
            )
        ) {
            Icon(
                Icons.Filled.MoreVert,
                contentDescription = stringResource(string.amalia_embed_a11y_overflow_button_description)
            )
        }

        // A tap outside or a back press calls onDismissRequest, which clears the flag and hides
        // the menu.
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = remember { { showMenu = false } },
            modifier = Modifier.width(180.dp),
            containerColor = AmaliaColors.White
        ) {
            // Extra item that only announces the menu to screen reader users
            if (isScreenReaderActive) {
                // Clicking this item runs no action; it only closes the menu.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = stringResource(string.amalia_embed_a11y_overflow_menu_description),
                            style = MaterialTheme.typography.bodyLarge,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    },
                    onClick = remember { { showMenu = false } }
                )
            }
            // Keyed on onToggleAbout, so a new callback from the caller replaces the remembered
            // lambda instead of a stale one being called.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(string.amalia_podcast_menu_option_about_playlist),
                        style = MaterialTheme.typography.bodyLarge,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                onClick = remember(onToggleAbout) {
                    {
                        showMenu = false
                        onToggleAbout()
                    }
                }
            )
        }
    }
}

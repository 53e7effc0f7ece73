/*
 * Shows an episode description that keeps its own expanded flag and uses it for a two-step click:
 * a click on a collapsed description expands it, and a later click calls onOpenClick. The content
 * reports a measurement result back, and a false result marks the description as expanded, so a
 * single click then opens the episode.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

@Composable
internal fun DetailEpisodeItemDescription(
    descriptionText: String,
    footerText: String,
    isPremium: Boolean,
    bookmarkState: BookmarkState,
    onBookmarkClicked: () -> Unit,
    onOpenClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Saveable, so the expanded flag survives recreation such as rotation; it starts collapsed.
    val isDescriptionExpanded =
        rememberSaveable { mutableStateOf(false) }

    DetailEpisodeItemDescriptionContent(
        descriptionText = descriptionText,
        footerText = footerText,
        isExpanded = isDescriptionExpanded.value,
        isPremium = isPremium,
        bookmarkState = bookmarkState,
        onBookmarkClicked = onBookmarkClicked,
        onDescriptionMeasured = {
            onDescriptionMeasured(isDescriptionExpanded, it)
        },
        modifier = modifier.clickable {
            onDescriptionClick(onOpenClick, isDescriptionExpanded)
        }
    )
}

// First click expands the description, a click on an expanded description opens the episode.
private fun onDescriptionClick(onOpenClick: () -> Unit, isDescriptionExpanded: MutableState<Boolean>) {
    if (!isDescriptionExpanded.value) {
        isDescriptionExpanded.value = true
    } else if (isDescriptionExpanded.value) {
        onOpenClick()
    }
}

// A description that fits without truncation is treated as already expanded.
private fun onDescriptionMeasured(isDescriptionExpanded: MutableState<Boolean>, it: Boolean) {
    // This only ever sets the flag to true; nothing in this file collapses the description again.
    if (!it) {
        isDescriptionExpanded.value = true
    }
}

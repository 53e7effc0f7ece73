/*
 * Renders a rounded, clickable, single-line text chip for a selectable carousel, styled from the
 * theme's carouselChips entry. The entry is selected or default depending on the selection flag,
 * and the chip can show a skeleton placeholder instead of plain content. Two previews render the
 * chip in dark and light themes, once for each Boolean the preview provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import nl.garnolin.mcdpg.amalia.destination.games.preview.BooleanProvider as BooleanPreviewParameterProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Produces one dark-theme preview per value from the Boolean provider, so both selected and
 * unselected states appear side by side.
 */
@Preview
@Composable
fun PreviewSelectableChipDark(@PreviewParameter(BooleanPreviewParameterProvider::class) isSelected: Boolean) {
    PreviewRoot(isDarkTheme = true) {
        SelectableChip(text = "Title", isSelected = isSelected, onClick = {})
    }
}

@Preview
@Composable
fun PreviewSelectableChipLight(@PreviewParameter(BooleanPreviewParameterProvider::class) isSelected: Boolean) {
    PreviewRoot(isDarkTheme = false) {
        SelectableChip(text = "Top 10", isSelected = isSelected, onClick = {})
    }
}

@Composable
internal fun SelectableChip(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    onClick: () -> Unit
) {
    // One theme entry supplies both the colors and the text style, so a change in selection
    // switches background, label color and label style together.
    val chipTheme = if (isSelected) {
        LocalThemeData.current.carouselChips.selected
    } else {
        LocalThemeData.current.carouselChips.default
    }

    // Clip comes before background and clickable, so the fill and the click indication stay inside
    // the 5 dp rounded shape. Skeleton is the innermost modifier, and the test tag lets UI tests
    // locate the chip.
    val chipModifier = modifier
        .testTag("SelectableChip")
        .clip(shape = RoundedCornerShape(5.dp))
        .background(color = chipTheme.colors.background)
        .clickable(onClick = onClick)
        .skeleton(showAsSkeleton = showAsSkeleton)

    Box(modifier = chipModifier, contentAlignment = Alignment.Center) {
        // A long label is cut to one line with an ellipsis rather than growing taller, and the 10
        // dp padding sets the chip's size around the text.
        Text(
            text = text,
            modifier = Modifier.padding(10.dp),
            color = chipTheme.colors.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = chipTheme.textStyles.label
        )
    }
}

/*
 * Renders one Material 3 tab of the games screen as the anchor of a coach mark shown below it.
 * Colours and text styles come from the theme composition local, switching between the selected
 * and default tab styles. A click reports the tab's own index through onClick, so the caller
 * decides which tab becomes selected and passes it back as isSelected.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkAlignment
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Holds no state of its own; the caller's modifier goes to the Tab, not to the coach mark around
 * it.
 */
@Composable
fun GamesDestinationTab(
    index: Int,
    title: String,
    coachMarkData: AmaliaCoachMarkProperties,
    isSelected: Boolean,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tabStyles = LocalThemeData.current.tabs
    // Swaps the whole style group, so label colour and label text style change together on
    // selection.
    val selectedTextStyle = when {
        isSelected -> tabStyles.selected
        else -> tabStyles.default
    }
    // The tab background is painted with the theme's material background colour, applied after the
    // test tag.
    val materialColors = LocalThemeData.current.material.colors

    // The coach mark style is rebuilt from the theme on each composition; the title is cut to one
    // line with an ellipsis.
    AmaliaCoachMark(
        properties = coachMarkData,
        style = LocalThemeData.current.coachMark.toStyle(),
        alignment = AmaliaCoachMarkAlignment.Bottom,
        anchorContent = {
            Tab(
                selected = isSelected,
                onClick = { onClick(index) },
                modifier = modifier.testTag("VariantTab").background(materialColors.background),
                text = {
                    Text(
                        text = title,
                        color = selectedTextStyle.colors.label,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = selectedTextStyle.textStyles.label,
                    )
                },
            )
        },
    )
}

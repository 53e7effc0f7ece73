/*
 * Draws a thin horizontal divider between list items, with width and color taken from the current
 * theme data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.localThemeData

@Composable
internal fun ListItemDivider(modifier: Modifier = Modifier) {
    val dimensions = localThemeData.current.homeGameBundles.dimensions
    val dividerColor = localThemeData.current.divider.color
    val dividerThickness = 0.5.dp

    // Padding comes after fillMaxWidth, so its 20 dp per side is taken from inside the fractional
    // width; e.g. a fraction of 0.9 on 400 dp gives 360 dp, leaving a 320 dp line.
    HorizontalDivider(
        modifier = modifier
            .fillMaxWidth(dimensions.widthFraction)
            .padding(horizontal = 20.dp),
        thickness = dividerThickness,
        color = dividerColor
    )
}

/*
 * Draws the home screen's top app bar, with its colors and icons taken from the theme data that an
 * enclosing provider supplies through a composition local. The title shows the theme's logo only
 * when the theme defines one. The logo is tinted with the theme's logo color and capped at 45dp
 * high. The feedback action appears only when a click handler is passed, so passing null leaves
 * the bar with a logo and no actions.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.localThemeData

/**
 * The opt-in covers the experimental Material 3 app bar APIs used below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeToolbar(
    onFeedbackClick: (() -> Unit)?
) {
    // Reading the composition local here means the toolbar follows whatever theme data the nearest
    // enclosing provider sets; only its toolbar section is used.
    val toolbarThemeData = localThemeData.current.toolbar
    // The icon color goes both to the bar's action content color and to the Icon's own tint. The
    // explicit tint is what the feedback icon is drawn with.
    CenterAlignedTopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = toolbarThemeData.colors.background,
            actionIconContentColor = toolbarThemeData.colors.icon
        ),
        title = {
            toolbarThemeData.icons.logo?.let { logo ->
                Image(
                    painter = painterResource(id = logo),
                    contentDescription = null,
                    modifier = Modifier
                        .heightIn(max = 45.dp),
                    colorFilter = ColorFilter.tint(toolbarThemeData.colors.logo)
                )
            }
        },
        actions = {
            onFeedbackClick?.let { onClick ->
                IconButton(
                    modifier = Modifier.testTag("FeedbackButton"),
                    onClick = onClick,
                    content = {
                        Icon(
                            painter = painterResource(id = toolbarThemeData.icons.feedback),
                            contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                            tint = toolbarThemeData.colors.icon
                        )
                    }
                )
            }
        }
    )
}

/*
 * Draws a centered Material 3 top app bar for detail screens, taking every color, icon and text
 * style from the given ToolbarThemeData. The back button is always shown and calls onBack. The
 * title and the feedback action each appear only when their argument is non-null. Test tags on
 * both buttons let UI tests find them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/**
 * The opt-in is required because CenterAlignedTopAppBar and its color defaults are experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun CommonDetailsToolbar(
    toolbarThemeData: ToolbarThemeData,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
    title: String? = null
) {
    CenterAlignedTopAppBar(
        title = {
            title?.let {
                // With a null title the slot stays empty, but the bar keeps its height and back
                // button.
                Text(
                    text = it,
                    style = toolbarThemeData.textStyles.title
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onBack,
                modifier = Modifier.testTag("BackButton")
            ) {
                // No tint is set here, so the icon takes navigationIconContentColor from the
                // colors below. The feedback icon instead sets the same color directly.
                Icon(
                    ImageVector.vectorResource(toolbarThemeData.icons.navigation),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Back)
                )
            }
        },
        actions = {
            onFeedbackClick?.let {
                // A null onFeedbackClick removes this button entirely instead of showing it
                // disabled.
                IconButton(onClick = it, modifier = Modifier.testTag("FeedbackButton")) {
                    Icon(
                        imageVector = ImageVector.vectorResource(toolbarThemeData.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbarThemeData.colors.icon
                    )
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = toolbarThemeData.colors.background,
            navigationIconContentColor = toolbarThemeData.colors.icon,
            actionIconContentColor = toolbarThemeData.colors.icon
        )
    )
}

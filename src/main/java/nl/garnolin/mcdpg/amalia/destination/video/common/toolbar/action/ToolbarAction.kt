package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.action

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Generic and shared toolbar action.
 * Will add visibility animations.
 *
 * @param data the data used to create the toolbar action.
 * @param iconImage the image for the icon.
 * @param tint the tint of the icon (defaults to the toolbarIconTint of [LocalVideoDestinationColors])
 */
@Composable
internal fun ToolbarAction(
    data: ToolbarActionData?,
    iconImage: ImageVector,
    tint: Color = LocalVideoDestinationColors.current.toolbarIconTint,
) {
    // The action fades in when data becomes non-null and fades out when it becomes null.
    AnimatedVisibility(
        visible = data != null,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Content keeps composing through the exit fade, when data is already null, so the button
        // is only built while data exists.
        if (data != null) {
            IconButton(
                onClick = data.action,
            ) {
                Icon(
                    iconImage,
                    contentDescription = data.description,
                    tint = tint,
                )
            }
        }
    }
}

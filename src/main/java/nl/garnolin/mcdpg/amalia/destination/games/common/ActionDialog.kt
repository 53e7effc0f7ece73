/*
 * Shows a modal dialog with an optional themed logo, a title, a message, one call-to-action button
 * and an optional close icon. ActionDialog hosts everything in BasicAlertDialog and stacks
 * AlertDialogContent and CloseButton in one centered Box, with the close icon drawn over the
 * content card. Dismiss requests from the dialog window and taps on the close icon both call the
 * same onDismiss. Colors, text styles, the logo and button styling come from LocalThemeData, so a
 * theme provider must be in scope, as PreviewRoot supplies in the preview.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.IconCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * The caller's modifier styles the inner Box, while the dialog's own modifier is fixed to carry
 * the test tags. With dismissOnClickOutside left false, a tap outside does nothing. Other dismiss
 * requests, such as back press under the DialogProperties defaults, still reach onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
public fun ActionDialog(
    title: String,
    message: String,
    ctaText: String,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    ctaIcon: ImageVector? = null,
    isCloseButtonVisible: Boolean = false,
    dismissOnClickOutside: Boolean = false
) {
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .semantics {
                // Exposes the test tags in this semantics subtree, including "ActionDialog" and
                // the child tags, as resource IDs so tests outside Compose can find them.
                testTagsAsResourceId = true
            }
            .testTag("ActionDialog"),
        properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside)
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            AlertDialogContent(
                title = title,
                message = message,
                ctaIcon = ctaIcon,
                ctaText = ctaText,
                onCtaClick = onCtaClick
            )

            // Emitted after the content, so it draws on top of the card. It has no align modifier,
            // so the Box's Center alignment places it.
            CloseButton(isCloseButtonVisible, onDismiss)
        }
    }
}

@Composable
private fun ActionDialogCtaButton(
    ctaIcon: ImageVector?,
    ctaText: String,
    buttonThemeData: ButtonThemeData,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A non-null ctaIcon selects IconCtaButton and null selects TextCtaButton. Both receive the
    // same text, theme, click handler and test-tagged modifier, so tests find the button under one
    // tag either way.
    ctaIcon?.let {
        IconCtaButton(
            text = ctaText,
            icon = ctaIcon,
            buttonThemeData = buttonThemeData,
            onClick = onCtaClick,
            modifier = modifier
        )
    } ?: run {
        TextCtaButton(
            text = ctaText,
            buttonThemeData = buttonThemeData,
            onClick = onCtaClick,
            modifier = modifier
        )
    }
}

@Composable
private fun AlertDialogContent(
    title: String,
    message: String,
    ctaIcon: ImageVector?,
    ctaText: String,
    onCtaClick: () -> Unit
) {
    // Reads the theme twice from the composition local: the material part gives the card
    // background and the dialog part gives icons, colors, text styles and button theme.
    val materialTheme = LocalThemeData.current.material
    val dialogTheme = LocalThemeData.current.dialog
    // This 10.dp value is the card's corner radius and also the gap between title and message.
    val roundCornerShape = 10.dp

    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(roundCornerShape))
            .background(materialTheme.colors.background)
            .fillMaxWidth()
            .padding(vertical = 40.dp)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no logo in the theme, both the image and its 20.dp spacer are skipped, so the title
        // sits directly under the 40.dp top padding.
        dialogTheme.icons.logo?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                colorFilter = ColorFilter.tint(dialogTheme.colors.logo)
            )

            Spacer(modifier = Modifier.size(20.dp))
        }

        Text(
            text = title,
            style = dialogTheme.textStyles.title
        )

        // Reuses the corner value, so changing the radius also changes this gap.
        Spacer(modifier = Modifier.size(roundCornerShape))

        Text(
            text = message,
            style = dialogTheme.textStyles.message
        )

        Spacer(modifier = Modifier.size(30.dp))

        ActionDialogCtaButton(
            ctaIcon = ctaIcon,
            ctaText = ctaText,
            buttonThemeData = dialogTheme.button,
            onCtaClick = onCtaClick,
            modifier = Modifier.testTag("ActionDialogCtaButton")
        )
    }
}

@Composable
private fun CloseButton(isCloseButtonVisible: Boolean, onDismiss: () -> Unit) {
    // When hidden, nothing is emitted, and only dismiss requests from the dialog window can reach
    // onDismiss.
    if (isCloseButtonVisible) {
        IconButton(
            onClick = onDismiss,
            modifier = Modifier.testTag("ActionDialogCloseButton")
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * Renders the default setup: no CTA icon, no close button, no outside-tap dismissal and no-op
 * callbacks, inside PreviewRoot for the chosen theme.
 */
@Preview
@Composable
public fun PreviewActionDialog(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        ActionDialog(
            title = "Action Dialog",
            message = "This is an action dialog",
            ctaText = "OK",
            onCtaClick = {},
            onDismiss = {}
        )
    }
}

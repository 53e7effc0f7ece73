/*
 * Shows the feedback-request dialog through ActionDialog only while showDialog is true. Its title,
 * message and CTA text come from the current string provider, and the CTA icon comes from the
 * theme's dialog icons. CTA clicks and dismissals go straight to the caller's callbacks. The
 * dialog keeps no state of its own, so the caller must set showDialog to false to hide it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun FeedbackRequestDialog(
    showDialog: Boolean,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // When showDialog is false nothing is composed, so neither the string provider nor the theme
    // is read.
    if (showDialog) {
        val stringProvider = LocalStringProvider.current
        ActionDialog(
            title = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestTitle),
            message = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestMessage),
            ctaText = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestCta),
            onCtaClick = onCtaClick,
            onDismiss = onDismiss,
            modifier = Modifier.testTag("FeedbackRequestDialog"),
            ctaIcon = ImageVector.vectorResource(LocalThemeData.current.dialog.icons.feedback),
            isCloseButtonVisible = true
        )
    }
}

/**
 * Renders the dialog once per BooleanPreviewProvider value, passing each value on as the
 * dark-theme flag.
 */
@Preview
@Composable
internal fun PreviewFeedbackRequestDialog(@PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        // The minimum width of 250dp and height of 200dp give the centred dialog room on the
        // preview canvas.
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = 250.dp)
                .heightIn(min = 200.dp),
            contentAlignment = Alignment.Center
        ) {
            // The flag is fixed to true and the callbacks do nothing, so the preview always shows
            // the dialog.
            FeedbackRequestDialog(
                showDialog = true,
                onCtaClick = {},
                onDismiss = {}
            )
        }
    }
}

/*
 * Shows a one-time style announcement on the games home screen while the caller's flag is true,
 * taking its title, message and button text from the current string provider. Both the button and
 * a tap outside call the same dismiss callback, so the caller must clear the flag to hide it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
internal fun AnnouncementDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
) {
    // When false nothing is composed; the dialog keeps no visibility state of its own.
    if (showDialog) {
        val stringProvider: StringProvider = LocalStringProvider.current
        // The CTA and dismissal share one callback, so the caller cannot tell them apart; the test
        // tag lets UI tests locate the dialog.
        ActionDialog(
            title = stringProvider.getString(
                StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle
            ),
            message = stringProvider.getString(
                StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage
            ),
            ctaText = stringProvider.getString(StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta),
            onCtaClick = onDismiss,
            onDismiss = onDismiss,
            modifier = Modifier.testTag("AnnouncementDialog"),
            dismissOnClickOutside = true,
        )
    }
}

@Composable
@Preview
internal fun PreviewAnnouncementDialog(@PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean) {
    PreviewRoot(
        isDarkTheme = isDarkTheme
    ) {
        // The minimum-size box gives the preview room to centre the dialog.
        Box(
            modifier = Modifier.widthIn(min = 250.dp)
                .heightIn(min = 200.dp),
            contentAlignment = Alignment.Center
        ) {
            // Fixed to shown with a no-op dismiss, so clicks in the preview change nothing.
            AnnouncementDialog(
                showDialog = true,
                onDismiss = {},
            )
        }
    }
}

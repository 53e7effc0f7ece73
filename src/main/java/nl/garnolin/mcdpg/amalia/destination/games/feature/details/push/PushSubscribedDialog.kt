/*
 * Shows a dialog with a title, a message and a single button, all read from the string provider,
 * but only while the caller's flag is true. The preview renders it forced open inside a themed
 * root, once for each Boolean preview value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.push

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
public fun PushSubscribedDialog(showDialog: Boolean, onClose: () -> Unit) {
  // When the flag is false nothing is composed, so visibility is owned by the caller; the dialog
  // keeps no open state of its own.
  if (showDialog) {
    // Read during composition, so the texts come from whatever provider the surrounding tree
    // supplies.
    val stringProvider = LocalStringProvider.current
    // Confirm and dismiss (back press too) both call onClose, so callers handle a single close path.
    ActionDialog(
        title = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogTitle),
        message = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogMessage),
        ctaText = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogClose),
        onCtaClick = onClose,
        onDismiss = onClose,
        modifier = Modifier.testTag("PushSubscribedDialog"),
    )
  }
}

@Composable
@Preview
public fun PreviewPushSubscribedDialog(@PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean) {
  PreviewRoot(isDarkTheme) {
    // The minimum size gives the dialog room to lay out on the preview canvas.
    Box(modifier = Modifier.widthIn(min = 250.dp).heightIn(min = 200.dp)) {
      // The flag is forced true so the preview shows the dialog, and the close callback does
      // nothing.
      PushSubscribedDialog(showDialog = true, onClose = { -> })
    }
  }
}

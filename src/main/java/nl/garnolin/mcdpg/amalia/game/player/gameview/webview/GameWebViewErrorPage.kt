/*
 * Draws the game web view's error screen in Compose: a column with a title, a network error
 * message, a retry button and the given error code. Colors and typography come from the
 * composition locals read at the top, so the page follows whatever theme an enclosing provider
 * sets. Pressing the button calls onRetry directly, and the page keeps no state of its own.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.R
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

@Composable
fun GameWebViewErrorPage(
    errorCode: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalGameContainerColors.current
    val typography = LocalGameContainerTypography.current

    // The caller's modifier gets 20 dp of padding on all sides, and the content is centered
    // horizontally and stacked from the top.
    Column(
        modifier = modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = provideString(StringKey.GamePlayer.Error.Title),
            style = typography.errorTitle,
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = provideString(StringKey.GamePlayer.Error.NetworkMessage),
            style = typography.errorMessage,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Only the background color is overridden, and the icon is tinted separately with
        // errorRetryButtonText.
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colors.errorRetryButton,
            ),
        ) {
            // This vector drawable from this module's resources sits before the label, with a 10
            // dp gap.
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = R.drawable.mcdpg_ic_replay,
                ),
                contentDescription = provideString(StringKey.GamePlayer.Error.Retry),
                tint = colors.errorRetryButtonText,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = provideString(StringKey.GamePlayer.Error.Retry),
                style = typography.errorRetry,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The code is passed into the ErrorCode string key, which supplies the text around it.
        Text(
            text = provideString(StringKey.GamePlayer.Error.ErrorCode(errorCode)),
            style = typography.errorCode,
        )
    }
}

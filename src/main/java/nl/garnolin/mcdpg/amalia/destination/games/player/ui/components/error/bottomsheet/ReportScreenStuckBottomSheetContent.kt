/*
 * Renders the bottom sheet that asks the player whether the game screen is stuck, and reports the
 * answer as a ReportScreenStuckOption through one onClick callback.
 * ReportScreenStuckBottomSheetContent takes its colours and text styles from the bottomSheet group
 * of LocalGameDestinationPlayerTheme. It places a close icon over a centred column holding a
 * title, a message and two CtaButtons. The close icon emits No(false), the left button No(true),
 * and the right button Yes followed by a short toast. What each option does is left to the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * Themed button used for both choices: its corner radius, background and 1 dp border colour come
 * from the given theme button. Its Button click calls onClick with Yes, but the lambdas passed in
 * below ignore that argument and emit their own option, so the lambda decides what is reported.
 */
@Composable
private fun CtaButton(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    button: GameDestinationPlayerTheme.Button,
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier,
) = Button(
    onClick = {
        onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes)
    },
    modifier,
    shape = RoundedCornerShape(button.cornerRadius.dp),
    colors = ButtonDefaults.buttonColors(
        containerColor = button.colors.background,
    ),
    border = BorderStroke(1.dp, button.colors.border),
) {
    // The explicit 14 sp fontSize takes precedence over any size in textStyle, while the style's
    // other attributes still apply.
    Text(
        text = text,
        fontSize = 14.sp,
        style = textStyle,
    )
}

@Composable
fun ReportScreenStuckBottomSheetContent(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    val bottomSheet = LocalGameDestinationPlayerTheme.current.bottomSheet
    val context = LocalContext.current

    // Resolved during composition and captured by the Yes button's click lambda, which shows it in
    // the Toast using context.
    val confirmationText = provideString(StringKey.Destination.Game.GameStuckDialog.ReportConfirmation)

    // Box children overlap: the close icon and the column are both anchored at the top centre.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        IconButton(
            onClick = {
                onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(false))
            },
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_close),
                contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                tint = bottomSheet.closeIconColor,
            )
        }

        // The two padding calls add up to 25 dp on each side and 20 dp on top, and the column then
        // fills the remaining width.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 25.dp,
                )
                .padding(
                    top = 20.dp,
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Title),
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Center,
                style = bottomSheet.title,
            )

            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Message),
                textAlign = TextAlign.Center,
                style = bottomSheet.body,
            )

            // A Spacer with only padding(10.dp) measures 20 dp each way, which gives a 20 dp
            // vertical gap before the buttons.
            Spacer(
                modifier = Modifier
                    .padding(10.dp),
            )

            // The row wraps its content, so the column's horizontal centring centres both buttons
            // as a group.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CtaButton(
                    onClick = {
                        onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(true))
                    },
                    button = bottomSheet.secondaryButton,
                    textStyle = bottomSheet.title,
                    text = provideString(StringKey.Destination.Game.GameStuckDialog.StopAsking),
                )

                Spacer(modifier = Modifier.width(15.dp))

                CtaButton(
                    onClick = {
                        onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes)
                        Toast.makeText(context, confirmationText, Toast.LENGTH_SHORT).show()
                    },
                    button = bottomSheet.ctaButton,
                    textStyle = bottomSheet.title,
                    text = provideString(StringKey.Destination.Game.GameStuckDialog.Report),
                )
            }

            // Adds the same 20 dp gap below the buttons as above them.
            Spacer(
                modifier = Modifier
                    .padding(10.dp),
            )
        }
    }
}

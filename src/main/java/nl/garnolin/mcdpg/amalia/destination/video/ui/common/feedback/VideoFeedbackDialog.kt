/*
 * Shows a modal feedback prompt for the video destination: a rounded dialog filled with the
 * theme's primary colour, with a close icon in the top-right corner over a centred column of
 * title, body text and a full-width call-to-action button. The dialog keeps no state, so the
 * caller decides when it is shown and hides it from inside the callbacks. Back press, an outside
 * tap and the close icon all call onDismiss, and only the button calls onGiveFeedback.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * The opt-in is required because BasicAlertDialog is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VideoFeedbackDialog(
    onGiveFeedback: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colours and typography come from composition locals, so they follow whichever Amalia theme
    // encloses the call site.
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current

    // Neither callback closes the dialog by itself; it stays on screen until the caller stops
    // composing it.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier
            .background(colors.primary, RoundedCornerShape(10.dp)),
    ) {
        // The Box stacks its children, letting the icon sit at the top end while the column stays
        // centred beneath it.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    tint = colors.quaternary,
                    contentDescription = null,
                )
            }

            // The 15dp padding and spacing apply inside the dialog background, so the text never
            // touches the rounded edge.
            Column(
                modifier = Modifier.padding(15.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = provideString(StringKey.Destination.Video.Home.FeedbackDialog.Title),
                    color = colors.quaternary,
                    textAlign = TextAlign.Center,
                    style = typography.heading1,
                )
                Text(
                    text = provideString(StringKey.Destination.Video.Home.FeedbackDialog.Body),
                    color = colors.quaternary,
                    textAlign = TextAlign.Center,
                    style = typography.body1,
                )
                // The button inverts the dialog palette, with a quaternary fill and
                // primary-coloured label, so it stands out against the primary background.
                Button(
                    onClick = onGiveFeedback,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.quaternary,
                        contentColor = colors.primary,
                    ),
                ) {
                    // Kotlin's uppercase() uses the invariant locale, so the label is capitalised
                    // the same way on every device language.
                    Text(
                        text = provideString(StringKey.Destination.Video.Home.FeedbackDialog.Cta).uppercase(),
                        style = typography.button,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
internal fun VideoFeedbackDialogPreview() {
    VideoDestinationPreview {
        // The no-op callbacks leave the preview dialog permanently open.
        VideoFeedbackDialog(
            onGiveFeedback = {},
            onDismiss = {},
        )
    }
}
